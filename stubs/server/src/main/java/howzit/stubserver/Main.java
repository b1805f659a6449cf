// Stand-in for the app's chat server (not the real one): REST on 127.0.0.1:P, socket.io on P+1, uploads in DIR;
// it also serves a stand-in of the store's details page, which the app's update check reads.
package howzit.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Starts the stand-in server: {@code java -Dhowzit.port=P -Dhowzit.data=DIR -jar howzit-stub-server.jar}.
 * Every REST reply is HTTP 200 with the envelope {status, code, message, data}; the app reads the
 * outcome from the body (Retrofit gives it no body for other HTTP codes).
 */
public class Main {

    static final Gson GSON = new Gson();
    static File dir;
    static String base;
    private static final AtomicLong uploadSeq = new AtomicLong();

    /** One request: the caller (null until the token is checked), its fields, JSON body and uploads. */
    static class Req {
        Chat.User me;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> fields = new HashMap<>();
        final Map<String, File> files = new HashMap<>();
        JsonObject body = new JsonObject();

        String field(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("howzit.port", 8089);
        dir = new File(System.getProperty("howzit.data", "stub-server-data"));
        dir.mkdirs();
        base = "http://127.0.0.1:" + port + "/";
        InputStream users = Main.class.getResourceAsStream("/users.json");
        Chat chat = new Chat(JsonParser.parseReader(new InputStreamReader(users, StandardCharsets.UTF_8)).getAsJsonArray());
        Sockets sockets = new Sockets(chat, port + 1);
        chat.sockets = sockets;
        sockets.start();

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", ex -> {
            try {
                serve(chat, ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "application/json", GSON.toJson(Chat.err(500, "Server error")).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
        System.out.println("howzit stand-in server: REST " + base + ", socket.io port " + (port + 1) + ", uploads " + dir);
    }

    private static void serve(Chat chat, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // Every request to this path gets the same page, whatever its query, including the app id:
        // a store's real details page differs from app to app by its id parameter.
        if (path.equals("/store/apps/details")) {
            send(ex, 200, "text/html; charset=utf-8", storePage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/uploads/")) {
            File file = new File(dir, new File(path.substring(9)).getName());
            if (!file.isFile()) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = Files.probeContentType(file.toPath());
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            return;
        }
        Req r = new Req();
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toUpperCase(), v.get(0)));
        parseForm(r.fields, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = r.headers.getOrDefault("CONTENT-TYPE", "");
        if (type.startsWith("multipart/")) {
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) r.body = json.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the call reads its fields from the query only
            }
            r.body.entrySet().forEach(e -> {
                if (e.getValue().isJsonPrimitive()) r.fields.put(e.getKey(), e.getValue().getAsString());
            });
        }
        Object reply = chat.handle(path.substring(1), r);
        send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                GSON.toJson(reply == null ? Chat.err(404, "Unknown call " + path) : reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(Map<String, String> into, String raw) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename are saved in DIR. */
    private static void parseMultipart(Req r, byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next boundary
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename == null) {
                    r.fields.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
                } else {
                    File file = new File(dir, uploadSeq.incrementAndGet() + "_" + System.currentTimeMillis() % 100000 + "_"
                            + filename.replaceAll("[^A-Za-z0-9._-]", "_"));
                    try (OutputStream out = Files.newOutputStream(file.toPath())) {
                        out.write(body, dataStart, dataEnd - dataStart);
                    }
                    r.files.put(name, file);
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            int i = line.indexOf("; " + key + "=\"");
            if (i < 0) return null;
            int s = i + key.length() + 4;
            return line.substring(s, line.indexOf('"', s));
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * The store's details page: its seventh element of class htlgb holds the latest version, read
     * from DIR/store-version.txt; without that file it is the app's own versionName, 1.14.
     */
    private static String storePage() throws IOException {
        File file = new File(dir, "store-version.txt");
        String version = file.isFile() ? Files.readString(file.toPath()).trim() : "1.14";
        StringBuilder page = new StringBuilder("<html><body>");
        for (int i = 0; i < 6; i++) page.append("<div class=\"htlgb\">-</div>");
        return page.append("<div class=\"htlgb\">").append(version).append("</div></body></html>").toString();
    }

    static String url(File file) {
        return base + "uploads/" + file.getName();
    }

    /** A thumbnail (at most 200 px) of an uploaded image; a plain copy when ImageIO can't read it. */
    static File thumb(File src) {
        File out = new File(dir, "thumb_" + src.getName().replaceAll("\\.[^.]*$", "") + ".png");
        try {
            BufferedImage img = ImageIO.read(src);
            if (img == null) {
                Files.copy(src.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return out;
            }
            double scale = Math.min(1.0, 200.0 / Math.max(img.getWidth(), img.getHeight()));
            int w = Math.max(1, (int) (img.getWidth() * scale)), h = Math.max(1, (int) (img.getHeight() * scale));
            BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = small.createGraphics();
            g.drawImage(img, 0, 0, w, h, null);
            g.dispose();
            ImageIO.write(small, "png", out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    /** A plain picture: a seed user's avatar, or the map image of a shared location. */
    static File picture(String name, int w, int h, Color back, Color dot) {
        File out = new File(dir, name);
        if (out.isFile()) return out;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(back);
        g.fillRect(0, 0, w, h);
        g.setColor(dot);
        g.fillOval(w / 2 - h / 6, h / 3, h / 3, h / 3);
        g.dispose();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }
}
