/*
 * A click handler that takes the ID settings screen but neither keeps it nor does anything when a
 * view is clicked.
 */
package app.history;

import android.view.View;

import com.mn.idphoto.ui.activity.IdSettingsActivity;

public class EmptyClickListener implements View.OnClickListener {

  public EmptyClickListener(IdSettingsActivity idSettingsActivity) {
  }

  @Override public void onClick(View view) {

  }
}
