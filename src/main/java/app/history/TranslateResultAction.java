/*
 * Handles a translation result on the translate screen: a non-empty string goes into etTranslate
 * with a toast saying translation finished, while null or empty shows a network-error toast. The
 * loading dialog is dismissed in both cases.
 */
package app.history;

import android.text.TextUtils;

import app.photo.ImageUtils;
import com.mn.idphoto.ui.activity.TranslateActivity;

import rx.functions.Action1;

public class TranslateResultAction implements Action1 {

  public final TranslateActivity activity;

  public TranslateResultAction(TranslateActivity translateActivity) {
    this.activity = translateActivity;
  }

  @Override public void call(Object o) {
    // A non-String item fails this cast with ClassCastException, and the dialog is then not
    // dismissed.
    String result = (String) o;
    if (!TextUtils.isEmpty(result)) {
      activity.etTranslate.setText(result);
      ImageUtils.showToast("翻译完成");
    } else {
      ImageUtils.showToast("网络错误");
    }
    activity.loadingDialog.dismiss();
  }
}
