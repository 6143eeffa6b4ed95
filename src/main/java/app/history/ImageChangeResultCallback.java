/*
 * Ignores the check result reported by the picker library; the background-change screen passed in
 * is not kept.
 */
package app.history;

import com.mn.idphoto.ui.activity.ImageChangebgActivity;
import com.zhihu.matisse.listener.OnCheckedListener;

public class ImageChangeResultCallback implements OnCheckedListener {

  public ImageChangeResultCallback(ImageChangebgActivity imageChangebgActivity) {
  }

  @Override public void onCheck(boolean isSuccess) {
  }
}
