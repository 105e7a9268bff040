package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.renvalia.silkagebox.bean.PublicData;

/**
 * 替身(stub)：app调用的所有外部服务端，即app服务端（活动数据、图片）、快递鸟物流查询接口和三个短网址服务。<br>
 * 它作为http代理（JVM的http.proxyHost/http.proxyPort）收到app的请求，按路径分发，
 * 从给定的数据目录（activities.json、shipments.json、img/）和请求本身作答。
 */
public class StubServer implements HttpHandler {
    /** 数据目录，测试可换成另一目录 */
    public File dir;
    /** 收到的请求：方法 URI Content-Type 请求体 */
    public final List<String> requests = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private HttpServer server;

    public static StubServer start(File dir) throws IOException {
        StubServer stub = new StubServer();
        stub.dir = dir;
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        stub.server.createContext("/", stub);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery() + "&" + body);
        String longUrl = params.getOrDefault(path.equals("/api.php") ? "url" : "url_long", "");
        String code = longUrl.isEmpty() ? null : codes.computeIfAbsent(longUrl, k -> Integer.toString(codes.size() + 1, 36));
        JsonObject json = new JsonObject();
        byte[] answer;
        try {
            switch (path) {
                case "/Activity/GetAllActivitys":
                    json.addProperty("code", 0);
                    json.addProperty("data", encrypt(read("activities.json").trim()));
                    answer = json.toString().getBytes(StandardCharsets.UTF_8);
                    break;
                // The stub checks no EBusinessID or DataSign as the courier API does; it answers
                // any request whose ShipperCode and LogisticCode match an entry in shipments.json,
                // and otherwise gives Success false.
                case "/Ebusiness/EbusinessOrderHandle.aspx":
                    json.addProperty("Success", false);
                    for (JsonElement shipment : JsonParser.parseString(read("shipments.json")).getAsJsonArray()) {
                        JsonObject s = shipment.getAsJsonObject();
                        if (s.get("ShipperCode").getAsString().equals(params.get("ShipperCode"))
                                && s.get("LogisticCode").getAsString().equals(params.get("LogisticCode"))) {
                            json = s.deepCopy();
                            json.addProperty("Success", true);
                        }
                    }
                    answer = json.toString().getBytes(StandardCharsets.UTF_8);
                    break;
                case "/action/json.php":
                    JsonObject url = new JsonObject();
                    url.addProperty("result", code != null);
                    url.addProperty("url_short", code == null ? "" : "http://t.cn/" + code);
                    JsonArray urls = new JsonArray();
                    urls.add(url);
                    json.add("urls", urls);
                    answer = json.toString().getBytes(StandardCharsets.UTF_8);
                    break;
                case "/action/json-is.php":
                    if (code != null)
                        json.addProperty("shorturl", "http://dwz.is/" + code);
                    answer = json.toString().getBytes(StandardCharsets.UTF_8);
                    break;
                case "/api.php":
                    answer = (code == null ? "" : "http://suo.im/" + code).getBytes(StandardCharsets.UTF_8);
                    break;
                default:
                    answer = Files.readAllBytes(new File(dir, path).toPath());
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return params;
    }

    /**
     * app与服务端的协议：AES/ECB/PKCS5Padding，密钥为PublicData.AesKey，再Base64编码
     */
    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PublicData.AesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
