/*
 * Sends HTTP requests through HttpURLConnection and returns the status and body text. postJson
 * serializes a JSONObject into a POST with a JSON content type. request opens the connection,
 * writes any body, reads the success or error stream through read, and disconnects in every case.
 * bodyOf pulls the text out of a response.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class HttpRequests {

    private HttpRequests() {
    }

    static HttpResponse postJson(JSONObject json, String url) {
        return request(url, json.toString(), "application/json; charset=utf-8");
    }

    /**
     * The response must not be null, which request returns after an IOException.
     */
    static String bodyOf(HttpResponse response) {
        return response.getResult().getBody();
    }

    // Sends body as a POST (or a GET when body is null); null when the connection fails.
    static HttpResponse request(String url, String body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, because getInputStream throws
            // for them.
            return new HttpResponse(code, read(code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream()));
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        // A missing stream, which getErrorStream can return, reads as an empty body.
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The bytes are decoded only after all of them are collected, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        }
    }
}
