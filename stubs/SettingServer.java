import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;

/** Stand-in for the app's server: keeps the user config of usersetting.json in memory and serves it. */
public class SettingServer implements HttpHandler {
    final JsonObject config = JsonParser.parseReader(new FileReader("stubs/usersetting.json")).getAsJsonObject();
    final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

    SettingServer() throws IOException {
        server.createContext("/usersetting", this);
        server.createContext("/setusersetting", this);
        server.start();
    }

    /** GET /usersetting answers the config; POST /setusersetting sets the value of the row with the key. */
    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String body = config.toString();
        int status = 200;
        if (exchange.getRequestURI().getPath().equals("/setusersetting")) {
            String[] form = URLDecoder.decode(new Scanner(exchange.getRequestBody()).next(), "UTF-8").split("[=&]");
            JsonObject row = find(config, form[1]);
            status = row == null ? 404 : 200;
            body = row == null ? "unknown key" : "ok";
            if (row != null) {
                row.addProperty("value", form[3]);
            }
        }
        exchange.sendResponseHeaders(status, 0);
        exchange.getResponseBody().write(body.getBytes("UTF-8"));
        exchange.close();
    }

    synchronized String value(String key) {
        return find(config, key).get("value").getAsString();
    }

    private static JsonObject find(JsonObject page, String key) {
        for (JsonElement element : page.getAsJsonArray(page.has("lists") ? "lists" : "newlistparam")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject found = key.equals(row.get("key").getAsString()) ? row : row.has("lists") ? find(row, key) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
