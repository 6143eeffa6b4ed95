package com.mn.idphoto.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.history2.CalendarItem;
import app.idphoto.util.AiDataUtil;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of one kind of one day (extra "key_dateline", yyyyMMdd), opened from the calendar
 * tab. Each row opens as in the history lists; the subclasses give the title, the list and the loader.
 */
public abstract class OneDayHistory extends BaseActivity {
    public ImageView ivBack;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public List<CalendarItem> items = new ArrayList<>();
    public int dateline;

    public abstract String title();

    public abstract RecyclerView.Adapter createAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_day_history;
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        dateline = getIntent().getIntExtra("key_dateline", 0);
        tvTitle.setText(AiDataUtil.formatDate(dateline, "-") + " " + title());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
