/*
 * Starts the HTTP host on a free local port with the sample arrays file and sends two GET requests
 * that carry the session token. A known job must answer 200 with a two-element license array, and
 * a request for the license features of system WWN 0 must answer 404. The server is stopped in a
 * finally block, so a failed assertion does not leave it running.
 */
package com.hp.tpd.share;

import com.hp.tpd.system.ArraysTestBase;
import org.codehaus.jackson.JsonNode;
import org.jboss.resteasy.plugins.server.sun.http.SunHttpJaxrsServer;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import static org.junit.Assert.assertEquals;

/** Starts the host as the README does and calls one job over HTTP. */
public class ServerResourceTest extends ArraysTestBase {

    @Test
    public void servesAJobAndItsErrorsOverHttp() throws Exception {
        int port;
        // Binding port 0 lets the operating system choose a free port; the socket is closed at
        // once so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SunHttpJaxrsServer server = ServerResource.start("stubs/arrays.json", port);
        try {
            HttpURLConnection ok = open(port, "LicenseViewLogic/getLicenses");
            assertEquals(200, ok.getResponseCode());
            JsonNode licenses = read(ok.getInputStream());
            assertEquals(2, licenses.size());

            HttpURLConnection unknown = open(port, "LicenseViewLogic/getLicenseFeatures?systemWWN=0");
            assertEquals(404, unknown.getResponseCode());
        } finally {
            server.stop();
        }
    }

    private static HttpURLConnection open(int port, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        // Each request carries TOKEN, the same token the base class stores as session data before
        // the test.
        connection.setRequestProperty("X-Session-Token", TOKEN);
        return connection;
    }

    private static JsonNode read(InputStream in) throws Exception {
        // try-with-resources closes the response stream once Jackson has parsed it into a tree.
        try (InputStream body = in) {
            return MAPPER.readTree(body);
        }
    }
}
