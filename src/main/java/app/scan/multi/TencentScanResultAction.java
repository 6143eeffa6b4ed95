/*
 * Consumes each raw JSON response emitted per picture. When ret is 0 it adds the parsed text to
 * scanMessage; otherwise it shows the response's msg in a toast. Every emission counts toward
 * picPaths.size(). After the last one it opens ScanResultActivity with the pictures and the
 * collected text, or shows a network error toast when no picture produced text. Either way
 * scanning ends and the progress dialog closes.
 */
package app.scan.multi;

import android.content.Intent;

import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.model.TencentAiParser;
import com.mn.idphoto.ui.activity.ScanResultActivity;
import com.mn.idphoto.ui.activity.scan.ScanMultiActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class TencentScanResultAction implements Action1 {
    public final ScanMultiActivity activity;

    public TencentScanResultAction(ScanMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        String result = (String) o;

        // A null result or unparseable JSON adds no text, but the picture is still counted below,
        // so the scan can finish.
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                // A missing ret defaults to -1 and is treated as an error: ret 0 appends text, and
                // any other value shows msg.
                if (json.optInt("ret", -1) == 0) {
                    activity.scanMessage += TencentAiParser.parseCommenText(json, false);
                    activity.scanMessage += "\n\n";
                } else {
                    ImageUtils.showToast(json.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        activity.scannedCount++;
        activity.progressDialog.messageView.setText("已经扫描(" + activity.scannedCount + "/" + activity.picPaths.size() + ")张图片，请稍等～");

        // Finishes only after every path has been counted; text from any single picture is enough
        // to open the results.
        if (activity.scannedCount >= activity.picPaths.size() && !activity.scanMessage.equals("")) {
            Intent intent = new Intent(CustomApplication.getInstance(), ScanResultActivity.class);
            intent.putExtra("key_type", 0);
            intent.putStringArrayListExtra("key_multi_pics", activity.picPaths);
            intent.putExtra("key_content", activity.scanMessage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CustomApplication.getInstance().startActivity(intent);
            activity.progressDialog.dismiss();
            activity.scanning = false;
        } else if (activity.scannedCount >= activity.picPaths.size()) {
            ImageUtils.showToast("网络错误");
            activity.scanning = false;
            activity.progressDialog.dismiss();
        }
    }
}
