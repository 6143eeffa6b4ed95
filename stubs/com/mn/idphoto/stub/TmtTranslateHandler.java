/*
 * Answers a request with word-table text only after four checks, in this order: the Authorization
 * header's prefix, the action, the three parameters, and the language codes. An unreadable body
 * counts as empty, so it ends in MissingParameter.
 */
package com.mn.idphoto.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Tencent Cloud's machine translation API (TMT, POST / with header X-TC-Action
 * TextTranslate and a JSON body SourceText, Source, Target, ProjectId): any TC3-HMAC-SHA256
 * credential is accepted; SourceText is translated by WordTable and answered as
 * {"Response": {TargetText, Source, Target, RequestId}}. Errors as Response.Error {Code, Message}:
 * no signature, another action, a missing parameter, a language code it does not know.
 */
public class TmtTranslateHandler implements HttpHandler {

    private static final List<String> CODES = Arrays.asList("zh", "zh-TW", "en", "ja", "ko", "fr", "es", "it", "de", "ru", "pt", "vi", "th");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/")) {
            StubServer.send(exchange, 404, "text/plain", "");
            return;
        }
        JsonObject request;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = new JsonParser().parse(in).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        String text = request.has("SourceText") ? request.get("SourceText").getAsString() : null;
        String source = request.has("Source") ? request.get("Source").getAsString() : null;
        String target = request.has("Target") ? request.get("Target").getAsString() : null;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject response = new JsonObject();
        String error = null;
        if (auth == null || !auth.startsWith("TC3-HMAC-SHA256 Credential=")) {
            error = "AuthFailure.SignatureFailure";
        } else if (!"TextTranslate".equals(exchange.getRequestHeaders().getFirst("X-TC-Action"))) {
            error = "InvalidAction";
        } else if (text == null || source == null || target == null) {
            error = "MissingParameter";
        } else if (!CODES.contains(source) || !CODES.contains(target)) {
            error = "UnsupportedOperation.UnsupportedLanguage";
        } else {
            response.addProperty("TargetText", WordTable.translate(text, source, target));
            response.addProperty("Source", source);
            response.addProperty("Target", target);
        }
        if (error != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("Code", error);
            detail.addProperty("Message", error + " (stand-in)");
            response.add("Error", detail);
        }
        response.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject reply = new JsonObject();
        reply.add("Response", response);
        StubServer.send(exchange, 200, "application/json", reply.toString());
    }
}
