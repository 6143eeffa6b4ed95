package app.history;

import com.mn.idphoto.ui.activity.ImageChangebgActivity;

/**
 * Receives the result flag and ignores it; the activity is not kept.
 */
public class ImageChangeResultCallback implements c.s.a.h.a_2 {

  public ImageChangeResultCallback(ImageChangebgActivity imageChangebgActivity) {
  }

  @Override public void a(boolean isSuccess) {
  }
}
