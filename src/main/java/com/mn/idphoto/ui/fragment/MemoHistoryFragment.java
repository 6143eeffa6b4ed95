/*
 * Shows saved memo records in a vertical list whose selection and deletion are driven by EventBus
 * messages from elsewhere. The fragment registers with the default bus when its view is built and
 * unregisters in onDestroy. onEvent runs on the main thread and edits the adapter's items and
 * flags directly. Each onResume runs a query on the io scheduler and hands its result to a
 * subscriber on the main thread; both are given this fragment.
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
import app.history2.MemoAdapter;

import app.history.loader.MemoHistorySubscriber;
import app.history.loader.MemoQueryOnSubscribe;

import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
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

public class MemoHistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public MemoAdapter adapter;
    /**
     * Starts empty and is the list handed to MemoAdapter when the view is created.
     */
    public List<CalendarItem> items = new ArrayList();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_memo, null);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewMemo);
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(manager);
        this.adapter = new MemoAdapter(this.getActivity(), this.items);
        this.recyclerView.setAdapter(this.adapter);
        // EventBus throws on a second register, and the view can be rebuilt while the fragment
        // lives on. The check keeps registration to once until onDestroy.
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
        // Position 3 marks this list; the other history fragments answer 0, 1 and 2, so one
        // message changes one list.
        if (message != null && message.position == 3) {
            EventType eventType = message.eventType;
            if (eventType == EventType.EVENT_DELETE) {
                // Collect the checked records, remove them from the database and the list
                ArrayList<CalendarItem> selected = new ArrayList<>();
                for (CalendarItem item : this.adapter.items) {
                    if (item.selected) {
                        selected.add(item);
                    }
                }
                // With nothing checked, only a hint toast appears and the database and the list
                // are left untouched.
                if (selected.size() == 0) {
                    ImageUtils.showToast("请选择删除记录～");
                } else {
                    // Example: five records with two checked give two database deletes on the main
                    // thread, after which three rows remain.
                    for (CalendarItem item : selected) {
                        OrmDBHelper.getInstance().delete(item.entity);
                    }
                    this.adapter.items.removeAll(selected);
                    this.adapter.notifyDataSetChanged();
                    ImageUtils.showToast("删除成功");
                    this.adapter.selectMode = false;
                    // A bare EventType is posted, not a PostMessage, so it reaches subscribers of
                    // EventType rather than this onEvent.
                    EventBus.getDefault().post(EventType.EVENT_CANCEL);
                }
            } else if (eventType == EventType.EVENT_SELECT) {
                // Toggle between selecting all and none
                if (this.adapter.allSelected) {
                    // allSelected records which way the last toggle went, so a second select
                    // message unchecks everything the first one checked.
                    this.adapter.allSelected = false;
                    for (CalendarItem item : this.adapter.items) {
                        item.selected = false;
                    }
                } else {
                    this.adapter.allSelected = true;
                    for (CalendarItem item : this.adapter.items) {
                        item.selected = true;
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
        }

        // This check ignores position, so a cancel message clears this list's selection whichever
        // list it names.
        if (message != null && message.eventType == EventType.EVENT_CANCEL) {
            this.adapter.selectMode = false;
            for (CalendarItem item : this.adapter.items) {
                item.selected = false;
            }
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after returning from another screen.
        Observable.create(new MemoQueryOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MemoHistorySubscriber(this));
    }
}
