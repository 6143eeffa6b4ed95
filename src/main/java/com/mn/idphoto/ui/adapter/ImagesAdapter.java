package com.mn.idphoto.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.photo.ImageUtils;

import com.mn.idphoto.ui.activity.ImagesActivity;

import java.util.ArrayList;

/**
 * Pager of the document's pages; each page shows its filtered image (destPath), decoded afresh so a
 * filter written over the same file shows at once.
 */
public class ImagesAdapter extends PagerAdapter {
    public final ArrayList<ImagesActivity.Page> pages;

    public ImagesAdapter(ArrayList<ImagesActivity.Page> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A page whose filter is still running shows its source.
        ImagesActivity.Page page = pages.get(position);
        imageView.setImageBitmap(ImageUtils.loadScaledBitmap(TextUtils.isEmpty(page.destPath) ? page.path : page.destPath, 1600));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE rebuilds every page on notifyDataSetChanged, after a filter, rotate, crop or delete.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
