/*
 * Stand-in for the ad configuration server: serves one JSON document (by default config.json beside
 * this file) over HTTP on the address of the URL that native-lib hands SplashActivity, which the
 * build points at this machine (pom property native.config.url).
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {

    public static final String DEFAULT_DOCUMENT = "stubs/configserver/config.json";

    private ConfigServer() {
    }

    /** Serves body as application/json at the host, port and path of url until stopped. */
    public static HttpServer start(String url, final byte[] body) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static HttpServer startDefault(String url) throws IOException {
        return start(url, Files.readAllBytes(Paths.get(DEFAULT_DOCUMENT)));
    }
}
