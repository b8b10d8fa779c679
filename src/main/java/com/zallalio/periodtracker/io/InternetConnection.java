package com.zallalio.periodtracker.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form body to one servlet of the app's server and returns the response body. The
 * server's address is the system property periodtracker.server, by default this machine.
 */
public class InternetConnection {
    private HttpURLConnection connection;

    /**
     * timeout is the read timeout in ms; 0 means none.
     */
    public InternetConnection(String servletPath, int timeout) throws Exception {
        connection = (HttpURLConnection) new URL(System.getProperty("periodtracker.server", "http://localhost:8080") + servletPath).openConnection();
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
    }

    public byte[] sendGeneralResponse(String requestData) throws Exception {
        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(requestData.getBytes("UTF-8"));
        outputStream.close();

        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = inputStream.read(buffer)) != -1)
            result.write(buffer, 0, length);
        inputStream.close();

        return result.toByteArray();
    }

    public void disconnect() {
        connection.disconnect();
    }
}
