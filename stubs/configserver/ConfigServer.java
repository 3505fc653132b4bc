// Stand-in for the ad platform's config server: serves per-app ad position
// config from stubs/configserver/apps.json on a local HTTP port.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigServer {
    public static final int PORT = 18080;

    private static final String APPS_FILE = "stubs/configserver/apps.json";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Logger LOG = Logger.getLogger(ConfigServer.class.getName());

    private static HttpServer server;

    private ConfigServer() {
    }

    // Starts the server once per JVM; later calls do nothing.
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        final HttpServer created;
        try {
            created = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("config server could not bind port " + PORT, e);
        }
        created.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "config-server-worker");
                t.setDaemon(true);
                return t;
            }
        }));
        created.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleConfig(exchange);
            }
        });
        // The dispatcher thread inherits daemon status from its creator,
        // so start it from a daemon thread.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                created.start();
            }
        }, "config-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = created;
    }

    private static void handleConfig(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        String pid = null;
        try {
            // Query params first, then form body params (body wins).
            Map<String, String> params = new HashMap<String, String>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), UTF8), params);
            pid = params.get("pid");

            JSONObject apps = new JSONObject(
                    new String(Files.readAllBytes(Paths.get(APPS_FILE)), UTF8));
            JSONObject app = pid == null ? null : apps.optJSONObject(pid);
            if (app != null) {
                answer.put("code", 200);
                answer.put("time", System.currentTimeMillis());
                answer.put("data", app);
            } else {
                answer.put("code", 404);
                answer.put("time", System.currentTimeMillis());
                answer.put("msg", "unknown app");
            }
        } catch (IOException | JSONException e) {
            // Missing or broken data file.
            status = 500;
            answer = new JSONObject();
            try {
                answer.put("code", 500);
                answer.put("time", System.currentTimeMillis());
                answer.put("msg", "config unavailable: " + e.getMessage());
            } catch (JSONException ignored) {
                // put with a plain key and value does not fail
            }
            LOG.log(Level.WARNING, "config request failed", e);
        }
        LOG.log(Level.FINE, "config request pid={0} code={1}",
                new Object[] {pid, answer.opt("code")});

        byte[] body = answer.toString().getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    // Adds the name=value pairs of a urlencoded string to params.
    private static void parseForm(String raw, Map<String, String> params)
            throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }
}
