// A stand-in for the part of the Google Drive v3 REST API the app uses, for tests and manual runs
// on this machine only. Files are kept in memory.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Keeps files in memory by id, in creation order, and answers only files.list, files.get
 * (metadata, or alt=media with an optional Range) and media uploads, by POST to create or PATCH to
 * update. Other Drive calls, such as a metadata-only create or update or a delete, get a 404 here,
 * where Drive serves them. Replies carry only kind, id and name, and any fields parameter is
 * ignored.
 */
public class DriveServer {

    private static final Pattern NAME_QUERY = Pattern.compile("name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");

    private static class StoredFile {
        String id;
        String name;
        byte[] bytes;
    }

    /** A resumable upload in progress: the file it fills (new for a create) and its bytes so far. */
    private static class Upload {
        StoredFile file;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private final HttpServer server;
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int lastId;

    private DriveServer(HttpServer server) {
        this.server = server;
    }

    /** Port 0 picks a free port. */
    public static DriveServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        DriveServer s = new DriveServer(http);
        http.createContext("/", ex -> {
            try {
                s.handle(ex);
            } catch (RuntimeException e) {
                BackgroundServer.send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
        return s;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The bytes of the file of that name, or null. */
    public synchronized byte[] content(String name) {
        for (StoredFile f : files.values()) {
            if (f.name.equals(name)) {
                return f.bytes;
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes(); // the client gzips bodies
        }
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());

        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(ex, query.get("q"));
        } else if (path.startsWith("/drive/v3/files/") && method.equals("GET")) {
            StoredFile f = files.get(path.substring("/drive/v3/files/".length()));
            if (f == null) {
                notFound(ex);
            } else if ("media".equals(query.get("alt"))) {
                media(ex, f);
            } else {
                sendJson(ex, 200, metadata(f));
            }
        } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
            StoredFile f = new StoredFile();
            f.id = "file" + (++lastId);
            f.name = "Untitled";
            f.bytes = new byte[0];
            upload(ex, f, query.get("uploadType"), body, true);
        } else if (path.startsWith("/upload/drive/v3/files/") && method.equals("PATCH")) {
            StoredFile f = files.get(path.substring("/upload/drive/v3/files/".length()));
            if (f == null) {
                notFound(ex);
            } else {
                upload(ex, f, query.get("uploadType"), body, false);
            }
        } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT") && query.containsKey("upload_id")) {
            chunk(ex, query.get("upload_id"), body);
        } else {
            notFound(ex);
        }
    }

    private void list(HttpExchange ex, String q) throws IOException {
        // Only the first name = '...' term of q is used, and every other term, such as trashed =
        // false or a parent, is ignored, unlike Drive, which applies the whole query.
        String name = null;
        Matcher m = q == null ? null : NAME_QUERY.matcher(q);
        if (m != null && m.find()) {
            name = m.group(1).replaceAll("\\\\(.)", "$1");
        }
        JsonArray found = new JsonArray();
        // Every match goes back in one reply with no nextPageToken, and pageSize and pageToken are
        // ignored, where Drive pages the list.
        for (StoredFile f : files.values()) {
            if (name == null || f.name.equals(name)) {
                found.add(metadata(f));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("files", found);
        sendJson(ex, 200, reply);
    }

    private void media(HttpExchange ex, StoredFile f) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || f.bytes.length == 0) {
            BackgroundServer.send(ex, 200, "application/octet-stream", f.bytes);
            return;
        }
        // "bytes=first-last" or "bytes=first-"
        String[] r = range.substring(range.indexOf('=') + 1).split("-", -1);
        int first = Integer.parseInt(r[0].trim());
        int last = r[1].trim().isEmpty() ? f.bytes.length - 1 : Math.min(Integer.parseInt(r[1].trim()), f.bytes.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + f.bytes.length);
        BackgroundServer.send(ex, 206, "application/octet-stream", Arrays.copyOfRange(f.bytes, first, last + 1));
    }

    /** Create (POST) or update (PATCH) with media, by uploadType multipart, media or resumable. */
    private void upload(HttpExchange ex, StoredFile f, String uploadType, byte[] body, boolean isNew) throws IOException {
        if ("resumable".equals(uploadType)) {
            // The metadata is applied when the session starts, so a resumable PATCH renames the
            // stored file at once, while Drive applies it only when the upload completes.
            applyMetadata(f, body);
            Upload u = new Upload();
            u.file = f;
            String uploadId = "upload" + (++lastId);
            uploads.put(uploadId, u);
            ex.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            BackgroundServer.send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        if ("multipart".equals(uploadType)) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            byte[][] parts = multipart(body, boundary);
            applyMetadata(f, parts[0]);
            f.bytes = parts[1];
        } else {
            f.bytes = body;
        }
        files.put(f.id, f);
        sendJson(ex, 200, metadata(f));
    }

    /** One PUT of a resumable upload, with Content-Range "bytes first-last/total" or "bytes * /total". */
    private void chunk(HttpExchange ex, String uploadId, byte[] body) throws IOException {
        Upload u = uploads.get(uploadId);
        if (u == null) {
            notFound(ex);
            return;
        }
        u.data.write(body);
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        String total = range == null ? "" : range.substring(range.indexOf('/') + 1).trim();
        if (range != null && (total.equals("*") || u.data.size() < Long.parseLong(total))) {
            if (u.data.size() > 0) {
                ex.getResponseHeaders().set("Range", "bytes=0-" + (u.data.size() - 1));
            }
            BackgroundServer.send(ex, 308, "text/plain", new byte[0]);
            return;
        }
        uploads.remove(uploadId);
        u.file.bytes = u.data.toByteArray();
        files.put(u.file.id, u.file);
        sendJson(ex, 200, metadata(u.file));
    }

    private static void applyMetadata(StoredFile f, byte[] json) {
        String text = new String(json, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonObject meta = JsonParser.parseString(text).getAsJsonObject();
            // Only the name is taken from the metadata; parents, mimeType and every other field
            // are ignored, unlike Drive.
            if (meta.has("name")) {
                f.name = meta.get("name").getAsString();
            }
        }
    }

    /** The bodies of the first two parts of a multipart/related body: metadata and media. */
    private static byte[][] multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[][] parts = new byte[2][];
        int at = indexOf(body, delimiter, 0);
        for (int i = 0; i < 2; i++) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at) + 4;
            int next = indexOf(body, delimiter, headersEnd);
            parts[i] = Arrays.copyOfRange(body, headersEnd, next - 2); // drop the CRLF before the delimiter
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] find, int from) {
        outer:
        for (int i = from; i <= data.length - find.length; i++) {
            for (int j = 0; j < find.length; j++) {
                if (data[i + j] != find[j]) {
                    continue outer;
                }
            }
            return i;
        }
        throw new IllegalArgumentException("malformed multipart body");
    }

    private static JsonObject metadata(StoredFile f) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", "drive#file");
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void notFound(HttpExchange ex) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", 404);
        error.addProperty("message", "File not found: " + ex.getRequestURI().getPath());
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        sendJson(ex, 404, reply);
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject json) throws IOException {
        BackgroundServer.send(ex, code, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** args: [port] */
    public static void main(String[] args) throws IOException {
        DriveServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.rootUrl());
    }
}
