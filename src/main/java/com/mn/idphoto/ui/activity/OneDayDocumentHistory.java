package com.mn.idphoto.ui.activity;

import app.history.DocumentHistoryLoader;
import app.history.DocumentHistorySubscriber;
import app.history2.CalendarAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The document scans of one day, opened from the calendar tab.
 */
public class OneDayDocumentHistory extends OneDayHistory {
    public CalendarAdapter adapter;

    @Override
    public String title() {
        return "文档扫描";
    }

    @Override
    public CalendarAdapter createAdapter() {
        // Keeps the adapter in a field as well as returning it to OneDayHistory.initData.
        return adapter = new CalendarAdapter(this, items);
    }

    @Override
    public void loadData() {
        // The loader runs for this day's dateline on the io scheduler. Its results reach
        // DocumentHistorySubscriber on the main thread, bound to this activity.
        Observable.create(new DocumentHistoryLoader(this, dateline)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DocumentHistorySubscriber(this));
    }
}
