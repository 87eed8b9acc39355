// Stand-in for the maker's other-apps server, which About fetches through the apps_url string.
// Serves the catalogue in apps.json (a JSON array, one {"name", "url"} object a line) at
// http://localhost:8642/apps/<package>, leaving out the entry whose url names that package.
// Run from the project folder: java stubs/apps/AppsServer.java [catalogue file]
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

public class AppsServer {
    static final int PORT = 8642;

    public static void main(String[] args) throws Exception {
        Path catalogue = Path.of(args.length > 0 ? args[0] : "stubs/apps/apps.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/apps/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String asker = path.substring(path.lastIndexOf('/') + 1);
            List<String> entries = Files.readAllLines(catalogue, StandardCharsets.UTF_8).stream()
                    .map(String::strip)
                    .map(line -> line.endsWith(",") ? line.substring(0, line.length() - 1) : line)
                    .filter(line -> line.startsWith("{"))
                    .filter(line -> !line.contains("?id=" + asker + "\""))
                    .collect(Collectors.toList());
            byte[] body = ("[" + String.join(",\n", entries) + "]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Other-apps stand-in on http://localhost:" + PORT + "/apps/, catalogue " + catalogue);
    }
}
