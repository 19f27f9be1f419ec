/*
 * Stand-in for the games API that WeldevoApiEngine reads, which can't be reached from here.
 * GET /v2/games/<package> serves stubs/games/<package>.xml with {base} replaced by this server's
 * own address; GET /images/<name> serves stubs/images/<name>; anything else, such as a package
 * it doesn't know, is 404. The tests and the start class run it on a free loopback port and point
 * the app's "weldevo.api" setting at getApiUrl().
 */
package api;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubApiServer {

    private static final String GAMES = "/v2/games/";
    private static final String IMAGES = "/images/";

    private final HttpServer server;
    private final String base;

    public StubApiServer(File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (path.startsWith(GAMES)) {
                File xml = new File(root, "games/" + new File(path).getName() + ".xml");
                if (xml.isFile()) {
                    body = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8)
                            .replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.startsWith(IMAGES)) {
                File image = new File(root, "images/" + new File(path).getName());
                if (image.isFile()) {
                    body = Files.readAllBytes(image.toPath());
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String getApiUrl() {
        return base + GAMES;
    }

    public void stop() {
        server.stop(0);
    }
}
