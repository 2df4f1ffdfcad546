// Stand-in for the Google Drive v3 REST service, which this machine cannot reach: a small HTTP
// server on 127.0.0.1 that keeps files in a folder of this machine, for the real Drive client.
// It serves what the app asks of Drive: files.list with a q of "'<id>' in parents", "trashed =
// false", "mimeType = '<type>'" and "name = '<name>'" clauses joined by "and"; files.create of a
// folder (metadata only) or of a file (multipart or resumable upload); files.get with alt=media;
// files.delete. Every request needs a bearer token, as Drive does; gzip request bodies are read.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Keeps file metadata in memory and in index.json, and each file's bytes in a file named by its
 * id, serving one request at a time. Unlike Drive it ignores the fields parameter, so list and get
 * return every stored key, and list returns all matches in one page with no nextPageToken.
 */
public final class DriveServer implements AutoCloseable {
    private static final Gson GSON = new Gson();
    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:'([^']*)' in parents|trashed = (true|false)|mimeType = '([^']*)'|name = '([^']*)')\\s*");

    private final File folder;
    private final HttpServer server;
    private final Map<String, Map<String, Object>> files;
    private final Map<String, Upload> uploads = new HashMap<>();

    private static final class Upload {
        Map<String, Object> metadata;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
    }

    /** Serves the files kept in folder on 127.0.0.1:port (0 picks a free port). */
    public DriveServer(File folder, int port) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        File index = new File(folder, "index.json");
        Map<String, Map<String, Object>> loaded = index.isFile()
                ? GSON.fromJson(Files.readString(index.toPath()), new TypeToken<LinkedHashMap<String, Map<String, Object>>>() { }.getType())
                : null;
        files = loaded != null ? loaded : new LinkedHashMap<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL to give the Drive client. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The metadata of every file kept, for inspection. */
    public synchronized List<Map<String, Object>> list() {
        return new ArrayList<>(files.values());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Only the token's presence is checked, while Drive also validates it.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                send(exchange, 401, error(401, "Login Required"));
                return;
            }
            // Downloads come to /download/drive/v3/files/<id>?alt=media.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/download/", "/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                listFiles(exchange, query.getOrDefault("q", ""));
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                send(exchange, 200, GSON.toJson(create(GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class), new byte[0])));
            } else if (path.equals("/upload/drive/v3/files")) {
                upload(exchange, method, query, body);
            } else if (path.startsWith("/drive/v3/files/")) {
                String id = path.substring("/drive/v3/files/".length());
                Map<String, Object> file = files.get(id);
                if (file == null) {
                    send(exchange, 404, error(404, "File not found: " + id));
                } else if (method.equals("DELETE")) {
                    // Only this entry is removed, while Drive, when deleting a folder, also
                    // deletes the descendants the user owns.
                    files.remove(id);
                    new File(folder, id).delete();
                    save();
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                } else if ("media".equals(query.get("alt"))) {
                    byte[] content = Files.readAllBytes(new File(folder, id).toPath());
                    exchange.getResponseHeaders().set("Content-Type", String.valueOf(file.get("mimeType")));
                    exchange.sendResponseHeaders(200, content.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(content);
                    }
                } else {
                    send(exchange, 200, GSON.toJson(file));
                }
            } else {
                send(exchange, 404, error(404, "Not found: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    private void listFiles(HttpExchange exchange, String q) throws IOException {
        String parent = null, mimeType = null, name = null;
        Boolean trashed = null;
        for (String clause : q.isBlank() ? new String[0] : q.split(" and ")) {
            Matcher m = CLAUSE.matcher(clause);
            if (!m.matches()) {
                throw new IllegalArgumentException("Invalid Value: q");
            }
            if (m.group(1) != null) parent = m.group(1);
            if (m.group(2) != null) trashed = Boolean.valueOf(m.group(2));
            if (m.group(3) != null) mimeType = m.group(3);
            if (m.group(4) != null) name = m.group(4);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> file : files.values()) {
            if (parent != null && !((List<?>) file.get("parents")).contains(parent)) continue;
            if (trashed != null && !trashed.equals(file.get("trashed"))) continue;
            if (mimeType != null && !mimeType.equals(file.get("mimeType"))) continue;
            if (name != null && !name.equals(file.get("name"))) continue;
            found.add(file);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("kind", "drive#fileList");
        result.put("files", found);
        send(exchange, 200, GSON.toJson(result));
    }

    private void upload(HttpExchange exchange, String method, Map<String, String> query, byte[] body) throws IOException {
        String type = query.get("uploadType");
        if ("multipart".equals(type)) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String[] parts = text.split(Pattern.quote(boundary));
            Map<?, ?> metadata = GSON.fromJson(partBody(parts[1]), Map.class);
            byte[] content = partBody(parts[2]).getBytes(StandardCharsets.ISO_8859_1);
            send(exchange, 200, GSON.toJson(create(metadata, content)));
        } else if ("resumable".equals(type) && method.equals("POST")) {
            Upload upload = new Upload();
            upload.metadata = body.length == 0 ? new HashMap<>() : GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
            String uploadId = UUID.randomUUID().toString();
            uploads.put(uploadId, upload);
            exchange.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        } else if ("resumable".equals(type) && method.equals("PUT")) {
            Upload upload = uploads.get(query.get("upload_id"));
            if (upload == null) {
                send(exchange, 404, error(404, "Unknown upload"));
                return;
            }
            upload.content.write(body);
            String range = exchange.getRequestHeaders().getFirst("Content-Range");
            Matcher m = range == null ? null : Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)").matcher(range);
            boolean last = m == null || !m.matches() || m.group(2) == null
                    || (!m.group(3).equals("*") && Long.parseLong(m.group(2)) + 1 == Long.parseLong(m.group(3)));
            if (last) {
                uploads.remove(query.get("upload_id"));
                send(exchange, 200, GSON.toJson(create(upload.metadata, upload.content.toByteArray())));
            } else {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
                exchange.sendResponseHeaders(308, -1);
                exchange.close();
            }
        } else {
            throw new IllegalArgumentException("Unsupported upload type: " + type);
        }
    }

    /** The body of a multipart part: what follows its blank line, without the closing line break. */
    private static String partBody(String part) {
        int start = part.indexOf("\r\n\r\n");
        String body = part.substring(start + 4);
        return body.endsWith("\r\n") ? body.substring(0, body.length() - 2) : body;
    }

    private Map<String, Object> create(Map<?, ?> metadata, byte[] content) throws IOException {
        Map<String, Object> file = new LinkedHashMap<>();
        String id = UUID.randomUUID().toString().replace("-", "");
        file.put("kind", "drive#file");
        file.put("id", id);
        file.put("name", metadata.get("name"));
        // Drive detects a missing mimeType from the uploaded content, while here it is always
        // application/octet-stream.
        file.put("mimeType", metadata.get("mimeType") != null ? metadata.get("mimeType") : "application/octet-stream");
        file.put("description", metadata.get("description"));
        // Drive puts a file created without parents in the root of My Drive, while here parents
        // stays empty, so a list by 'root' in parents does not find it.
        file.put("parents", metadata.get("parents") != null ? metadata.get("parents") : new ArrayList<>());
        file.put("trashed", false);
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        file.put("createdTime", rfc3339.format(new Date()));
        file.put("size", String.valueOf(content.length));
        Files.write(new File(folder, id).toPath(), content);
        files.put(id, file);
        save();
        return file;
    }

    private void save() throws IOException {
        Files.writeString(new File(folder, "index.json").toPath(), GSON.toJson(files));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject outer = new JsonObject();
        outer.add("error", inner);
        return outer.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
