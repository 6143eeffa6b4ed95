package app.idphoto.util;

/**
 * Shared helpers of the app: network state, HTTP GETs, dates and datelines, and the service address.
 */
public class AiDataUtil {

    /**
     * The setting that points every service address at this machine: when the system property
     * {@code idphoto.service.url} holds a base such as {@code http://127.0.0.1:8080}, a service URL
     * keeps its path and query and takes that base in place of its scheme and host. Off by default.
     */
    public static String serviceUrl(String url) {
        String base = System.getProperty("idphoto.service.url");
        if (base == null || base.isEmpty() || url == null) return url;
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        if (start < 0) return url;
        return base + (path < 0 ? "/" : url.substring(path));
    }
}
