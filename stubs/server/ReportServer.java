// Replacement for the project's own report server (event handshake, sequence registration, batch upload)
// and config endpoint (serves the last config published to it),
// on the JDK's HttpServer, bound to 127.0.0.1. Field names are the client's hidden names.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

import api.BaseResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import util.GsonHolder;

public class ReportServer {

    private static final String K_CODE = StringDecoder.decode(new byte[]{}, "");
    private static final String K_DATA = StringDecoder.decode(new byte[]{}, "");
    private static final String K_MAX_SEQ = StringDecoder.decode(new byte[]{}, "");
    private static final String K_SEQ = StringDecoder.decode(new byte[]{}, "");
    private static final String K_UID = StringDecoder.decode(new byte[]{}, "");
    private static final String K_EVENTS = StringDecoder.decode(new byte[]{}, "");
    private static final String K_LIST = StringDecoder.decode(new byte[]{}, "");
    private static final String K_RESULT = StringDecoder.decode(new byte[]{}, "");

    private HttpServer http;
    private long maxSeq;
    private int handshakes;
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final List<String> uids = Collections.synchronizedList(new ArrayList<String>());
    private JsonObject configData;

    public ReportServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/config", this::config);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String configUrl() {
        return url() + "/config";
    }

    public List<JSONObject> events() {
        return events;
    }

    public List<String> uids() {
        return uids;
    }

    public synchronized int handshakes() {
        return handshakes;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                handshakes++;
                reply = new JSONObject().put(K_CODE, 0).put(K_DATA, new JSONObject().put(K_MAX_SEQ, maxSeq)).toString();
            } else {
                JSONObject req = new JSONObject(read(ex.getRequestBody()));
                Object batch = req.opt(K_EVENTS);
                if (batch instanceof String && ((String) batch).startsWith("[")) {
                    batch = new JSONArray((String) batch);
                }
                reply = batch instanceof JSONArray ? upload((JSONArray) batch) : register(req.opt(K_UID));
            }
        } catch (Exception e) {
            send(ex, 400, String.valueOf(e));
            return;
        }
        send(ex, 200, reply);
    }

    // registers a user and answers the last sequence number handed out
    private String register(Object uid) throws Exception {
        uids.add(String.valueOf(uid));
        return new JSONObject().put(K_CODE, 0).put(K_SEQ, maxSeq).toString();
    }

    // stores each event and answers per event with its sequence number and result 0 (stored)
    private String upload(JSONArray batch) throws Exception {
        JSONArray results = new JSONArray();
        for (int i = 0; i < batch.length(); i++) {
            JSONObject event = batch.getJSONObject(i);
            long seq = event.optLong(K_SEQ);
            maxSeq = Math.max(maxSeq, seq);
            events.add(event);
            results.put(new JSONObject().put(K_SEQ, seq).put(K_RESULT, 0));
        }
        JSONObject data = new JSONObject().put(K_MAX_SEQ, maxSeq).put(K_LIST, results);
        return new JSONObject().put(K_CODE, 0).put(K_DATA, data).toString();
    }

    // config route: a POST publishes the data part of the config answer (JSON), a GET answers the last one
    // published in the envelope the client parses (code 0), or 404 while none is
    private synchronized void config(HttpExchange ex) throws IOException {
        if ("POST".equals(ex.getRequestMethod())) {
            try {
                configData = JsonParser.parseString(read(ex.getRequestBody())).getAsJsonObject();
            } catch (Exception e) {
                send(ex, 400, String.valueOf(e));
                return;
            }
            send(ex, 200, "");
        } else if (configData == null) {
            send(ex, 404, "");
        } else {
            BaseResponse<Object> answer = new BaseResponse<>();
            answer.message = "";
            answer.data = configData;
            send(ex, 200, GsonHolder.getGson().toJson(answer));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
