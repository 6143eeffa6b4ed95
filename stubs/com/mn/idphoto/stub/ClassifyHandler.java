package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import javax.imageio.ImageIO;

/**
 * Stand-in for Baidu's image classification (/rest/2.0/image-classify/v1/plant, v1/animal, v2/dish,
 * v2/advanced_general ...), with no model: the answer is the picture's dominant colour. The
 * colourful pixels (saturation and brightness over 0.3 and 0.2) are sorted into six hue sectors;
 * under 10 % of them in the picture answers the service's "not one of these" name (非植物, 非动物,
 * 非菜, 非食材 ...). Otherwise the fullest sector names the result from a small table per kind (colour +
 * 物体 for the kinds without one), with that sector's share of the picture as the score; a sector
 * holding half the picture or more gets an encyclopedia entry (link, description, and a swatch of
 * the colour served here as image_url), a smaller one none. The general kind answers "keyword"
 * instead of "name".
 */
public class ClassifyHandler implements HttpHandler {

    static final String[] COLOURS = {"红", "黄", "绿", "青", "蓝", "紫"};
    static final String[] PLANTS = {"月季", "向日葵", "绿萝", "薄荷", "绣球花", "薰衣草"};
    static final String[] ANIMALS = {"红狐", "长颈鹿", "树蛙", "翠鸟", "蓝鲸", "火烈鸟"};
    static final String[] DISHES = {"番茄炒蛋", "玉米烙", "清炒西兰花", "凉拌黄瓜", "蓝莓山药", "紫薯饼"};
    static final String[] INGREDIENTS = {"番茄", "玉米", "青椒", "黄瓜", "蓝莓", "紫甘蓝"};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.contains("/baike/")) {
            swatch(exchange, path);
            return;
        }
        BufferedImage image = Pictures.read(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Pictures.sendJson(exchange, image == null ? Pictures.formatError() : classify(image, path.substring(path.lastIndexOf('/') + 1), base));
    }

    static String classify(BufferedImage image, String kind, String base) {
        int step = Pictures.step(image);
        int total = 0, colourful = 0;
        int[] sectors = new int[6];
        long[][] sums = new long[6][3];
        float[] hsb = new float[3];
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                total++;
                int rgb = image.getRGB(x, y);
                int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
                java.awt.Color.RGBtoHSB(r, g, b, hsb);
                if (hsb[1] < 0.3f || hsb[2] < 0.2f) continue;
                colourful++;
                int sector = (int) ((hsb[0] * 360 + 30) % 360 / 60);
                sectors[sector]++;
                sums[sector][0] += r;
                sums[sector][1] += g;
                sums[sector][2] += b;
            }
        }
        String[] names = "plant".equals(kind) ? PLANTS : "animal".equals(kind) ? ANIMALS : "dish".equals(kind) ? DISHES
                : "ingredient".equals(kind) ? INGREDIENTS : null;
        String noun = "plant".equals(kind) ? "植物" : "animal".equals(kind) ? "动物" : "dish".equals(kind) ? "菜"
                : "ingredient".equals(kind) ? "食材" : "物体";
        String key = "advanced_general".equals(kind) ? "keyword" : "name";
        long logId = System.nanoTime();
        if (colourful < total * 0.1) {
            return "{\"log_id\":" + logId + ",\"result_num\":1,\"result\":[{" + Pictures.json(key) + ":" + Pictures.json("非" + noun)
                    + ",\"score\":\"0.9\",\"baike_info\":{}}]}";
        }
        int best = 0;
        for (int i = 1; i < 6; i++) if (sectors[i] > sectors[best]) best = i;
        double share = sectors[best] / (double) total;
        String name = names != null ? names[best] : COLOURS[best] + "色" + noun;
        String baike = "{}";
        if (share >= 0.5) {
            String colour = String.format("%02x%02x%02x", sums[best][0] / sectors[best], sums[best][1] / sectors[best], sums[best][2] / sectors[best]);
            baike = "{\"baike_url\":" + Pictures.json("https://baike.baidu.com/item/" + name)
                    + ",\"image_url\":" + Pictures.json(base + "/rest/2.0/image-classify/baike/" + colour + ".png")
                    + ",\"description\":" + Pictures.json(String.format(Locale.ROOT, "%s：图中以%s色为主，约占画面的%d%%。", name, COLOURS[best], Math.round(share * 100))) + "}";
        }
        return String.format(Locale.ROOT, "{\"log_id\":%d,\"result_num\":1,\"result\":[{%s:%s,\"score\":\"%.4f\",%s\"baike_info\":%s}]}",
                logId, Pictures.json(key), Pictures.json(name), share, "keyword".equals(key) ? "\"root\":\"" + noun + "\"," : "", baike);
    }

    /** GET .../baike/rrggbb.png: a 64 x 64 picture of that colour. */
    static void swatch(HttpExchange exchange, String path) throws IOException {
        String hex = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb;
        try {
            rgb = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            StubServer.send(exchange, 404, "text/plain", "");
            return;
        }
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
