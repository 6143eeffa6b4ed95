/*
 * Receives the Uris and file paths picked through the picker library and ignores both; the
 * background-change screen passed in is not kept.
 */
package app.history;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.mn.idphoto.ui.activity.ImageChangebgActivity;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;

public class ImagePathSelectListener implements OnSelectedListener {

  public ImagePathSelectListener(ImageChangebgActivity imageChangebgActivity) {
  }

  @Override public void onSelected(@NonNull List<Uri> list, @NonNull List<String> list1) {
  }
}
