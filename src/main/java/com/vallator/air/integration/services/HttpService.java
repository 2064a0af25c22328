/*
 * Posts a request body to an HTTP URL and returns the status code with the response text. Optional
 * headers are set only when non-blank. The body is encoded in the given charset, or in UTF-8 when
 * that name is empty, null or unknown, and the response lines are joined without separators. Every
 * Exception raised along the way is wrapped in AirIntegerationException with code 7 and the URL in
 * its message.
 */
package com.vallator.air.integration.services;

import com.vallator.air.integration.exceptions.AirIntegerationException;
import com.vallator.air.integration.models.AirHttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * This class is incharge of calling the AIR server with the AIR Request String
 *
 */
final class HttpService {

    final static AirHttpResponse sendRequest(String url, String postBody, int connTimeOut,
            int readTimeOut, String charSet, String userAgent,
            String host, String authorization) throws AirIntegerationException {
        long beginMillis = System.currentTimeMillis();
        StringBuilder responseStr = new StringBuilder();
        int responseCode = -1;
        try {
            URL httpUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) httpUrl.openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "text/xml");
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setConnectTimeout(connTimeOut);
            con.setReadTimeout(readTimeOut);

            // Null or blank values are skipped, which leaves that header to the connection's own
            // defaults.
            if (userAgent != null && !userAgent.trim().isEmpty()) {
                con.setRequestProperty("User-Agent", userAgent);
            }
            if (host != null && !host.trim().isEmpty()) {
                con.setRequestProperty("Host", host);
            }
            if (authorization != null && !authorization.trim().isEmpty()) {
                con.setRequestProperty("Authorization", authorization);
            }
            //Post parameters
            if (charSet != null && !charSet.isEmpty()) {
                // An unknown charset name falls back to UTF-8 instead of failing, so the body is
                // still sent.
                if (!(Charset.availableCharsets().containsKey(charSet))) {
                    charSet = "UTF-8";
                }
            } else {
                charSet = "UTF-8";
            }
            // Opening the output stream already connects, so the body is fully written and the
            // stream closed before the status is read; the later connect call has no further
            // effect.
            try (OutputStream os = con.getOutputStream()) {
                os.write(postBody.getBytes(charSet));
                os.flush();
            }

            con.connect();
            // For a status of 400 or above, getInputStream throws IOException, so such responses
            // end in the code-7 exception rather than in a returned AirHttpResponse.
            responseCode = con.getResponseCode();
            // The reader decodes with the platform default charset whatever charSet was, and
            // readLine drops line breaks, so a two-line response a and b comes back as ab.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                String inputLine;
                while ((inputLine = bufferedReader.readLine()) != null) {
                    responseStr.append(inputLine);
                }
            }
        } catch (ConnectException ex) {
            // Every catch branch builds the same message, naming the URL and the exception's text,
            // and keeps the cause.
            throw new AirIntegerationException(7,
                    "Exception Occured when calling '" + url + "' | " + ex, ex);
        } catch (SocketTimeoutException ex) {
            throw new AirIntegerationException(7,
                    "Exception Occured when calling '" + url + "' | " + ex, ex);
        } catch (MalformedURLException ex) {
            throw new AirIntegerationException(7,
                    "Exception Occured when calling '" + url + "' | " + ex, ex);
        } catch (UnsupportedEncodingException ex) {
            throw new AirIntegerationException(7,
                    "Exception Occured when calling '" + url + "' | " + ex, ex);
        } catch (ProtocolException ex) {
            throw new AirIntegerationException(7,
                    "Exception Occured when calling '" + url + "' | " + ex, ex);
        } catch (IOException ex) {
            throw new AirIntegerationException(7,
                    "Exception Occured when calling '" + url + "' | " + ex, ex);
        } catch (Exception ex) {
            throw new AirIntegerationException(7,
                    "Exception Occured when calling '" + url + "' | " + ex, ex);
        }

        return new AirHttpResponse(responseCode, responseStr.toString());
    }
}
