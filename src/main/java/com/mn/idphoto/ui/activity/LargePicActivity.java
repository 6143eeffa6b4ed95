/*
 * Shows a full-screen pager over image files passed in the intent, with page dots, a delete button
 * and a save-to-gallery button. initData reads the paths and the starting index; initListeners
 * wires the buttons, builds one dot per file and attaches the adapter. The adapter makes one
 * zoomable image view per page and loads it with Glide. The page listener keeps currentIndex, the
 * dots and the zoom in step with the visible page, so delete and save act on the page on screen.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.ui.dialog.gesture.ImageViewer;
import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;
import com.mn.idphoto.ui.customview.BasePagerAdapter;
import com.mn.idphoto.ui.customview.TouchView.GalleryViewPager;
import com.mn.idphoto.ui.customview.TouchView.TouchImageView;
import com.mn.idphoto.ui.customview.scaleimageview.ScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LargePicActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    public GalleryViewPager viewPager;
    @BindView(R.id.rl_delete)
    public RelativeLayout rlDelete;
    @BindView(R.id.rl_down)
    public RelativeLayout rlDown;
    /**
     * Holds one dot per file in page order, so index i matches page i. onPageSelected relies on
     * this.
     */
    public List<ImageView> dots = new ArrayList<>();
    public ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Index of the page on screen. It comes from the intent, is clamped in initListeners and is
     * updated on every page change.
     */
    public int currentIndex = 0;

    @Override
    public void initData() {
        // A missing list becomes empty so the later size checks do not fail. A missing index
        // defaults to the first page.
        filePaths =  getIntent().getStringArrayListExtra("key_files_path");
        currentIndex = getIntent().getIntExtra("key_index",0);
        if (filePaths == null){
            filePaths = new ArrayList<>();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_large_pic;
    }

    @Override
    public void initListeners() {
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the file of the page on screen, then returns its path with result code
                // 100 so the caller can drop it. With no pictures there is nothing to delete.
                if (filePaths.size() == 0) {
                    return;
                }
                File file = new File(filePaths.get(currentIndex));
                file.delete();
                Intent intent = new Intent();
                intent.putExtra("key_delete_path",filePaths.get(currentIndex));
                setResult(100,intent);
                ImageUtils.showToast("删除成功");
                finish();
            }
        });

        rlDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the decoded image to the gallery under the current time in milliseconds as
                // its name. With no pictures there is nothing to save.
                if (filePaths.size() == 0) {
                    return;
                }
                Bitmap bitmap = ImageUtils.decodeFile(filePaths.get(currentIndex));
                ImageUtils.saveBitmapToGallery(v.getContext(),bitmap,""+ System.currentTimeMillis());
            }
        });

        // Only the presence of this extra matters, not its value; when present, the delete button
        // is hidden.
        if (getIntent().hasExtra("key_no_delete")){
            rlDelete.setVisibility(View.GONE);
        }

        // With no files the method stops here, so no dots are made and the pager never gets an
        // adapter. The two buttons above already ignore taps in that case.
        if (filePaths == null || filePaths.size() == 0){
            return;
        }
        int num = filePaths.size();
        // An index past the end falls back to the first page; for example, index 5 with 3 files
        // opens page 0, and delete and save act on it.
        if (currentIndex >= num) {
            currentIndex = 0;
        }
        LinearLayout llDotLayout = findViewById(R.id.ll_dot_layout);
        // The dot for the starting page gets the current-page drawable, and every other dot gets
        // the default one.
        for(int i = 0; i < num; i++){
            ImageView imgDot = new ImageView(this);
            imgDot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imgDot.setPadding(6,8,6,8);
            if(i == currentIndex){
                imgDot.setImageResource(R.drawable.page_point_cur);
            }else{
                imgDot.setImageResource(R.drawable.page_point_def);
            }
            llDotLayout.addView(imgDot);
            dots.add(imgDot);
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(currentIndex < num?currentIndex:0);
    }


    public class ImagePagerAdapter extends BasePagerAdapter {

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String filePath = filePaths.get(position);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ScaleImageView(LargePicActivity.this);
            imageView.setLayoutParams(params);
            RequestOptions placeholderOption = new RequestOptions().placeholder(R.drawable.ic_filter_default_zoom_show).diskCacheStrategy(DiskCacheStrategy.NONE);
            if (filePath.contains(".gif")){
                Glide.with(LargePicActivity.this).asGif().load(filePath).apply(placeholderOption).into(imageView);
            }else {
                Glide.with(LargePicActivity.this).load(filePath).apply(placeholderOption).into(imageView);
            }
            // The view is added at index 0 and returned as the page key, which isViewFromObject
            // compares by identity.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The page view is recycled through ImageUtils before it is removed from the pager.
            if (object != null) {
                View photoView = (View) object;
                ImageUtils.recycleView(photoView);
                ((ViewPager) container).removeView(photoView);
            }
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public int getCount() {
            return filePaths.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            GalleryViewPager viewPager = (GalleryViewPager) container;
            if (object instanceof TouchImageView) {
                viewPager.primaryView = (TouchImageView) object;
                ((TouchImageView)object).resetZoom();
                ((TouchImageView)object).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }else if (object instanceof ScaleImageView){
                viewPager.primaryView = null;
                if (object != null) {
                    ScaleImageView scaleImageView = (ScaleImageView) object;
                    scaleImageView.setOnViewTapListener(new ImageViewer.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                        }
                    });
                }
            }else if (object instanceof ImageView){
                viewPager.primaryView = null;
                if (object != null) {
                    ImageView imageView = (ImageView) object;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemPosition(Object obj) {
            return POSITION_NONE;
        }

    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Moves currentIndex to the visible page so delete and save use it. The dots are repainted
         * only when position falls inside the dot list. Then each ScaleImageView child the pager
         * still holds, kept neighbours included, has its zoom set back to 1.0 through zoomHelper,
         * so returning to a page shows it unzoomed.
         */
        public void onPageSelected(int position) {
            currentIndex = position;
            if(dots != null && dots.size()>position){
                for(int i = 0; i < dots.size(); i++){
                    if(position == i){
                        dots.get(i).setImageResource(R.drawable.page_point_cur);
                    }else{
                        dots.get(i).setImageResource(R.drawable.page_point_def);
                    }
                }
            }


            View view;
            for(int i = 0; i < viewPager.getChildCount(); i++) {
                view = viewPager.getChildAt(i);
                if (view instanceof ScaleImageView){
                    ScaleImageView scaleImageView = (ScaleImageView)view;
                    if (scaleImageView != null)
                        scaleImageView.zoomHelper.setScale(1.0f, true);
                }
            }
        }

    }
}
