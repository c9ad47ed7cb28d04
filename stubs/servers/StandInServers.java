// Stands in for the Telegram Bot API and for the app's own backend: one local HTTP server that answers from the data files in stubs/servers/ (README.txt there).
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The contract, all paths under the one base URL that {@link #start()} returns (set it as both
 * StickerApi.telegramBase and StickerApi.backendBase). Parameters come from the query string or from
 * a JSON / form body; every path takes GET or POST.
 *
 * Telegram Bot API (any token in bot&lt;token&gt;, so YOUR_BOT_TOKEN works):
 *   /bot&lt;t&gt;/getStickerSet?name=N  {"ok":true,"result":telegram/sets/N.json}; unknown N: 400
 *                                   {"ok":false,"error_code":400,"description":"Bad Request: STICKERSET_INVALID"}
 *   /bot&lt;t&gt;/getFile?file_id=X       {"ok":true,"result":{file_id,file_unique_id,file_size,file_path}} for the
 *                                   file telegram/files/X.&lt;ext&gt; (file_path = its name); unknown X: 400
 *   /file/bot&lt;t&gt;/&lt;file_path&gt;        the bytes of telegram/files/&lt;file_path&gt;; unknown: 404
 * The app's backend:
 *   /categories                     backend/categories.json: [{id, categoria, num_stickers_premium, url_icon,
 *                                   packs}], packs a string holding [{idpack, url_telegram,
 *                                   instalaciones_telegram, instalaciones_whatsapp}]
 *   /featured                       backend/featured.json, the same category shape
 *   /pack?name=N                    {"ok":true,"added":b}: b when a category lists the set N or it was added
 *   /pack/add  {url_telegram}       records the pack as added (in memory) → {"ok":true}
 *   /pack/&lt;idpack&gt;/telegram          counts an "open in Telegram" (in memory) → {"ok":true}
 *   /stickers_info/android?lang=xx  backend/stickers_info.html
 * Anything else: 404 {"ok":false,"error_code":404,"description":"Not Found"}.
 */
public final class StandInServers {
    private static final Pattern BOT_METHOD = Pattern.compile("^/bot[^/]+/([A-Za-z]+)$");
    private static final Pattern BOT_FILE = Pattern.compile("^/file/bot[^/]+/([^/]+)$");
    private static final Pattern PACK_COUNTER = Pattern.compile("^/pack/(-?\\d+)/telegram$");
    /** A url_telegram value in a list file, in plain or string-embedded (escaped) JSON. */
    private static final Pattern LISTED_URL = Pattern.compile("url_telegram\\\\?\"\\s*:\\s*\\\\?\"((?:[^\"\\\\]|\\\\/)+)");
    /** A key and its string (group 3) or plain (group 2) value in a flat JSON object. */
    private static final Pattern JSON_PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");
    private static final String NOT_FOUND = "{\"ok\":false,\"error_code\":404,\"description\":\"Not Found\"}";

    private static HttpServer server;
    private static String baseUrl;

    /** Names of the sets added through /pack/add, and the Telegram counters per pack id. */
    public static final Set<String> addedPacks = ConcurrentHashMap.newKeySet();
    public static final Map<Integer, Integer> telegramCounts = new ConcurrentHashMap<>();

    private final File telegramDir;
    private final File backendDir;

    private StandInServers(File dataDir) {
        this.telegramDir = new File(dataDir, "telegram");
        this.backendDir = new File(dataDir, "backend");
    }

    /** Starts on a free port with the data of stubs/servers; returns the base URL. */
    public static String start() throws IOException {
        return start(0);
    }

    public static String start(int port) throws IOException {
        return start(defaultDataDir(), port);
    }

    /**
     * Binds 127.0.0.1:port (0 = a free port) and serves the data under dataDir (its telegram/ and
     * backend/ folders). A second call while running returns the running server's base URL.
     */
    public static synchronized String start(File dataDir, int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        if (!new File(dataDir, "telegram/sets").isDirectory()) {
            throw new IOException("no stand-in data in " + dataDir.getAbsolutePath());
        }
        StandInServers handler = new StandInServers(dataDir);
        HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        created.createContext("/", handler::handle);
        created.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-servers");
            thread.setDaemon(true);
            return thread;
        }));
        created.start();
        server = created;
        baseUrl = "http://127.0.0.1:" + created.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /** The data folder: system property stubs.servers.dir, else stubs/servers under the working directory or a parent. */
    public static File defaultDataDir() {
        String configured = System.getProperty("stubs.servers.dir");
        if (configured != null) {
            return new File(configured);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/servers");
            if (new File(candidate, "telegram/sets").isDirectory()) {
                return candidate;
            }
        }
        return new File("stubs/servers");
    }

    /** Runs the servers alone: java servers.StandInServers [port] (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String base = start(port);
        System.out.println("Telegram Bot API and backend stand-ins at " + base);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            Matcher m;
            if ((m = BOT_METHOD.matcher(path)).matches()) {
                botMethod(exchange, m.group(1), params);
            } else if ((m = BOT_FILE.matcher(path)).matches()) {
                File file = new File(new File(telegramDir, "files"), m.group(1));
                if (file.isFile()) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    sendJson(exchange, 404, NOT_FOUND);
                }
            } else if (path.equals("/categories") || path.equals("/featured")) {
                sendJson(exchange, 200, read(new File(backendDir, path.substring(1) + ".json")));
            } else if (path.equals("/pack")) {
                String name = params.getOrDefault("name", "");
                boolean added = addedPacks.contains(name) || listedPackNames().contains(name);
                sendJson(exchange, 200, "{\"ok\":true,\"added\":" + added + "}");
            } else if (path.equals("/pack/add")) {
                String url = params.getOrDefault("url_telegram", "");
                if (!url.isEmpty()) {
                    addedPacks.add(setName(url));
                }
                sendJson(exchange, 200, "{\"ok\":true}");
            } else if ((m = PACK_COUNTER.matcher(path)).matches()) {
                telegramCounts.merge(Integer.parseInt(m.group(1)), 1, Integer::sum);
                sendJson(exchange, 200, "{\"ok\":true}");
            } else if (path.equals("/stickers_info/android")) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(backendDir, "stickers_info.html").toPath()));
            } else {
                sendJson(exchange, 404, NOT_FOUND);
            }
        } catch (Exception e) {
            sendJson(exchange, 500, "{\"ok\":false,\"error_code\":500,\"description\":" + quote(String.valueOf(e)) + "}");
        } finally {
            exchange.close();
        }
    }

    private void botMethod(HttpExchange exchange, String method, Map<String, String> params) throws IOException {
        if (method.equals("getStickerSet")) {
            String name = params.getOrDefault("name", "");
            File set = new File(new File(telegramDir, "sets"), name + ".json");
            if (!plainName(name) || !set.isFile()) {
                sendJson(exchange, 400, "{\"ok\":false,\"error_code\":400,\"description\":\"Bad Request: STICKERSET_INVALID\"}");
                return;
            }
            sendJson(exchange, 200, "{\"ok\":true,\"result\":" + read(set).trim() + "}");
        } else if (method.equals("getFile")) {
            String fileId = params.getOrDefault("file_id", "");
            File file = plainName(fileId) ? findFile(fileId) : null;
            if (file == null) {
                sendJson(exchange, 400, "{\"ok\":false,\"error_code\":400,\"description\":\"Bad Request: invalid file_id\"}");
                return;
            }
            sendJson(exchange, 200, "{\"ok\":true,\"result\":{\"file_id\":" + quote(fileId)
                    + ",\"file_unique_id\":" + quote("u-" + fileId)
                    + ",\"file_size\":" + file.length()
                    + ",\"file_path\":" + quote(file.getName()) + "}}");
        } else {
            sendJson(exchange, 404, NOT_FOUND);
        }
    }

    private File findFile(String fileId) {
        File[] files = new File(telegramDir, "files").listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0 && name.substring(0, dot).equals(fileId) && file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    /** The set names of every url_telegram in the category lists (packs may sit in a JSON string, quotes escaped). */
    private Set<String> listedPackNames() throws IOException {
        Set<String> names = ConcurrentHashMap.newKeySet();
        for (String list : new String[]{"categories.json", "featured.json"}) {
            File file = new File(backendDir, list);
            if (file.isFile()) {
                Matcher m = LISTED_URL.matcher(read(file));
                while (m.find()) {
                    names.add(setName(unescape(m.group(1))));
                }
            }
        }
        return names;
    }

    private static String setName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.substring(name.lastIndexOf('=') + 1);
    }

    private static boolean plainName(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".");
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            Matcher m = JSON_PAIR.matcher(text);
            while (m.find()) {
                params.put(unescape(m.group(1)), m.group(3) != null ? unescape(m.group(3)) : m.group(2));
            }
        } else if (!text.isEmpty()) {
            addForm(params, text);
        }
        return params;
    }

    private static void addForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".tgs")) return "application/x-tgsticker";
        return "application/octet-stream";
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ") + "\"";
    }
}
