package app.ai.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/** URL encoding as the Tencent AI services sign it (upper-case %XX, space as '+'). */
public class UrlCodec {

    /** UTF-8 URL encoding; with encodeSlash false a '/' is left as it is. */
    public static String encode(String value, boolean encodeSlash) {
        return encode(value, "UTF-8", encodeSlash);
    }

    /** The text of the word-segmentation services, which read it as GBK. */
    public static String encodeText(String value, boolean encodeSlash) {
        return encode(value, "GBK", encodeSlash);
    }

    public static String join(Iterator<String> parts, char separator) {
        StringBuilder sb = new StringBuilder();
        while (parts.hasNext()) {
            sb.append(parts.next());
            if (parts.hasNext()) sb.append(separator);
        }
        return sb.toString();
    }

    private static String encode(String value, String charset, boolean encodeSlash) {
        try {
            String encoded = URLEncoder.encode(value, charset);
            return encodeSlash ? encoded : encoded.replace("%2F", "/");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
