package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for Baidu's person cut-out (/rest/2.0/image-classify/v1/body_seg, type=foreground), with
 * no model: the border's most frequent colour is the background, and every pixel within 60 of it
 * (sum of the channel differences) becomes transparent. What is left comes back as "foreground", a
 * base64 PNG of the picture's size, with person_num 1; when nothing is left (under 1 % of the
 * picture) the answer is person_num 0 and no foreground.
 */
public class SegmentHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        BufferedImage image = Pictures.read(exchange);
        Pictures.sendJson(exchange, image == null ? Pictures.formatError() : cutOut(image));
    }

    static String cutOut(BufferedImage image) throws IOException {
        int w = image.getWidth(), h = image.getHeight();
        Map<Integer, Integer> counts = new HashMap<>();
        int background = 0, most = 0;
        for (int i = 0; i < 2 * (w + h); i++) {
            int x = i < w ? i : i < 2 * w ? i - w : i < 2 * w + h ? 0 : w - 1;
            int y = i < w ? 0 : i < 2 * w ? h - 1 : i < 2 * w + h ? i - 2 * w : i - 2 * w - h;
            int rgb = image.getRGB(x, y) & 0xf8f8f8;
            int n = counts.merge(rgb, 1, Integer::sum);
            if (n > most) {
                most = n;
                background = image.getRGB(x, y);
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int kept = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int distance = Math.abs((rgb >> 16 & 0xff) - (background >> 16 & 0xff))
                        + Math.abs((rgb >> 8 & 0xff) - (background >> 8 & 0xff)) + Math.abs((rgb & 0xff) - (background & 0xff));
                if (distance > 60) {
                    out.setRGB(x, y, 0xff000000 | rgb);
                    kept++;
                }
            }
        }
        long logId = System.nanoTime();
        if (kept < w * h / 100) {
            return "{\"log_id\":" + logId + ",\"person_num\":0}";
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return "{\"log_id\":" + logId + ",\"person_num\":1,\"foreground\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}";
    }
}
