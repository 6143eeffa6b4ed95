/*
 * Consumes each recognised text emitted for the activity's picPaths, appends non-empty texts to
 * scanMessage separated by blank lines, and updates the progress count. After the last picture it
 * opens ScanResultActivity with the pictures and the collected text. If nothing was recognised, it
 * shows a network error toast instead; both paths end the scan and close the dialog.
 */
package app.scan.multi;

import android.content.Intent;

import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.ui.activity.ScanResultActivity;
import com.mn.idphoto.ui.activity.scan.ScanMultiActivity;

import rx.functions.Action1;

public class MultiScanResultAction implements Action1 {
    public final ScanMultiActivity activity;

    public MultiScanResultAction(ScanMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        String result = (String) o;
        // Null and empty results add no text but are still counted as scanned.
        if (result != null && !"".equals(result)) {
            activity.scanMessage += result;
            activity.scanMessage += "\n\n";
        }

        activity.scannedCount++;
        activity.progressDialog.messageView.setText("已经扫描(" + activity.scannedCount + "/" + activity.picPaths.size() + ")张图片，请稍等～");

        // With 3 paths, the third call brings scannedCount to 3; text from any picture opens the
        // results, and text from none shows the error.
        if (activity.scannedCount >= activity.picPaths.size() && !activity.scanMessage.equals("")) {
            Intent intent = new Intent(CustomApplication.getInstance(), ScanResultActivity.class);
            intent.putStringArrayListExtra("key_multi_pics", activity.picPaths);
            intent.putExtra("key_type", 0);
            intent.putExtra("key_content", activity.scanMessage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CustomApplication.getInstance().startActivity(intent);
            activity.scanning = false;
            activity.progressDialog.dismiss();
        } else if (activity.scannedCount >= activity.picPaths.size()) {
            ImageUtils.showToast("网络错误");
            activity.scanning = false;
            activity.progressDialog.dismiss();
        }
    }
}
