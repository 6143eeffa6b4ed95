package app.history;

import com.mn.idphoto.ui.activity.SizeDetailActivity;

/**
 * Keeps the screen passed in and declares no methods of its own.
 */
public class SizeSelectCallback implements app.core.callback.SelectionCallback {

  public final SizeDetailActivity activity;

  public SizeSelectCallback(SizeDetailActivity activity) {
    this.activity = activity;
  }
}
