/*
 * submitPostData builds a form-encoded body from the map, writes it in one piece, and reads the
 * whole answer through read. Every failure path returns an empty string: an I/O error, a timeout
 * or a non-200 status.
 */
package com.lorbedex.ddb.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain blocking HTTP calls; run them off the main thread.
 */
public class HttpTools {
    private static final String ENCODING = "UTF-8";

    /**
     * POSTs the parameters form-encoded (UTF-8) and returns the response body, or "" when the
     * request fails or the server does not answer 200.
     */
    public static String submitPostData(String url, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // Keys and values are percent-encoded as UTF-8, and a null value is sent as
                    // empty: a key a with value "x y" becomes a=x+y.
                    body.append(URLEncoder.encode(entry.getKey(), ENCODING)).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), ENCODING));
                }
            }
            byte[] data = body.toString().getBytes(ENCODING);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            // 10 s to connect and 20 s per read; going past either throws an IOException, which
            // returns "".
            conn.setReadTimeout(20000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + ENCODING);
            // Length in bytes, not characters, since a Chinese character takes three bytes in
            // UTF-8.
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream out = conn.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // Reading the status code is what waits for the server's answer after the body is
            // written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            return read(conn.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are gathered before decoding, so a character split across two 4096-byte reads
            // is decoded whole.
            return new String(out.toByteArray(), ENCODING);
        } finally {
            in.close();
        }
    }
}
