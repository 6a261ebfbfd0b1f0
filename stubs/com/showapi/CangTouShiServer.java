/**
 * Stand-in for the showapi 藏头诗 (acrostic poem) service 950-1 (runs on the JVM, not on a
 * device). POST /950-1 with a UTF-8 form (num 5|7, type 1-5, yayuntype 1-3, key) answers
 * {"showapi_res_code":0,"showapi_res_body":{"list":[3 poems]}}. Each poem has one line per key
 * character with that character at the place type names (1 first, 2 last, 3 middle, 4 rising,
 * 5 falling); the other characters come from a pool of common poetic characters, chosen by a
 * Random seeded from the request, with rhyming line ends as yayuntype says. Bad input answers
 * {"showapi_res_code":-1,"showapi_res_error":"..."}.
 */
package com.showapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CangTouShiServer {
    private static final String PATH = "/950-1";

    /** Characters for the inside of a line. */
    private static final String POOL = "春风花月山水云天江河柳雪松竹梅兰夜秋声远归长明清"
            + "草木烟霞露晓寒光影鸟飞落红青碧星望千万里孤舟高楼照满";

    /** Rhyme groups for line ends: -an, -ang, -ou, -ing. */
    private static final String[] RHYMES = {
            "山间天年前烟眠边船还泉闲",
            "阳光香长霜乡方黄江凉芳堂",
            "秋楼舟流愁头洲留游收悠幽",
            "明情声清城晴平生轻亭庭星",
    };

    private final HttpServer server;
    private final ExecutorService executor;

    private CangTouShiServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public static CangTouShiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "CangTouShiServer");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", CangTouShiServer::handle);
        http.setExecutor(executor);
        http.start();
        return new CangTouShiServer(http, executor);
    }

    /** The full POST address of the service. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, error("no such api"));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("use POST"));
                return;
            }
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            send(exchange, 200, answer(form));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> answer(Map<String, String> form) {
        String key = form.get("key") == null ? "" : form.get("key").trim();
        if (key.isEmpty()) {
            return error("key is missing");
        }
        int num = parseInt(form.get("num"));
        if (num != 5 && num != 7) {
            return error("num must be 5 or 7");
        }
        int type = parseInt(form.get("type"));
        if (type < 1 || type > 5) {
            return error("type must be 1 to 5");
        }
        String yayunText = form.get("yayuntype");
        int yayuntype = yayunText == null || yayunText.isEmpty() ? 1 : parseInt(yayunText);
        if (yayuntype < 1 || yayuntype > 3) {
            return error("yayuntype must be 1 to 3");
        }

        String[] keyChars = key.codePoints().mapToObj(Character::toString).toArray(String[]::new);
        Random random = new Random((num + "|" + type + "|" + yayuntype + "|" + key).hashCode());
        List<String> poems = new ArrayList<>();
        for (int attempt = 0; poems.size() < 3 && attempt < 100; attempt++) {
            String poem = poem(keyChars, num, type, yayuntype, random);
            if (!poems.contains(poem)) {
                poems.add(poem);
            }
        }

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("list", poems);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("showapi_res_code", 0);
        result.put("showapi_res_body", body);
        return result;
    }

    private static String poem(String[] keyChars, int num, int type, int yayuntype, Random random) {
        String rhyme = RHYMES[random.nextInt(RHYMES.length)];
        StringBuilder poem = new StringBuilder();
        for (int i = 0; i < keyChars.length; i++) {
            if (yayuntype == 2 && i > 0 && i % 4 == 0) {
                rhyme = RHYMES[random.nextInt(RHYMES.length)]; // 双句押韵: a new rhyme each quatrain
            }
            int keyPos = keyPosition(type, num, i);
            StringBuilder line = new StringBuilder();
            for (int j = 0; j < num; j++) {
                if (j == keyPos) {
                    line.append(keyChars[i]);
                } else if (j == num - 1 && rhymes(yayuntype, i)) {
                    line.append(pick(rhyme, random));
                } else {
                    line.append(pick(POOL, random));
                }
            }
            poem.append(line);
            boolean last = i == keyChars.length - 1;
            poem.append(last || i % 2 == 1 ? "。" : "，");
        }
        return poem.toString();
    }

    private static int keyPosition(int type, int num, int line) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return num - 1;
            case 3:
                return num / 2;
            case 4:
                return line % num;
            default:
                return num - 1 - (line % num);
        }
    }

    /** 1 双句一押 and 2 双句押韵: every second line; 3 一三四押: lines 1, 3 and 4 of each four. */
    private static boolean rhymes(int yayuntype, int line) {
        if (yayuntype == 3) {
            return line % 4 != 1;
        }
        return line % 2 == 1;
    }

    private static String pick(String pool, Random random) {
        int index = random.nextInt(pool.length());
        return pool.substring(index, index + 1);
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("showapi_res_code", -1);
        result.put("showapi_res_error", message);
        return result;
    }

    private static int parseInt(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8");
                map.putIfAbsent(k, v);
            } catch (IllegalArgumentException | UnsupportedEncodingException ignored) {
                // a malformed pair is skipped
            }
        }
        return map;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, Map<String, Object> json) throws IOException {
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
