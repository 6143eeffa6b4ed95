/*
 * Shows scanned-image history in a vertical list and passes select-all, delete and cancel commands
 * from EventBus to ScanHistoryAdapter, which changes the rows. The fragment registers with the
 * default bus when its view is created and unregisters in onDestroy. Each onResume runs the image
 * query on the io scheduler and delivers the result to a main-thread subscriber; both receive this
 * fragment.
 */
package com.mn.idphoto.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.history2.CalendarItem;
import app.history2.ScanHistoryAdapter;

import app.history.loader.ScanImageHistorySubscriber;
import app.history.loader.ScanImageQueryOnSubscribe;

import com.mn.idphoto.R;
import com.mn.idphoto.model.EventType;
import com.mn.idphoto.model.PostMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanImageHistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public ScanHistoryAdapter adapter;
    /**
     * Starts empty; it is the list handed to ScanHistoryAdapter when the view is created.
     */
    public List<CalendarItem> items = new ArrayList();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_history, null);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewImage);
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(manager);
        this.adapter = new ScanHistoryAdapter(this.getActivity(), this.items);
        this.recyclerView.setAdapter(this.adapter);
        // A second register makes EventBus throw, and onCreateView can run again for a new view.
        // Checking first keeps one registration per fragment until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(PostMessage message) {
        // Only position 2 commands act on this list; the document, text and memo lists use 0, 1
        // and 3.
        if (message != null && message.position == 2) {
            EventType eventType = message.eventType;
            if (eventType == EventType.EVENT_DELETE) {
                this.adapter.deleteSelected();
            } else if (eventType == EventType.EVENT_SELECT) {
                this.adapter.toggleSelectAll();
            }
        }

        // Cancel is not filtered by position, so any cancel message clears selection here as well.
        if (message != null && message.eventType == EventType.EVENT_CANCEL) {
            this.adapter.clearSelection();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats on each resume, so returning to this screen shows the current records.
        Observable.create(new ScanImageQueryOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScanImageHistorySubscriber(this));
    }
}
