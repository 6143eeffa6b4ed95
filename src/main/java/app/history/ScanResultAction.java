/*
 * Handles one page's result from the batch scan in ImagesActivity. Non-empty text is appended with
 * a blank line, the scanned count is increased and shown, and after the last page one of two
 * things happens. If any text was gathered, ScanResultActivity opens with all page paths and the
 * joined text; if none was gathered, a network-error toast is shown. Progress lives in the
 * activity's scanText and scannedCount, so both must be reset before a new scan.
 */
package app.history;

import android.content.Intent;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.ui.activity.ImagesActivity;
import com.mn.idphoto.ui.activity.ScanResultActivity;

import java.util.ArrayList;
import java.util.List;

import app.photo.ImageUtils;
import rx.functions.Action1;

/**
 * 识别动作
 */
public class ScanResultAction implements Action1<String> {
    private final ImagesActivity activity;

    public ScanResultAction(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String result) {
        if (result != null && !"".equals(result)) {
            activity.scanText += result;
            activity.scanText += "\n\n";
        }
        activity.scannedCount++;
        activity.progressDialog.messageView.setText("已经扫描("+activity.scannedCount+"/"+activity.pages.size()+")张图片，请稍等～");
        // Example with 3 pages where page 2 is empty: after the third call scannedCount is 3 and
        // scanText holds two blocks, so the results open. If all three pages were empty, the else
        // branch reports the error.
        if (activity.scannedCount >= activity.pages.size() && !activity.scanText.equals("")) {
            Intent target = new Intent(CustomApplication.getInstance(), ScanResultActivity.class);
            List<String> morePicPaths = new ArrayList<>();
            for (ImagesActivity.Page page : activity.pages) {
                morePicPaths.add(page.destPath);
            }
            target.putStringArrayListExtra("key_multi_pics", (ArrayList<String>) morePicPaths);
            target.putExtra("key_type", 0);
            target.putExtra("key_content", activity.scanText);
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(target, 0);
            activity.isScanning = false;
            activity.progressDialog.dismiss();
        } else {
            if (activity.scannedCount >= activity.pages.size()) {
                ImageUtils.showToast("网络错误");
                activity.isScanning = false;
                activity.progressDialog.dismiss();
            }
        }
    }
}
