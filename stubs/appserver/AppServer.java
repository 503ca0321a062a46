/*
 * Stand-in for the app server http://www.appserver.example/, which can't be reached from here: a
 * small HTTP server on port 80 of this machine. It serves the files of its data folder as they
 * are on disk (version.txt, apk/app.apk, file/upload/thumb/<id>.png) and answers
 * ajax.php?action=app&m=job&job=category&mid=N with data/category/N.json. The hosts file beside it
 * maps the server's name to 127.0.0.1. It logs each request it answers.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServer implements HttpHandler {
    /** The data folder beside this file, as seen from the project's root. */
    public static final File DATA = new File("stubs/appserver/data");
    private final File dataDir;

    private AppServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static HttpServer start(File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", new AppServer(dataDir));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? new File(args[0]) : DATA);
        System.out.println("appserver: listening on port 80");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(dataDir, path);
        if ("/ajax.php".equals(path)) {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            boolean category = "app".equals(query.get("action")) && "job".equals(query.get("m"))
                    && "category".equals(query.get("job")) && query.get("mid") != null;
            file = category ? new File(dataDir, "category/" + new File(query.get("mid")).getName() + ".json") : null;
        } else if (path.contains("..")) {
            file = null;
        }
        byte[] body;
        int status;
        if (file != null && file.isFile()) {
            status = 200;
            body = Files.readAllBytes(file.toPath());
        } else {
            status = 404;
            body = "{\"status\":0,\"msg\":\"not found\"}".getBytes("UTF-8");
        }
        System.out.println("appserver: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
