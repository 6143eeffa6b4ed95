package app.ai.sdk.model;

/** How ApiClient writes a request's params: a URL-encoded form, or params["body"] as raw JSON. */
public enum ContentType {
    FORM_KV,
    RAW_JSON_ARRAY
}
