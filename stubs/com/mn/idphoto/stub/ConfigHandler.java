package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Properties;

/**
 * Stand-in for the app's configuration service (/config/...): each path answers the text that
 * config.properties holds for it (the ad switch and rates, the ad config JSON, the mask market list,
 * the translation engine). The egg code (/config/idphoto/code) is made at random on each start and
 * written nowhere, so no known code opens the egg.
 */
public class ConfigHandler implements HttpHandler {

    static final String DATA = "stubs/com/mn/idphoto/stub/config.properties";

    private final Properties values = new Properties();

    public ConfigHandler() {
        try (InputStream in = open(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            values.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
        values.setProperty("/config/idphoto/code", new BigInteger(64, new SecureRandom()).toString(36));
    }

    /** From the classpath when packaged beside the class, else from the project's stubs/ folder. */
    private static InputStream open() throws IOException {
        InputStream in = ConfigHandler.class.getResourceAsStream("config.properties");
        return in != null ? in : Files.newInputStream(new File(DATA).toPath());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String value = values.getProperty(exchange.getRequestURI().getPath());
        if (value == null) {
            StubServer.send(exchange, 404, "text/plain", "");
        } else {
            StubServer.send(exchange, 200, value.startsWith("{") || value.startsWith("[") ? "application/json" : "text/plain", value);
        }
    }
}
