package app.common.text.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * String builders and the steps of a file share (ACTION_SEND with the file as an extra, then a
 * chooser), under the names each caller uses.
 */
public class StringUtils {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String appendSuffix(String name, String suffix) {
        return name + suffix;
    }

    public static String buildMessage(String a, String b) {
        return a + b;
    }

    /** Appends each part to the builder and returns its text. */
    public static String appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder appendSeparated(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /** An intent with the flags and action, the extra flags added and the path under the key. */
    public static Intent newIntent(int flags, String action, int extraFlags, String key, String path) {
        Intent intent = new Intent();
        intent.setFlags(flags);
        intent.setAction(action);
        intent.addFlags(extraFlags);
        intent.putExtra(key, path);
        return intent;
    }

    public static Intent createSendIntent(int flags, String action, int extraFlags, String key, String path) {
        return newIntent(flags, action, extraFlags, key, path);
    }

    public static Intent buildShareIntent(int flags, String action, int extraFlags, String key, String path) {
        return newIntent(flags, action, extraFlags, key, path);
    }

    public static Intent createIntent(int flags, String action, int extraFlags, String key, String path) {
        return newIntent(flags, action, extraFlags, key, path);
    }

    public static Intent buildIntent(int flags, String action, int extraFlags, String key, String path) {
        return newIntent(flags, action, extraFlags, key, path);
    }

    /** Puts the file's content:// URI from the FileProvider of the authority under the key. */
    public static void putContentUriExtra(String path, Context context, String authority, Intent intent, String key) {
        intent.putExtra(key, FileProvider.getUriForFile(context, authority, new File(path)));
    }

    public static void putProviderUri(String path, Context context, String authority, Intent intent, String key) {
        putContentUriExtra(path, context, authority, intent, key);
    }

    public static void putFileUri(String path, Context context, String authority, Intent intent, String key) {
        putContentUriExtra(path, context, authority, intent, key);
    }

    /** Puts the file's file:// URI under the key (before Android 7). */
    public static void putFileUriExtra(String path, Intent intent, String key) {
        intent.putExtra(key, Uri.fromFile(new File(path)));
    }

    public static void putFileUri(String path, Intent intent, String key) {
        putFileUriExtra(path, intent, key);
    }

    public static void putFileExtra(String path, Intent intent, String key) {
        putFileUriExtra(path, intent, key);
    }

    /** Sets the MIME type on the intent and wraps the target in a chooser with the flags. */
    public static Intent setTypeAndChoose(Intent intent, String type, Intent target, String title, int flags) {
        intent.setType(type);
        Intent chooser = Intent.createChooser(target, title);
        chooser.addFlags(flags);
        return chooser;
    }

    public static Intent wrapChooser(Intent intent, String type, Intent target, String title, int flags) {
        return setTypeAndChoose(intent, type, target, title, flags);
    }

    public static Intent createChooserIntent(Intent intent, String type, Intent target, String title, int flags) {
        return setTypeAndChoose(intent, type, target, title, flags);
    }

    public static Intent createChooser(Intent intent, String type, Intent target, String title, int flags) {
        return setTypeAndChoose(intent, type, target, title, flags);
    }
}
