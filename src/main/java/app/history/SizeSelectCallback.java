package app.history;

import com.mn.idphoto.ui.activity.SizeDetailActivity;

/**
 * Keeps the task passed in and declares no methods of its own.
 */
public class SizeSelectCallback implements app.core.callback.SelectionCallback {

  public final SizeDetailActivity.SelectAction.Task activity;

  public SizeSelectCallback(SizeDetailActivity.SelectAction.Task task) {
    this.activity = task;
  }
}
