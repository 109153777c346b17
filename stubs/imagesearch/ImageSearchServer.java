// Stand-in for the web image searches of the editor's album-art search (settings album.img_url, album.img_url_bing; the search sites can't be reached here): a small HTTP server on this machine serving the images of a local folder.
package imagesearch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Answers a search ({@code /search?...&q=QUERY} in the form of the first search's result page,
 * {@code /images/search?q=QUERY&...} in the form of the second's) with the images of the folder
 * whose names match the query, and serves each image under {@code /img/NAME}. An image matches
 * when each word of its file name (without the extension) is a word of the query.
 */
public class ImageSearchServer {

    private static final Set<String> IMAGE_TYPES =
            new HashSet<>(Arrays.asList("png", "jpg", "jpeg", "gif", "webp", "bmp"));

    private final File folder;
    private HttpServer server;

    public ImageSearchServer(File folder) {
        this.folder = folder;
    }

    /** Starts on a free port of the loopback address and returns the base URL to put in the settings. */
    public String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/search", exchange -> search(exchange, false));
        server.createContext("/images/search", exchange -> search(exchange, true));
        server.createContext("/img/", this::image);
        server.start();
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange, boolean secondForm) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
        StringBuilder results = new StringBuilder();
        StringBuilder map = new StringBuilder();
        int n = 0;
        for (String name : find(parameter(exchange.getRequestURI().getRawQuery(), "q"))) {
            String url = base + URLEncoder.encode(name, "UTF-8");
            if (secondForm) {
                results.append("<a class=\"iusc\" m='{\"turl\":\"").append(url).append("\"}'><div>")
                        .append("<img class=\"mimg\" src=\"").append(url).append("\"></div></a>\n");
            } else {
                String key = "k" + n++;
                results.append("<div data-lpage=\"").append(url).append("\" jsdata=\"r;0;")
                        .append(key).append("\"></div>\n");
                map.append(map.length() == 0 ? "" : ",").append('"').append(key).append("\":[0,[0,\"")
                        .append(key).append("\",[\"").append(url).append("\",0,0],[\"").append(url)
                        .append("\",0,0]]]");
            }
        }
        if (!secondForm) {
            results.append("<script>(function(){var m={").append(map).append("};})();</script>\n");
        }
        send(exchange, 200, "text/html; charset=utf-8",
                ("<html><body>\n" + results + "</body></html>\n").getBytes(StandardCharsets.UTF_8));
    }

    /** The image files of the folder whose name words are all words of the query, in name order. */
    private List<String> find(String query) {
        Set<String> queryWords = new HashSet<>(words(query));
        List<String> found = new ArrayList<>();
        String[] names = folder.list();
        if (names == null) return found;
        Arrays.sort(names);
        for (String name : names) {
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || !IMAGE_TYPES.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) continue;
            List<String> nameWords = words(name.substring(0, dot));
            // Unlike a web search, this matches only files whose every name word is in the query,
            // with no ranking; a name with no letters or digits never matches.
            if (!nameWords.isEmpty() && queryWords.containsAll(nameWords)) found.add(name);
        }
        return found;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) words.add(word);
        }
        return words;
    }

    private static String parameter(String rawQuery, String key) throws IOException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(
                exchange.getRequestURI().getRawPath().substring("/img/".length()), "UTF-8");
        File file = new File(folder, name);
        if (name.contains("/") || name.startsWith(".") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
