/*
 * Fills one day's list with image-recognition records: the loader reads them for dateline on an
 * I/O thread, and the subscriber gets them on the main thread, where createAdapter has already
 * bound items.
 */
package com.mn.idphoto.ui.activity;

import app.history.ImageHistoryLoader;
import app.history.ImageHistorySubscriber;
import app.history2.ScanHistoryAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The image recognitions of one day, opened from the calendar tab.
 */
public class OneDayImageHistory extends OneDayHistory {
    public ScanHistoryAdapter adapter;

    @Override
    public String title() {
        return "图像识别";
    }

    @Override
    public ScanHistoryAdapter createAdapter() {
        // Assigns the field and returns it in one step, so adapter and the returned object are the
        // same.
        return adapter = new ScanHistoryAdapter(this, items);
    }

    @Override
    public void loadData() {
        Observable.create(new ImageHistoryLoader(this, dateline)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageHistorySubscriber(this));
    }
}
