/**
 * Stand-in for the YY cloud file store's server (runs on the JVM, not on a device): serves the
 * files of a local folder. GET /list?folder=F&prefix=P answers a JSON array
 * [{"fileName":..,"url":..}] of the files in folder/F whose names start with P, sorted by name;
 * GET /F/name answers that file's bytes; in a .json file, each "{store}" is replaced by this
 * server's own address, so a pack can name the pictures it serves.
 */
package com.youyi.yyosssdklibrary.Server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileStoreServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final File root;

    private FileStoreServer(HttpServer server, ExecutorService executor, File root) {
        this.server = server;
        this.executor = executor;
        this.root = root;
    }

    /** Serves folder on 127.0.0.1:port (0 picks a free port). */
    public static FileStoreServer start(int port, File folder) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "FileStoreServer");
            t.setDaemon(true);
            return t;
        });
        FileStoreServer store = new FileStoreServer(http, executor, folder);
        http.createContext("/", store::handle);
        http.setExecutor(executor);
        http.start();
        return store;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendText(exchange, 405, "method not allowed");
                return;
            }
            String rawPath = exchange.getRequestURI().getRawPath();
            if ("/list".equals(rawPath)) {
                handleList(exchange);
            } else {
                handleFile(exchange, rawPath);
            }
        } finally {
            exchange.close();
        }
    }

    private void handleList(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String folder = query.get("folder");
        String prefix = query.getOrDefault("prefix", "");
        if (!isSafeName(folder)) {
            sendText(exchange, 400, "bad folder");
            return;
        }
        List<Map<String, String>> result = new ArrayList<>();
        File[] files = new File(root, folder).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith(prefix)) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("fileName", file.getName());
                    item.put("url", getUrl() + "/" + encode(folder) + "/" + encode(file.getName()));
                    result.add(item);
                }
            }
        }
        byte[] body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, body);
    }

    private void handleFile(HttpExchange exchange, String rawPath) throws IOException {
        String decoded = decode(rawPath);
        if (decoded == null || decoded.contains("..")) {
            sendText(exchange, 403, "forbidden");
            return;
        }
        String[] parts = rawPath.split("/", -1);
        // "/F/name" splits into "", "F", "name".
        if (parts.length != 3 || !parts[0].isEmpty()) {
            sendText(exchange, 404, "not found");
            return;
        }
        String folder = decode(parts[1]);
        String name = decode(parts[2]);
        if (!isSafeName(folder) || !isSafeName(name)) {
            sendText(exchange, 404, "not found");
            return;
        }
        File file = new File(new File(root, folder), name);
        if (!file.isFile()) {
            sendText(exchange, 404, "not found");
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (name.endsWith(".json")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{store}", getUrl())
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        send(exchange, 200, body);
    }

    private static boolean isSafeName(String name) {
        return name != null && !name.isEmpty() && !name.contains("..")
                && !name.contains("/") && !name.contains("\\") && !name.equals(".");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = decode(eq < 0 ? "" : pair.substring(eq + 1));
            if (key != null && value != null && !map.containsKey(key)) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return null;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendText(HttpExchange exchange, int code, String text) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        send(exchange, code, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
