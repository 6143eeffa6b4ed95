/*
 * Single-method callback receiving a JSON string result.
 */
package app.photo.callback;

public interface ResultCallback {
    void onResult(String json);
}
