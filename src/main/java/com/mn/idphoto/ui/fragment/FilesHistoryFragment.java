/*
 * Lists the pdf, txt and doc files under a directory in a RecyclerView and lets the user select
 * and delete them. onCreateView clears fileItems, hands that same list to a FileAdapter, and
 * starts FilesListOnSubscribe and FilesHistorySubscriber on the IO and main threads, both given
 * this fragment. scanFiles walks a directory tree depth first and appends matching files to
 * fileItems. EventBus messages drive editing: delete and select messages act on the adapter's
 * items only when their position is 4, and a cancel message with any position clears the
 * selection.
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

import app.history2.FileAdapter;
import app.history2.FileItem;
import app.history.loader.FilesHistorySubscriber;
import app.history.loader.FilesListOnSubscribe;
import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.mn.idphoto.model.EventType;
import com.mn.idphoto.model.PostMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件记录：
 * 1、遍历目录下文件
 * 2、过滤出来pdf,txt,doc文件列表
 * 3、绘制界面展示，支持选择删除
 */
public class FilesHistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public FileAdapter fileAdapter;
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    public static final int DEFAULT_MODE = 0;

    /**
     * Recurses into every subdirectory. If listFiles returns null, as it does for a plain file or
     * an unreadable directory, that entry is skipped. The suffix test is case-sensitive, so
     * "a.PDF" is left out. Matches are appended without clearing, so a second scan without a clear
     * would list them twice.
     */
    public final void scanFiles(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    scanFiles(f);
                } else {
                    if(f.getName().endsWith(".pdf") || f.getName().endsWith(".txt") || f.getName().endsWith(".doc")){
                        FileItem fileItem = new FileItem();
                        fileItem.file = f;
                        fileItems.add(fileItem);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_file, null);
        recyclerView = view.findViewById(R.id.rv_files);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A recreated view scans again, so the rows of the last scan go first.
        fileItems.clear();
        // The adapter is given this same list, so rows that scanFiles appends are the adapter's
        // items once it is notified.
        fileAdapter = new FileAdapter(getActivity(), fileItems);
        recyclerView.setAdapter(fileAdapter);
        Observable.create(new FilesListOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilesHistorySubscriber(this));
        // The isRegistered check keeps register from running again for the same fragment when its view is recreated.
        // onDestroy calls unregister under the same check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the adapter and its items are changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostMessage msg) {
        if (msg != null && msg.position == 4) {
            if (msg.eventType == EventType.EVENT_DELETE) {
                ArrayList<FileItem> selectedFiles = new ArrayList<>();
                for (FileItem item : fileAdapter.items) {
                    if (item.selected) {
                        selectedFiles.add(item);
                    }
                }
                // With nothing selected, only the toast is shown: no file is deleted and delete
                // mode stays on.
                if (selectedFiles.size() == 0) {
                    ImageUtils.showToast("请选择删除记录～");
                    return;
                }
                for (FileItem item : selectedFiles) {
                    item.file.delete();
                }

                fileAdapter.deleteMode = false;
                // Removes from the adapter's list the same FileItem objects that were just deleted
                // on disk, then leaves delete mode.
                fileAdapter.items.removeAll(selectedFiles);
                fileAdapter.notifyDataSetChanged();
                ImageUtils.showToast("删除成功");
                // Other subscribers on the default bus learn through EVENT_CANCEL that editing has
                // ended.
                EventBus.getDefault().post(EventType.EVENT_CANCEL);
            } else if (msg.eventType == EventType.EVENT_SELECT) {
                //全选与取消全选切换
                fileAdapter.selectAll = !fileAdapter.selectAll;
                for (FileItem item : fileAdapter.items) {
                    item.selected = fileAdapter.selectAll;
                }
                fileAdapter.notifyDataSetChanged();
            }
        }
        //取消编辑，清除选中状态
        if (msg != null && msg.eventType == EventType.EVENT_CANCEL) {
            fileAdapter.deleteMode = false;
            for (FileItem item : fileAdapter.items) {
                item.selected = false;
            }
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing is rescanned here; the file list is rebuilt only when onCreateView runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
