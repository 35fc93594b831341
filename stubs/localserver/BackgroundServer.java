// A stand-in for the background catalogue server, for tests and manual runs on this machine only.
// It answers the app's form POST with a catalogue built from a folder of pictures and serves
// those pictures.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Builds the catalogue afresh from the folder on each POST, skipping files ImageIO cannot read and
 * numbering ids from 1 across all categories. Each picture gets one URL, used as both image and
 * thumb, which the /files/ context serves back from the same folder. URLs carry the bound port, so
 * a server started on port 0 still gives working links.
 */
public class BackgroundServer {

    private final HttpServer server;
    private final File folder;

    private BackgroundServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
    }

    /**
     * Serves the pictures under folder: one category per sub-folder, one item per picture file
     * in it. Port 0 picks a free port.
     */
    public static BackgroundServer start(File folder, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackgroundServer s = new BackgroundServer(http, folder);
        http.createContext("/vn_daily_journal/vn_daily_journal.php", s::catalogue);
        http.createContext("/files/", s::file);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void catalogue(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        JsonArray data = new JsonArray();
        int id = 0;
        for (File cat : sorted(folder.listFiles(File::isDirectory))) {
            JsonArray items = new JsonArray();
            for (File f : sorted(cat.listFiles(File::isFile))) {
                BufferedImage img = ImageIO.read(f);
                if (img == null) {
                    continue; // not a picture
                }
                String url = baseUrl() + "files/" + encode(cat.getName()) + "/" + encode(f.getName());
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(++id));
                // The app shows black text for "true" and white text otherwise.
                item.addProperty("premium", String.valueOf(isBright(img)));
                item.addProperty("image", url);
                item.addProperty("thumb", url);
                items.add(item);
            }
            JsonObject datum = new JsonObject();
            datum.addProperty("cat_name", cat.getName());
            datum.add("cat_array", items);
            data.add(datum);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "1");
        body.add("background_data", data);
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String[] parts = ex.getRequestURI().getPath().substring("/files/".length()).split("/");
        File f = parts.length == 2 ? new File(new File(folder, parts[0]), parts[1]) : null;
        if (f == null || parts[0].startsWith(".") || parts[1].startsWith(".") || !f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
    }

    /** Mean luma of the picture above one half. */
    private static boolean isBright(BufferedImage img) {
        double sum = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                sum += 0.299 * ((rgb >> 16) & 0xFF) + 0.587 * ((rgb >> 8) & 0xFF) + 0.114 * (rgb & 0xFF);
            }
        }
        return sum / ((double) img.getWidth() * img.getHeight()) > 127.5;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".bmp")) return "image/bmp";
        return "application/octet-stream";
    }

    private static File[] sorted(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** args: folder [port] */
    public static void main(String[] args) throws IOException {
        BackgroundServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.baseUrl());
    }
}
