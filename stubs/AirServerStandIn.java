/*
 * Stand-in for an AIR server, for trying and testing the send jobs on this machine: not an AIR
 * server. Run it with "java stubs/AirServerStandIn.java PORT" (port 0 takes a free one). It listens
 * on localhost and answers each POSTed methodCall with a methodResponse whose struct is the call's
 * params struct, echoed, with the member responseCode (int 0) added. A body that is not a
 * methodCall gets HTTP status 400. It prints the port it listens on.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AirServerStandIn {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String call = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int start = call.indexOf("<struct>");
            int end = call.lastIndexOf("</struct>");
            byte[] answer = new byte[0];
            int status = 400;
            if (call.contains("<methodCall>") && call.contains("<params>") && start != -1 && end > start) {
                String members = call.substring(start + "<struct>".length(), end);
                answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<methodResponse><params><param><value><struct>"
                        + members + "<member><name>responseCode</name><value><int>0</int></value></member>"
                        + "</struct></value></param></params></methodResponse>\n").getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("AIR stand-in listening on port " + server.getAddress().getPort());
    }
}
