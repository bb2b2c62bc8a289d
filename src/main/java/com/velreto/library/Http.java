/*
 * Opens a fresh HttpURLConnection per call, sends a UTF-8 JSON body as a POST when one is given
 * and a GET otherwise, and returns the body of a 200 response decoded as UTF-8. Any other status
 * becomes an IOException naming the status and URL, and the connection is disconnected on every
 * path.
 */
package com.velreto.library;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP client the debugger talks to its servers with: returns the response text.
 */
class Http {
    static String get(String url) throws IOException {
        return request(url, null);
    }

    static String post(String url, String body) throws IOException {
        return request(url, body);
    }

    private static String request(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read wait up to 10 seconds before timing out.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                // try-with-resources closes the request stream once the body is written.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status code sends the request and waits for the response headers.
            int status = conn.getResponseCode();
            // Only 200 passes, so other success codes such as 201 or 204 also throw.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // Reads in 4 KB chunks until the stream reports end with -1.
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return buf.toString("UTF-8");
            }
        } finally {
            // Runs on every exit, including a thrown IOException.
            conn.disconnect();
        }
    }
}
