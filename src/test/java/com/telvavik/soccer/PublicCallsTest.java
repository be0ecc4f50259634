/*
 * Exercises utility calls directly under Robolectric: fetching a URL's content over HTTP, sending
 * a raw request over a socket, installing the HTTP response cache and the shared-preferences flag.
 * Each test stands alone. The HTTP and socket tests use refusedPort to get a port where a
 * connection should be refused.
 */
package com.telvavik.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.http.HttpResponseCache;

import com.telvavik.soccer.Utility.CustomHttp;
import com.telvavik.soccer.Utility.HttpCache;
import com.telvavik.soccer.Utility.Preferences;
import com.telvavik.soccer.Utility.SocketConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The public calls that no screen uses. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /**
     * Binding to port 0 lets the system pick a free port. Try-with-resources closes the socket
     * before the number is returned, so nothing listens there when a caller connects.
     */
    static int refusedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void getContentReturnsTheBodyOrEmptyOnError() throws Exception {
        Host.startServer();
        Host.serve("/search", "risultati");
        // The test expects the served body back for a POST carrying data, and an empty string
        // rather than an exception for an unserved path or a refused port.
        assertEquals("risultati", CustomHttp.customHttp.GetContent("http://video.soccer-news.example/search?q=1", "page=2", "POST"));
        assertEquals("", CustomHttp.customHttp.GetContent("http://video.soccer-news.example/missing", "", "GET"));
        assertEquals("", CustomHttp.customHttp.GetContent("http://localhost:" + refusedPort() + "/", "", "GET"));
    }

    @Test
    public void socketConnectReadsTheWholeReplyAndReportsARefusal() throws Exception {
        // A refused connection comes back as text that starts with the exception's description; it
        // is not thrown.
        assertTrue(SocketConnection.Connect("localhost", refusedPort()).startsWith("IOException: java.net.ConnectException"));
        try (ServerSocket server = new ServerSocket(0)) {
            Thread thread = new Thread(() -> {
                try (Socket client = server.accept()) {
                    // like any HTTP server, it answers once the request's blank line has come
                    client.setSoTimeout(5000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    String request = in.readLine();
                    // Skips the header lines up to the blank line that ends the request.
                    while (!in.readLine().isEmpty()) {
                    }
                    OutputStream out = client.getOutputStream();
                    // Echoes the request line as the body, so the assertion can see exactly what
                    // Connect sent.
                    out.write(("HTTP/1.0 200 OK\r\n\r\n" + request).getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
            // Connect must return the whole reply: status line, blank line and the echoed request.
            // This shows that it sent a bare GET / HTTP/1.0.
            assertEquals("HTTP/1.0 200 OK\r\n\r\nGET / HTTP/1.0", SocketConnection.Connect("localhost", server.getLocalPort()));
            // Waits for the server thread before the server socket is closed by
            // try-with-resources.
            thread.join();
        }
    }

    @Test
    public void createCacheInstallsTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpCache.CreateCache(context);
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        assertNotNull(cache);
        // delete uninstalls the cache and removes its stored contents, so it does not carry into
        // other tests.
        cache.delete();
    }

    @Test
    public void preferencesAreSharedOnlyAfterWrite() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication(), "com.telvavik.soccer");
        assertFalse(preferences.isShared());
        preferences.Write();
        // A second Preferences for the same name sees the flag, so Write must store it and not
        // just set it on the first object.
        assertTrue(new Preferences(RuntimeEnvironment.getApplication(), "com.telvavik.soccer").isShared());
    }
}
