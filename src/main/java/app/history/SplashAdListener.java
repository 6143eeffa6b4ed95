/*
 * Drives the splash screen through the splash ad's life. A click or dismissal closes the screen,
 * no ad falls back to loadCsjSplashAd, and once an ad has loaded, any download it asks for is
 * first shown in a ConfirmDialog. The shared downloadConfirmShowing flag links these: it is set
 * when that dialog appears, and the delayed click handler closes the screen only while it is
 * unset.
 */
package app.history;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui.dialog.ConfirmDialog;
import com.mn.idphoto.ui.activity.SplashActivity;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAdListener implements SplashADListener {

  public final SplashActivity activity;

  public SplashAdListener(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

  @Override
  public void onADClicked() {
    // The 100 ms delay means the flag is read after a confirmation raised by the same click has
    // had a chance to set it.
    activity.tvBottom.postDelayed(new Runnable() {
      @Override
      public void run() {
        // 未弹出下载确认框时直接关闭开屏页
        if (!activity.downloadConfirmShowing) {
          activity.finish();
        }
      }
    }, 100);
  }

  @Override
  public void onADDismissed() {
    activity.finish();
  }

  @Override
  public void onADPresent() {

  }

  @Override
  public void onADExposure() {

  }

  @Override
  public void onADTick(long millisUntilFinished) {

  }

  @Override
  public void onADLoaded(long expireTimestamp) {
    // Without an ad object the listener is not attached, so downloads get no confirmation dialog.
    if (activity.splashAd != null) {
      activity.splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity currentActivity, int scenes, String infoUrl, final DownloadConfirmCallBack downloadConfirmCallBack) {
          ConfirmDialog customDlg = new ConfirmDialog(activity);
          customDlg.show();
          activity.downloadConfirmShowing = true;
          customDlg.listener = new ConfirmDialog.ConfirmListener() {
            @Override public void onConfirm() {
              // Only confirm lets the download go ahead; cancel never calls the SDK callback.
              downloadConfirmCallBack.onConfirm();
            }

            @Override public void onCancel() {

            }
          };
          // Whenever the dialog is dismissed, the splash screen closes as well.
          customDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
              activity.finish();
            }
          });
        }
      });
    }
  }

  @Override
  public void onNoAD(AdError adError) {
    activity.loadCsjSplashAd();
  }
}
