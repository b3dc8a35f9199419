/*
 * Serves the file's config on every path; /setusersetting answers ok for a known key, 404
 * otherwise, and rewrites a 0 or 1 value.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

/** Stand-in for the app's server, holding usersetting.json's config. */
public class SettingServer implements HttpHandler {
    String config = new String(Files.readAllBytes(Paths.get("stubs/usersetting.json")), "UTF-8");
    final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

    SettingServer() throws IOException {
        server.createContext("/", this);
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = config;
        if (exchange.getRequestURI().getPath().equals("/setusersetting")) {
            String[] form = new Scanner(exchange.getRequestBody()).next().split("[=&]");
            String row = "\"" + form[1] + "\",\"value\":\"";
            body = config.contains(row) ? "ok" : "";
            config = config.replace(row + 0, row + form[3]).replace(row + 1, row + form[3]);
        }
        exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, 0);
        exchange.getResponseBody().write(body.getBytes("UTF-8"));
        exchange.close();
    }
}
