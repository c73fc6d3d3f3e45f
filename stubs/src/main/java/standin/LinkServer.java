// Stand-in for the community-link service (the maker's sign-in service): answers GET /link/<uuid>
// from a file of uuid=DiscordName lines.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;

public final class LinkServer {
    private LinkServer() {
    }

    /** Listens on 127.0.0.1 (port 0 takes a free one) and reads the links file at each request. */
    public static HttpServer start(int port, Path links) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/link/", exchange -> {
            String uuid = exchange.getRequestURI().getPath().substring(6);
            String name = Files.readAllLines(links).stream().filter(line -> line.startsWith(uuid + "="))
                    .map(line -> line.substring(uuid.length() + 1)).findFirst().orElse(null);
            byte[] body = new Gson().toJson(name == null ? Map.of("linked", false)
                    : Map.of("linked", true, "discordName", name)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Arguments: port, links file. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("[link] serving on http://127.0.0.1:" + args[0]);
    }
}
