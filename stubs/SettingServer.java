import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the app's server: keeps the user config of usersetting.json in memory and serves it. */
public class SettingServer implements HttpHandler {
    String config = new String(Files.readAllBytes(Paths.get("stubs/usersetting.json")), "UTF-8");
    final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

    SettingServer() throws IOException {
        server.createContext("/usersetting", this);
        server.createContext("/setusersetting", this);
        server.start();
    }

    /** GET /usersetting answers the config; POST /setusersetting sets the value of the row with the key. */
    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String body = config;
        int status = 200;
        if (exchange.getRequestURI().getPath().equals("/setusersetting")) {
            String[] form = URLDecoder.decode(new Scanner(exchange.getRequestBody()).next(), "UTF-8").split("[=&]");
            Matcher row = row(form[1]);
            status = row.find() ? 200 : 404;
            config = row.replaceFirst("$1" + form[3]);
            body = "ok";
        }
        exchange.sendResponseHeaders(status, 0);
        exchange.getResponseBody().write(body.getBytes("UTF-8"));
        exchange.close();
    }

    synchronized String value(String key) {
        Matcher row = row(key);
        return row.find() ? config.substring(row.end(1), row.end()) : null;
    }

    /** Finds the row or sub-row with this key, its text up to its value in group 1 and its value after. */
    private Matcher row(String key) {
        return Pattern.compile("(\"key\": \"" + Pattern.quote(key) + "\"[^{}]*?\"value\": \")[^\"]*").matcher(config);
    }
}
