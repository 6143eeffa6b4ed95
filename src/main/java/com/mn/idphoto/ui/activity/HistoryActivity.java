/*
 * Shows history as five fragment pages in a ViewPager, with a SmartTabLayout as the tab strip. The
 * header's delete, cancel and select-all controls talk to the fragments only through EventBus. The
 * activity posts PostMessage objects carrying an EventType and, for button taps, the current page
 * index. It listens for bare EventType values to show or hide those controls. Registration happens
 * in initListeners and is undone in onDestroy.
 */
package com.mn.idphoto.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.mn.idphoto.R;
import com.mn.idphoto.model.EventType;
import com.mn.idphoto.model.PostMessage;
import com.mn.idphoto.ui.base.BaseActivity;
import com.mn.idphoto.ui.fragment.FilesHistoryFragment;
import com.mn.idphoto.ui.fragment.MemoHistoryFragment;
import com.mn.idphoto.ui.fragment.ScanDocumentHistoryFragment;
import com.mn.idphoto.ui.fragment.ScanImageHistoryFragment;
import com.mn.idphoto.ui.fragment.ScanTextHistoryFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.pager)
    public ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    public SmartTabLayout viewPagerTab;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // register runs only when isRegistered reports false for this activity, and onDestroy calls unregister only when it
        // reports true, so neither call repeats.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentPagerItems pages = new FragmentPagerItems(this);

        // Each page gets weight 1.0 and an empty Bundle, so no fragment receives arguments. The
        // order of these adds fixes the indexes that getCurrentItem reports later: 0 is the first
        // page here and 4 is the last.
        pages.add(FragmentPagerItem.of("文档", 1.0F, ScanDocumentHistoryFragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("文字", 1.0F, ScanTextHistoryFragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("图像", 1.0F, ScanImageHistoryFragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("备注", 1.0F, MemoHistoryFragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("导出", 1.0F, FilesHistoryFragment.class, new Bundle()));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                fragmentManager, pages);
        // Switching pages leaves selection mode. The header controls are hidden and EVENT_CANCEL
        // is posted, but unlike the cancel button this path sets no position, so subscribers get
        // whatever position PostMessage holds by default.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ivDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvSelectAll.setVisibility(View.GONE);
                PostMessage message = new PostMessage();
                message.eventType = EventType.EVENT_CANCEL;
                EventBus.getDefault().post(message);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each tab view is fetched by index, and only TextView tabs are reset to the default
        // typeface. Any exception is printed and ignored so the remaining listener setup still
        // runs.
        try {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (viewPagerTab.getTabAt(i) instanceof TextView) {
                    TextView view = (TextView) viewPagerTab.getTabAt(i);
                    view.setTypeface(Typeface.DEFAULT);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvSelectAll.setVisibility(View.GONE);
                PostMessage message = new PostMessage();
                message.eventType = EventType.EVENT_CANCEL;
                // The position tells subscribers which page's selection to cancel. The delete and
                // select-all handlers below pass it the same way.
                message.position = viewPager.getCurrentItem();
                EventBus.getDefault().post(message);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostMessage message = new PostMessage();
                message.eventType = EventType.EVENT_DELETE;
                message.position = viewPager.getCurrentItem();
                EventBus.getDefault().post(message);
            }
        });
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostMessage message = new PostMessage();
                message.eventType = EventType.EVENT_SELECT;
                message.position = viewPager.getCurrentItem();
                EventBus.getDefault().post(message);
            }
        });
        // Uses a ColorStateList resource, so each tab's text color follows that tab view's state
        // rather than a single fixed color.
        viewPagerTab.setDefaultTabTextColor(getResources().getColorStateList(R.color.tab_text_color));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility. EVENT_SHOW_DELETE reveals
     * the three controls and EVENT_CANCEL hides them. Any other value leaves them as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType eventType) {
        if (eventType == EventType.EVENT_SHOW_DELETE) {
            ivDelete.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSelectAll.setVisibility(View.VISIBLE);
        } else if (eventType == EventType.EVENT_CANCEL) {
            ivDelete.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.GONE);
        }
    }
}
