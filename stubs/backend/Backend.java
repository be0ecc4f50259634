// Stand-in for the app's own backend, http://apps-backend.example, which can't be had here.
// It answers /checkupdates?app=<package> with {"version": ...} and /interstitial with the ad
// schedule, both from a properties file (apps.properties beside this file). The app reaches it as
// its HTTP proxy (http.proxyHost, http.proxyPort), so the URLs in the app stay as they are.
// Run: java -cp target/classes backend.Backend stubs/backend/apps.properties 8089
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Properties;

public class Backend {

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        try (Reader reader = new FileReader(args[0])) {
            data.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
        server.createContext("/checkupdates", exchange -> {
            String version = data.getProperty("version." + query(exchange, "app"));
            reply(exchange, version == null ? 404 : 200, "{\"version\": \"" + version + "\"}");
        });
        server.createContext("/interstitial", exchange -> reply(exchange, 200,
                "{\"advertisementDate\": \"" + data.getProperty("advertisementDate") + "\", \"currentDate\": \""
                        + LocalDate.now() + "\", \"show\": \"" + data.getProperty("show") + "\"}"));
        server.start();
        System.out.println("Backend on localhost:" + args[1]);
    }

    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
