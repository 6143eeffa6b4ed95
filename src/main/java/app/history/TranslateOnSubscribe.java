/*
 * Translates the activity's text on the subscribing thread and emits one result. It first reads a
 * cached mode config from preferences and fetches and caches it over HTTP only when none is
 * stored. The config's type picks which translator is tried first, and the other is used as a
 * fallback when the first returns empty. If no config can be parsed, no translation is tried and
 * null is emitted.
 */
package app.history;

import android.text.TextUtils;

import com.mn.idphoto.ui.activity.TranslateActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.photo.ImageUtils;
import app.idphoto.util.AiDataUtil;
import rx.Observable;
import rx.Subscriber;

public class TranslateOnSubscribe implements Observable.OnSubscribe<String> {
    private final TranslateActivity activity;

    public TranslateOnSubscribe(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        String content = activity.etContent.getText().toString();
        String lanFrom = activity.fromLang;
        String lanTo = activity.toLang;
        //读取模式配置
        String config = ImageUtils.getStringPref("key_config_tanslate", "");
        // Only a non-empty download is cached, so a failed or empty fetch is tried again on the
        // next call.
        if (TextUtils.isEmpty(config)) {
            try {
                config = AiDataUtil.httpGet("https://www.translate-config.example/config/translate");
                if (!TextUtils.isEmpty(config)) {
                    ImageUtils.putStringPref("key_config_tanslate", config);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String result = null;
        JSONObject jconfig = null;
        try {
            // An empty config left by a failed fetch fails to parse here, which leaves jconfig
            // null.
            jconfig = new JSONObject(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jconfig != null) {
            // optInt returns 0 when type is missing, so only an explicit 1 puts translateByTypeOne
            // first; for example, type 2 uses the default order.
            if (jconfig.optInt("type") == 1) {
                result = AiDataUtil.translateByTypeOne(content, lanFrom, lanTo);
                if (TextUtils.isEmpty(result)) {
                    result = AiDataUtil.translateByDefault(content, lanFrom, lanTo);
                }
            } else {
                result = AiDataUtil.translateByDefault(content, lanFrom, lanTo);
                if (TextUtils.isEmpty(result)) {
                    result = AiDataUtil.translateByTypeOne(content, lanFrom, lanTo);
                }
            }
        }
        subscriber.onNext(result);
    }
}
