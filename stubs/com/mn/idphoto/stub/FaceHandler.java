package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Locale;

/**
 * Stand-in for Baidu's face detection (/rest/2.0/face/v3/detect), with no face model: the skin-toned
 * pixels (Pictures.isSkin) are the face. Under 5 % of the picture answers Baidu's "pic not has face"
 * (error 222202). Otherwise one face, boxed by the skin pixels, whose numbers come from them:
 * age 15 plus twice the spread of their brightness (texture reads as years), beauty from the face's
 * share of the picture less that spread, gender from how red the skin is (female above a red share
 * of 0.25), with a probability growing with the distance from that mark.
 */
public class FaceHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        BufferedImage image = Pictures.read(exchange);
        Pictures.sendJson(exchange, image == null ? Pictures.formatError() : detect(image));
    }

    static String detect(BufferedImage image) {
        int step = Pictures.step(image);
        int total = 0, skin = 0, left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1;
        double sumR = 0, sumG = 0, sumLuma = 0, sumLuma2 = 0;
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                total++;
                int rgb = image.getRGB(x, y);
                if (!Pictures.isSkin(rgb)) continue;
                int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
                double luma = 0.299 * r + 0.587 * g + 0.114 * b;
                skin++;
                sumR += r;
                sumG += g;
                sumLuma += luma;
                sumLuma2 += luma * luma;
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x);
                bottom = Math.max(bottom, y);
            }
        }
        long logId = System.nanoTime();
        double share = skin / (double) total;
        if (share < 0.05) {
            return "{\"error_code\":222202,\"error_msg\":\"pic not has face\",\"log_id\":" + logId
                    + ",\"timestamp\":" + System.currentTimeMillis() / 1000 + ",\"cached\":0,\"result\":null}";
        }
        double mean = sumLuma / skin;
        double spread = Math.sqrt(Math.max(0, sumLuma2 / skin - mean * mean));
        int age = (int) Math.max(1, Math.min(90, Math.round(15 + spread * 2)));
        double beauty = Math.max(0, Math.min(100, 30 + 70 * Math.min(1, share * 2) - spread));
        double red = (sumR - sumG) / sumR;
        String gender = red > 0.25 ? "female" : "male";
        double probability = Math.min(0.99, 0.5 + Math.abs(red - 0.25) * 2);
        return String.format(Locale.ROOT, "{\"error_code\":0,\"error_msg\":\"SUCCESS\",\"log_id\":%d,\"timestamp\":%d,\"cached\":0,"
                        + "\"result\":{\"face_num\":1,\"face_list\":[{\"face_token\":\"%x\",\"location\":{\"left\":%d,\"top\":%d,"
                        + "\"width\":%d,\"height\":%d,\"rotation\":0},\"face_probability\":%.2f,\"age\":%d,\"beauty\":%.2f,"
                        + "\"gender\":{\"type\":\"%s\",\"probability\":%.2f}}]}}",
                logId, System.currentTimeMillis() / 1000, logId, left, top, right - left + step, bottom - top + step,
                Math.min(1, share * 2), age, beauty, gender, probability);
    }
}
