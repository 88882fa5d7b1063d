// Stand-in for the app's server, http://api.example, which can't be had: answers the app's POSTs from
// stubs/server/catalog.json and serves the media files in stubs/server/media, on a free loopback port
// that the JVM's proxy setting (http.proxyHost, http.proxyPort) points the app's requests at.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer implements HttpHandler {

    private static final File DIR = new File("stubs/server");
    private final JSONObject catalog;

    private ApiServer() throws IOException, JSONException {
        catalog = new JSONObject(new String(Files.readAllBytes(new File(DIR, "catalog.json").toPath()), StandardCharsets.UTF_8));
    }

    /** Starts the server and points the JVM's HTTP proxy setting at it. */
    public static HttpServer start() throws IOException, JSONException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new ApiServer());
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                File file = new File(DIR, path.substring(1));
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            String category = form(exchange).get("category_name");
            JSONArray data;
            if (path.equals("/api1.php")) {
                data = catalog.getJSONObject("categories").optJSONArray(String.valueOf(category));
            } else if (path.equals("/video/api2.php") || path.equals("/videos/api2.php")) {
                data = videos(category);
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject answer = new JSONObject().put("success", category == null ? "0" : "1");
            if (category != null) {
                answer.put("data", data == null ? new JSONArray() : data);
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The category's videos, all of them for the app's own category, each with its file's size. */
    private JSONArray videos(String category) throws JSONException {
        JSONArray all = catalog.getJSONArray("videos"), data = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject video = new JSONObject(all.getJSONObject(i).toString());
            if ("Gujarati_Video_Status".equals(category) || video.getString("category").equals(category)) {
                String url = video.getString("video_url");
                data.put(video.put("size", new File(DIR, "media/" + url.substring(url.lastIndexOf('/') + 1)).length()));
            }
        }
        return data;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
