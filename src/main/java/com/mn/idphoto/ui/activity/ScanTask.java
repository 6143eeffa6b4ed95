/*
 * Builds one Page per image path on a worker thread, then posts the list to ScanResultTask on the
 * UI thread. For each path, it picks the lowest filter index whose output name, the file name plus
 * the index, is among the root folder names.
 */
package com.mn.idphoto.ui.activity;

import app.photo.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ScanTask implements Runnable{
    public final ImagesActivity activity;
    public final ArrayList paths;
    public final HashMap existingNames;
    public ScanTask(ImagesActivity activity,ArrayList paths,HashMap existingNames){
        this.activity=activity;
        this.paths=paths;
        this.existingNames=existingNames;
    }
    @Override
    public void run() {
        ArrayList<ImagesActivity.Page> activityPages=new ArrayList<>();
        for (int i = 0; i < this.paths.size(); i++) {
            ImagesActivity.Page page = activity.new Page();
            String path=(String) this.paths.get(i);
            // For "/r/a.jpg", with "a.jpg0" absent and "a.jpg1" listed, the loop stops at 1. If no
            // index from 0 to filterNames.size()-1 matches, matched stays -1.
            int candidate = 0;
            int matched = -1;
            // find the first filter whose output file already exists in the root folder
            while (true) {
                String name=new File(path).getName();
                if (candidate >= activity.filterNames.size()) {
                    break;
                } else if (existingNames.containsKey(name + candidate)) {
                    matched = candidate;
                    break;
                } else {
                    candidate++;
                }
            }
            // With matched at -1, destPath becomes path + "-1" and is then put through the
            // existence check below.
            page.filterIndex = matched;
            page.path = path;
            // If the output file is missing, the page falls back to filter 0 and the source is
            // copied to that filter's destPath.
            page.destPath = path + page.filterIndex;
            if (!new File(page.destPath).exists()) {
                page.filterIndex=0;
                page.destPath = page.path + page.filterIndex;
                ImageUtils.copyFile(page.path, page.destPath);
            }
            activityPages.add(page);
        }

        activity.runOnUiThread(new ScanResultTask(this,activityPages));
    }
}
