package app.history;

import com.mn.idphoto.ui.activity.SizeDetailActivity;
import com.zhihu.matisse.listener.OnCheckedListener;

/**
 * Receives the result flag and ignores it; the screen is not kept.
 */
public class EmptyResultCallback implements OnCheckedListener {

  public EmptyResultCallback(SizeDetailActivity activity) {
  }

  @Override public void onCheck(boolean isSuccess) {
  }
}
