/*
 * Reacts to the scan-result save: on an item it shows a toast saying the save succeeded and closes
 * the scan-result screen. Errors and completion are ignored, so a failed save leaves the screen
 * open without any message.
 */
package app.history;

import app.photo.ImageUtils;
import com.mn.idphoto.ui.activity.ImageScanResultActivity;

import rx.Observer;

public class SaveSuccessObserver implements Observer<Object> {

  public final ImageScanResultActivity activity;

  public SaveSuccessObserver(ImageScanResultActivity imageScanResultActivity) {
    this.activity = imageScanResultActivity;
  }

  @Override public void onCompleted() {

  }

  @Override public void onError(Throwable e) {

  }

  @Override public void onNext(Object o) {
    ImageUtils.showToast("保存成功");
    activity.finish();
  }
}
