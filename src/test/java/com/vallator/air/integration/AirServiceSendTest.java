/*
 * Integration tests for the AirService methods that post over HTTP, run against a real local HTTP
 * server. A @BeforeClass hook launches stubs/AirServerStandIn.java as a child JVM on a free port.
 * It reads the port from that process's first printed line and builds one shared AirServer that
 * every test uses, and @AfterClass kills the process. The tests check the raw status and body of
 * an echoed call, the parsed result of a call sent as text, and that a rejected body and a refused
 * connection both end in AirIntegerationException code 7.
 */
package com.vallator.air.integration;

import com.vallator.air.integration.models.AirHttpResponse;
import com.vallator.air.integration.models.AirMember;
import com.vallator.air.integration.models.AirMethodCall;
import com.vallator.air.integration.models.AirMethodResponse;
import com.vallator.air.integration.models.AirServer;
import com.vallator.air.integration.models.AirStringValue;
import com.vallator.air.integration.services.AirService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import static com.vallator.air.integration.AirServiceTest.assertCode;
import static org.junit.Assert.assertEquals;

/**
 * Runs the send jobs against the AIR server stand-in in stubs/, started as the README starts it.
 */
public class AirServiceSendTest {

    /**
     * The child JVM running the server script, shared by all tests in the class and destroyed once
     * after the last one.
     */
    private static Process standIn;
    private static AirServer airServer;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Runs the JDK's own java launcher on the source file, and port argument 0 lets the OS
        // choose a free port. Because stderr is merged into stdout, a startup error would be the
        // line read next instead of the port message.
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AirServerStandIn.java", "0")
                .redirectErrorStream(true).start();
        // Blocks until the child prints its first line, which the script writes only after
        // server.start(), so the server already accepts connections when airServer is built.
        String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
        airServer = new AirServer("http://localhost:" + line.substring(line.lastIndexOf(' ') + 1) + "/Air", 5000, 5000);
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.destroy();
    }

    @Test
    public void sendsModelAndGetsStatusAndBody() throws Exception {
        AirHttpResponse answer = AirService.sendAirRequest(airServer,
                AirMethodCall.create("GetBalanceAndDate", AirMember.create("subscriberNumber", AirStringValue.create("4790000001"))));
        assertEquals(200, answer.getResponseCode());
        // The expected body is the script's echo: the call's struct members, then responseCode int
        // 0. It also pins that the call's struct is written with no whitespace between tags, and
        // that the trailing newline the script sends is not part of the returned string.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodResponse><params><param><value><struct>"
                + "<member><name>subscriberNumber</name><value><string>4790000001</string></value></member>"
                + "<member><name>responseCode</name><value><int>0</int></value></member>"
                + "</struct></value></param></params></methodResponse>", answer.getResponseString());
    }

    @Test
    public void sendsTextAndParsesResponse() throws Exception {
        AirMethodResponse parsed = AirService.sendAirRequestAndParseResponse(airServer,
                "<methodCall><methodName>GetBalanceAndDate</methodName><params><param><value><struct>"
                + "<member><name>subscriberNumber</name><value><string>4790000001</string></value></member>"
                + "<member><name>originTransactionID</name><value><string>1001</string></value></member>"
                + "</struct></value></param></params></methodCall>");
        assertEquals("GetBalanceAndDate", parsed.getMethodName());
        // Three members: the two echoed from the call plus responseCode added by the server.
        assertEquals(3, parsed.getValue().size());
        assertEquals("4790000001", parsed.getValue().get("subscriberNumber").getStringValue());
        assertEquals("1001", parsed.getValue().get("originTransactionID").getStringValue());
        assertEquals(Integer.valueOf(0), parsed.getValue().get("responseCode").getIntegerValue());
    }

    @Test
    public void failedCallsThrowCode7() throws Exception {
        // The server answers a body without <methodCall> with status 400, and sendAirRequest is
        // expected to throw code 7 for it rather than return that status.
        assertCode(7, () -> AirService.sendAirRequest(airServer, "not a methodCall"));
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port with nothing listening on it,
        // so the second call fails to connect and must also give code 7.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertCode(7, () -> AirService.sendAirRequest(new AirServer("http://localhost:" + closedPort + "/Air", 5000, 5000), "not a methodCall"));
    }
}
