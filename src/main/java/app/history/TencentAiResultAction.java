/*
 * Handles one page's Tencent-style OCR response during a batch scan. A response whose ret is 0 is
 * parsed and appended to scanText, and any other ret shows its msg. Every call, including null or
 * unparsable responses, advances scannedCount and the progress text. At the page total, one of two
 * things happens. If text was gathered, ScanResultActivity opens with the page paths, the joined
 * text and, when present, the updated calendar entity. If no text was gathered, a network error is
 * reported.
 */
package app.history;

import android.content.Intent;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.model.TencentAiParser;
import com.mn.idphoto.ui.activity.ImagesActivity;
import com.mn.idphoto.ui.activity.ScanResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.photo.ImageUtils;
import rx.functions.Action1;

/**
 * 识别动作
 */
public class TencentAiResultAction implements Action1<String> {
    private final ImagesActivity activity;

    public TencentAiResultAction(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String result) {
        if (result != null) {
            try {
                JSONObject js = new JSONObject(result);
                // With -1 as the default, a response that lacks ret counts as a failure rather
                // than a success.
                if (js.optInt("ret", -1) == 0) {
                    activity.scanText += TencentAiParser.parseCommenText(js, false);
                    activity.scanText += "\n\n";
                } else {
                    ImageUtils.showToast(js.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The count is increased outside the null and JSON checks, so every emitted result moves
        // the scan toward its finish and a bad page cannot stall it.
        activity.scannedCount++;
        activity.progressDialog.messageView.setText("已经扫描("+activity.scannedCount+"/"+activity.pages.size()+")张图片，请稍等～");
        if (activity.scannedCount >= activity.pages.size() && !activity.scanText.equals("")) {
            Intent target = new Intent(CustomApplication.getInstance(), ScanResultActivity.class);
            target.putExtra("key_type", 0);
            List<String> morePicPaths = new ArrayList<>();
            for (ImagesActivity.Page page : activity.pages) {
                morePicPaths.add(page.destPath);
            }
            // All pages are stored as "pics" in the entity's JSON, replacing any earlier list, as
            // the {path, destpath} objects ImagesActivity reads, before the entity is passed on.
            if (activity.calendarEntity != null) {
                try {
                    // A JSONException anywhere while building pics leaves the entity's data
                    // unchanged, but the entity is still attached to the intent.
                    JSONObject js = new JSONObject(activity.calendarEntity.getData());
                    JSONArray pics = new JSONArray();
                    for (ImagesActivity.Page page : activity.pages) {
                        JSONObject pic = new JSONObject();
                        pic.put("path", page.path);
                        pic.put("destpath", page.destPath);
                        pics.put(pic);
                    }
                    js.put("pics", pics);
                    activity.calendarEntity.setData(js.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                target.putExtra("key_entity", activity.calendarEntity);
            }
            target.putStringArrayListExtra("key_multi_pics", (ArrayList<String>) morePicPaths);
            target.putExtra("key_content", activity.scanText);
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set. No result comes back to ImagesActivity, unlike with
            // ScanResultAction.
            CustomApplication.getInstance().startActivity(target);
            activity.progressDialog.dismiss();
            activity.isScanning = false;
        } else {
            if (activity.scannedCount >= activity.pages.size()) {
                ImageUtils.showToast("网络错误");
                activity.isScanning = false;
                activity.progressDialog.dismiss();
            }
        }
    }
}
