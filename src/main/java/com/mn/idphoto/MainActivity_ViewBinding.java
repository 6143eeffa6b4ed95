/*
 * Binds MainActivity's view fields to views in a source hierarchy and clears them again. The
 * constructor looks up each id and assigns the view to the matching public field. unbind nulls
 * those fields and its own target reference. Because unbind uses that reference as its state, a
 * second call throws rather than doing nothing.
 */
package com.mn.idphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
    target.llCalendTitle = Utils.findRequiredViewAsType(source, R.id.ll_calend_title, "field 'llCalendTitle'", LinearLayout.class);
    target.llIndexTitle = Utils.findRequiredViewAsType(source, R.id.ll_index_title, "field 'llIndexTitle'", LinearLayout.class);
    target.tvCalendarDate = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tvCalendarDate'", TextView.class);
    target.ivStatistics = Utils.findRequiredViewAsType(source, R.id.iv_statistics, "field 'ivStatistics'", ImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ViewPager pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'ViewPager'", ViewPager.class);
    target.rlTotoday = Utils.findRequiredViewAsType(source, R.id.rl_totoday, "field 'rlTotoday'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks a finished unbind; it is cleared before the fields, so any repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationBar = null;
    target.llCalendTitle = null;
    target.llIndexTitle = null;
    target.tvCalendarDate = null;
    target.ivStatistics = null;
    target.ivRecord = null;
    target.rlTotoday = null;
    target.toolbar = null;
  }
}
