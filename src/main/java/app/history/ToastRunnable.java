/*
 * Shows the given text as a long toast, using the size-detail screen as the toast's context.
 */
package app.history;

import android.widget.Toast;

import com.mn.idphoto.ui.activity.SizeDetailActivity;

public class ToastRunnable implements Runnable {

  public final SizeDetailActivity activity;
  public final String text;

  public ToastRunnable(SizeDetailActivity sizeDetailActivity, String text) {
    this.activity = sizeDetailActivity;
    this.text = text;
  }

  @Override public void run() {
    Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
  }

}
