package app.history;

import com.mn.idphoto.ui.activity.SizeDetailActivity;

/**
 * Receives the result flag and ignores it; the screen is not kept.
 */
public class EmptyResultCallback implements c.s.a.h.a_2 {

  public EmptyResultCallback(SizeDetailActivity activity) {
  }

  @Override public void a(boolean isSuccess) {
  }
}
