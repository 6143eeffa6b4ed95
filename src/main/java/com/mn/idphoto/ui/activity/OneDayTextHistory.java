/*
 * Fills one day's list with text-scan records: the loader reads them for dateline on an I/O
 * thread, and the subscriber gets them on the main thread, where createAdapter has already bound
 * items.
 */
package com.mn.idphoto.ui.activity;

import app.history.TextHistoryLoader;
import app.history.TextHistorySubscriber;
import app.history2.PhotoRecordAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The text scans of one day, opened from the calendar tab.
 */
public class OneDayTextHistory extends OneDayHistory {
    public PhotoRecordAdapter adapter;

    @Override
    public String title() {
        return "文字识别";
    }

    @Override
    public PhotoRecordAdapter createAdapter() {
        // Assigns the field and returns it in one step, so adapter and the returned object are the
        // same.
        return adapter = new PhotoRecordAdapter(this, items);
    }

    @Override
    public void loadData() {
        Observable.create(new TextHistoryLoader(this, dateline)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TextHistorySubscriber(this));
    }
}
