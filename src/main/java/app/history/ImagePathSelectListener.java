package app.history;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.mn.idphoto.ui.activity.ImageChangebgActivity;

import java.util.List;

/**
 * Receives the picked URIs and paths; nothing here changes state or UI.
 */
public class ImagePathSelectListener implements c.s.a.h.c_2 {

  public ImagePathSelectListener(ImageChangebgActivity imageChangebgActivity) {
  }

  @Override public void a(@NonNull List<Uri> list, @NonNull List<String> list1) {
  }
}
