package app.history;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.mn.idphoto.ui.activity.SizeDetailActivity;

import java.util.List;

/**
 * Receives the picked URIs and paths; nothing here changes state or UI.
 */
public class PathSelectedListener implements c.s.a.h.c_2 {

  public PathSelectedListener(SizeDetailActivity activity) {
  }

  @Override public void a(@NonNull List<Uri> list, @NonNull List<String> pathList) {
  }
}
