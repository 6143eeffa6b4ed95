package com.mn.idphoto.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.history.DocumentHistoryLoader;
import app.history.DocumentHistorySubscriber;
import app.history2.CalendarAdapter;
import app.history2.CalendarItem;
import app.idphoto.util.AiDataUtil;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The document scans of one day (extra "key_dateline", yyyyMMdd), opened from the
 * calendar tab. Each row opens as in the history lists.
 */
public class OneDayDocumentHistory extends BaseActivity {
    public ImageView ivBack;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public CalendarAdapter adapter;
    public List<CalendarItem> items = new ArrayList<>();
    public int dateline;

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
        tvTitle.setText(AiDataUtil.formatDate(dateline, "-") + " 文档扫描");
        adapter = new CalendarAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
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

    @Override
    public void loadData() {
        Observable.create(new DocumentHistoryLoader(this, dateline)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DocumentHistorySubscriber(this));
    }
}
