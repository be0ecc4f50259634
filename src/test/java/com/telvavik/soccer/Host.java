package com.telvavik.soccer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: a local server that answers every http:// request of the app (it is the JVM's HTTP
 * proxy) with the page a test put under that path, and the host's steps around MainActivity.
 */
public class Host {
    static final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    static final List<String> requests = new CopyOnWriteArrayList<>();
    static HttpServer server;

    static void serve(String path, String body) {
        pages.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    static void startServer() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                requests.add(exchange.getRequestURI().toString());
                byte[] body = pages.get(exchange.getRequestURI().getPath());
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
        }
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        pages.clear();
        requests.clear();
    }

    /**
     * Starts MainActivity. As on a device, its first frames (which make the options menu) come
     * before the answers to its requests; after that every AsyncTask runs at once.
     */
    static MainActivity startMain() {
        List<Runnable> network = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(network::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        network.forEach(Runnable::run);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
