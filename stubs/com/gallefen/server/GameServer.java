// Stand-in for the game's backend server (login and config center), which is not to be had here.
// A small HTTP server on 127.0.0.1 that answers the three requests SdkManager sends. The switch,
// the login's flag, prov and city and the self-defined config come from a properties file
// (game-server.properties beside this file), so another run can serve other values.
package com.gallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    private static final String SELF_DEF_PREFIX = "selfdef.";

    private final Properties data = new Properties();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final HttpServer server;

    /**
     * Starts on a free port of 127.0.0.1, serving the values of dataFile.
     */
    public GameServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game/login", this::login);
        server.createContext("/gamecenter/cfg/version", exchange -> config(exchange, versionData()));
        server.createContext("/gamecenter/cfg/selfdef", exchange -> config(exchange, selfDefData()));
        server.start();
    }

    /**
     * The base URL for the hosts of SdkManager, e.g. http://127.0.0.1:41234.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The same deviceId always gets the same uid, another device the next one.
     */
    private void login(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String deviceId = JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonObject("body").get("deviceId").getAsString();
        JsonObject user = new JsonObject();
        user.addProperty("uid", uids.computeIfAbsent(deviceId, id -> String.valueOf(10001 + uids.size())));
        user.addProperty("flag", Integer.parseInt(data.getProperty("login.flag", "0")));
        user.addProperty("prov", data.getProperty("login.prov", ""));
        user.addProperty("city", data.getProperty("login.city", ""));
        reply(exchange, 0, user);
    }

    private JsonObject versionData() {
        JsonObject version = new JsonObject();
        version.addProperty("switch", Integer.parseInt(data.getProperty("switch", "0")));
        version.addProperty("tickSwProtErrOnoff", Integer.parseInt(data.getProperty("tickSwProtErrOnoff", "0")));
        return version;
    }

    private JsonArray selfDefData() {
        JsonArray items = new JsonArray();
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith(SELF_DEF_PREFIX)) {
                JsonObject item = new JsonObject();
                item.addProperty("keyName", name.substring(SELF_DEF_PREFIX.length()));
                item.addProperty("keyValue", data.getProperty(name));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A query without appId or platId gets code 1 and no data.
     */
    private void config(HttpExchange exchange, JsonElement answer) throws IOException {
        String query = "&" + exchange.getRequestURI().getRawQuery() + "&";
        if (query.contains("&appId=") && query.contains("&platId=")) {
            reply(exchange, 0, answer);
        } else {
            reply(exchange, 1, null);
        }
    }

    private void reply(HttpExchange exchange, int code, JsonElement answer) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        if (answer != null) {
            resp.add("data", answer);
        } else {
            resp.addProperty("msg", "appId and platId are required");
        }
        byte[] bytes = resp.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
