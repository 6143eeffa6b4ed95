package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Baidu AI's token service (/oauth/2.0/token): any client id and secret get a fresh
 * random access token, valid 30 days, which the other stand-ins accept as they accept none.
 */
public class TokenHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Pictures.text(exchange.getRequestBody());
        Pictures.sendJson(exchange, "{\"access_token\":\"24." + UUID.randomUUID().toString().replace("-", "")
                + "\",\"expires_in\":2592000,\"scope\":\"public brain_all_scope\"}");
    }
}
