package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import javax.imageio.ImageIO;
import java.util.Map;

/**
 * Stand-in for the Tencent AI face make-up service (/fcgi-bin/ptu/ptu_facecosmetic), with no
 * model: a signed form (app_id, time_stamp, nonce_str, sign: any key is accepted), image (base64)
 * and cosmetic (1-23). Every pixel is brightened and blended a quarter of the way towards the
 * tint of the cosmetic id (its hue on the colour wheel); the answer is
 * {"ret":0,"msg":"ok","data":{"image":base64 PNG}}, else ret 4096 (parameters) or 16396 (picture).
 */
public class StyleHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = BaiduOcrHandler.params(exchange);
        String reply;
        int cosmetic = params.containsKey("cosmetic") && params.get("cosmetic").matches("\\d{1,2}") ? Integer.parseInt(params.get("cosmetic")) : 0;
        BufferedImage image = null;
        for (String key : new String[]{"app_id", "time_stamp", "nonce_str", "sign", "image"}) {
            if (!params.containsKey(key) || params.get(key).isEmpty()) cosmetic = 0;
        }
        if (cosmetic < 1 || cosmetic > 23) {
            reply = "{\"ret\":4096,\"msg\":\"paramter invalid\",\"data\":{}}";
        } else if ((image = Pictures.decode(params.get("image"))) == null) {
            reply = "{\"ret\":16396,\"msg\":\"image format error\",\"data\":{}}";
        } else {
            int tint = Color.HSBtoRGB(cosmetic / 23f, 0.6f, 1f);
            BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int argb = image.getRGB(x, y);
                    int styled = argb & 0xff000000;
                    for (int shift = 0; shift < 24; shift += 8) {
                        int c = Math.min(255, (argb >> shift & 0xff) + 20);
                        styled |= (c + ((tint >> shift & 0xff) - c) / 4) << shift;
                    }
                    out.setRGB(x, y, styled);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(out, "png", png);
            reply = "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"image\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}}";
        }
        StubServer.send(exchange, 200, "application/json", reply);
    }
}
