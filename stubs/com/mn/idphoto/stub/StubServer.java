package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's cloud services: one HTTP server on a free loopback port. start() sets
 * the system property idphoto.service.url, which AiDataUtil.serviceUrl puts in place of every
 * service's scheme and host, so no request leaves this machine. Each service is a handler class
 * in this package, registered with one line in register().
 */
public class StubServer {

    private HttpServer server;

    private static void register(HttpServer server) {
        server.createContext("/config/", new ConfigHandler());
        server.createContext("/rest/2.0/ocr/v1/", new BaiduOcrHandler());
        server.createContext("/fcgi-bin/ocr/", new TencentOcrHandler());
        server.createContext("/oauth/2.0/token", new TokenHandler());
        server.createContext("/rest/2.0/face/", new FaceHandler());
        server.createContext("/rest/2.0/image-classify/", new ClassifyHandler());
        server.createContext("/rest/2.0/image-classify/v1/body_seg", new SegmentHandler());
        server.createContext("/fcgi-bin/ptu/ptu_facecosmetic", new StyleHandler());
        server.createContext("/api/trans/vip/translate", new BaiduTranslateHandler());
        server.createContext("/", new TmtTranslateHandler());
    }

    /** Starts the server and returns its base URL, e.g. http://127.0.0.1:41234. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        register(server);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("idphoto.service.url", url);
        return url;
    }

    /** Stops the server; the property stays set, so later requests fail here instead of going out. */
    public void stop() {
        server.stop(0);
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process is ended. */
    public static void main(String[] args) throws Exception {
        System.out.println("stand-in services at " + new StubServer().start());
        new CountDownLatch(1).await();
    }
}
