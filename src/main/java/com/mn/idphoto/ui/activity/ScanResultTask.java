/*
 * Runs on the UI thread after ScanTask finishes: replaces the activity's pages with the built
 * list, builds the filter bar for the first path if any, and installs a new ImagesAdapter on the
 * ViewPager.
 */
package com.mn.idphoto.ui.activity;

import com.mn.idphoto.ui.adapter.ImagesAdapter;

import java.util.ArrayList;

public class ScanResultTask implements Runnable{
    public final ScanTask scanTask;
    public final ArrayList pages;
    public ScanResultTask(ScanTask scanTask,ArrayList pages){
        this.scanTask=scanTask;
        this.pages=pages;
    }
    @Override
    public void run() {
        scanTask.activity.pages.clear();
        this.scanTask.activity.pages.addAll(this.pages);
        if(scanTask.paths.size()>0) {
            this.scanTask.activity.buildFilterBar((String)scanTask.paths.get(0));
        }
        this.scanTask.activity.adapter = new ImagesAdapter(this.scanTask.activity.pages);
        this.scanTask.activity.viewpager.setAdapter(this.scanTask.activity.adapter);
    }
}
