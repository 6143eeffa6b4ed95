/*
 * Shows a list of images in a ViewPager with a row of indicator dots and optional timed advance.
 * setData stores the list and rebuilds the dots. It then fills or reuses one ImageView per image
 * through loadImages and obtainImageView, and hands the shared imageViews list to
 * ImagePagerAdapter. The adapter reports an effectively endless count and maps each pager position
 * onto a view by modulo. onPageSelected folds the pager position back into a data index to move
 * the focused dot, and the click listener reports that index. Auto-advance is one self-reposting
 * Runnable on handler; each outside post is preceded by removeCallbacks, so only one copy waits at
 * a time.
 */
package com.zero.zerolib.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import core.shared.base.image.ImageLoadCallback;
import core.shared.base.image.ImageLoader;
import core.shared.base.entity.model.ImageItem;
import core.shared.base.entity.listener.OnImageClickListener;
import core.shared.base.util.ListUtils;
import core.shared.base.util.ResourceHelper;

import com.zero.zerolib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 大图切换器，可左右滑动
 *
 * @param <T> 图片数据类型约束
 */
public class BigImgSwitcher<T extends ImageItem> extends LinearLayout {

    //图片资源
    public List<T> dataList;

    //图片控件集合
    public ArrayList<ImageView> imageViews = new ArrayList<>();

    //滑动控件对象
    public ViewPager pager;

    //滑动图片适配器
    public BigImgSwitcher<T>.ImagePagerAdapter adapter;

    //图片点击事件监听器,数字参数第一个为外调标识，第二个为当前图片索引
    public OnImageClickListener<View> imageClickListener;
    //当前切换到的图片索引
    public int currentIndex = 0;

    //外调标识，用于回传到监听器中
    public int listenerIndex;

    //是否自动播放
    public boolean autoPlay;

    //指示点控件集合
    public ArrayList<BigImgSwitcher<T>.IndicatorDot> tipViews;
    //指示条容器
    public LinearLayout tipsBlock;
    //焦点指示点
    public Drawable focusedDrawable;
    //非焦点指示点
    public Drawable unfocusedDrawable;

    //是否隐藏滑动指示点，默认为否
    public boolean hidePoints = false;

    //保存图片的自定义样式
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    /*自动滚动*/
    public Handler handler = new Handler();
    /**
     * Advances one page and re-posts itself after 4000 ms; the endless adapter count lets it keep
     * moving right.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            handler.postDelayed(autoScrollTask, 4000);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer when the view is attached again, since detaching cancelled it.
        if (autoPlay) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 4000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // the self-posting task would otherwise run on, holding the view, after it leaves the window
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    public BigImgSwitcher(Context context) {
        super(context);
        // initViews must run first: it inflates the layout and assigns pager, which initDrawables
        // and the listener setup both dereference.
        initViews();
        initDrawables();
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setOnTouchListener(touchListener);
    }

    public BigImgSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initDrawables();
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setOnTouchListener(touchListener);
    }

    /**
     * 加载图片
     *
     * @param doubleSize 是否为双倍图片
     */
    public final void loadImages(boolean doubleSize) {
        // The first pass numbers its views from 0 and the duplicate pass from 2, so two images
        // fill slots 0 to 3.
        int imageViewIndex = doubleSize ? 2 : 0;
        for (T data : dataList) {
            ImageView imageView = obtainImageView(imageViewIndex);
            // A null entry throws NullPointerException before the view's tag or image is changed.
            Objects.requireNonNull(data);
            //标签不同时重新设置占位图并加载
            if (imageView.getTag() == null || !imageView.getTag().toString().equals(data.url)) {
                // The tag holds the URL last requested for this view. A repeat setData with the
                // same URL keeps the loaded image instead of showing the placeholder and loading
                // again.
                imageView.setTag(data.url);
                imageView.setImageResource(R.drawable.zhanweitu);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.instance.load(data.url, imageView, 800, 400, 2, 2, "", 0, 2, imageLoadCallback);
            }
            // When the loop ends this is one past the last slot used, so the trim below receives
            // the last used index.
            imageViewIndex++;
        }
        //利用imageView的索引对多余的view进行删减
        ListUtils.trim(imageViewIndex - 1, imageViews);
    }

    /**
     * 获取现有ImageView集合指定索引对应的控件。<br>
     * 没有就新建一个，有再返回。
     *
     * @param index 指定view的索引
     * @return 指定索引对应的ImageView
     */
    public final ImageView obtainImageView(int index) {
        ImageView imageView;
        // A new view is appended at position size(), so loadImages asks for consecutive indices
        // starting at the current size. The new view gets the placeholder, the configured
        // scaleType and the shared click listener.
        if (imageViews.size() <= index) {
            imageView = new ImageView(this.getContext());
            imageViews.add(imageView);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageView.setScaleType(scaleType);
            imageView.setImageResource(R.drawable.zhanweitu);
            imageView.setOnClickListener(clickListener);
        } else {
            imageView = imageViews.get(index);
        }
        return imageView;
    }


    /**
     * 初始化原有指示点图片。包括焦点和非焦点
     */
    public final void initDrawables() {
        //焦点指示点
        this.focusedDrawable = ResourceHelper.getInstance().getDrawable(this.getContext(), R.drawable.page_indicator_focused);
        //非焦点指示点
        this.unfocusedDrawable = ResourceHelper.getInstance().getDrawable(this.getContext(), R.drawable.page_indicator_unfocused);
        //滑动到边界时的特殊效果
        pager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    /**
     * 初始化根View、滑动图片控件、指示条容器
     */
    public final void initViews() {
        //加载根View
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_bigimg_switcher, this);
        pager = (ViewPager) findViewById(R.id.bigimg_switcher_vp);
        //指示条容器
        tipsBlock = (LinearLayout) findViewById(R.id.bigimg_switcher_tips_block);
    }

    /**
     * 设置图片缩放类型并设置滑动控件图片内容
     *
     * @param dataList      图片集合对象
     * @param imageClickListener  图片点击事件监听器
     * @param listenerIndex 图片点击事件监听器索引
     * @param autoPlay      是否自动滑动切换
     * @param scaleType     自定义缩放类型
     */
    public void setData(List<T> dataList, OnImageClickListener<View> imageClickListener, int listenerIndex, boolean autoPlay, ImageView.ScaleType scaleType) {
        // scaleType must be stored before delegating, because obtainImageView reads it only when
        // it creates a view.
        this.scaleType = scaleType;
        setData(dataList, imageClickListener, listenerIndex, autoPlay);
    }

    /**
     * 设置是否隐藏滑动指示点
     *
     * @param hide true 隐藏，false 显示
     */
    public void setHidePoints(boolean hide) {
        // Read only in setData, so a change shows after the next setData call.
        hidePoints = hide;
    }

    /**
     * 根据图片集合对象设置滑动控件图片内容
     *
     * @param dataList      图片集合对象
     * @param imageClickListener  图片点击事件监听器
     * @param listenerIndex 图片点击事件监听器索引
     * @param autoPlay      是否自动滑动切换
     */
    public void setData(List<T> dataList, OnImageClickListener<View> imageClickListener, int listenerIndex, boolean autoPlay) {
        this.dataList = dataList;
        this.imageClickListener = imageClickListener;
        this.listenerIndex = listenerIndex;
        this.autoPlay = autoPlay;
        // 指示点可见性
        if (hidePoints) {
            tipsBlock.setVisibility(GONE);
        } else {
            tipsBlock.setVisibility(VISIBLE);
        }
        // Any pending scroll is stopped before the pages are rebuilt, also when auto-play is now off.
        handler.removeCallbacks(autoScrollTask);
        /*导航指示条*/
        if (this.dataList != null && this.dataList.size() > 1) {
            // Dots exist only for two or more images; tipViews keeps dot objects across calls so
            // they can be reused.
            if (tipViews == null) {
                tipViews = new ArrayList<IndicatorDot>();
            }
            //防止重复
            tipsBlock.removeAllViews();
            int dotIndex = 0;
            for (int i = 0; i < this.dataList.size(); i++) {
                IndicatorDot indicatorDot;
                if (tipViews.size() <= dotIndex) {
                    indicatorDot = new IndicatorDot(this.getContext());
                    tipViews.add(indicatorDot);
                } else {
                    indicatorDot = tipViews.get(dotIndex);
                    // A reused dot may still show the focused drawable, so it is reset before the
                    // focus check below.
                    indicatorDot.setBackgroundDrawable(unfocusedDrawable);
                }
                // Reused dots were children of tipsBlock from the last call; removeAllViews above
                // detached them, because addView rejects a view that still has a parent.
                tipsBlock.addView(indicatorDot);
                // currentIndex carries over from the previous data, so its dot is focused; index 1
                // with three images highlights the second dot.
                if (dotIndex == currentIndex) {
                    indicatorDot.setBackgroundDrawable(focusedDrawable);
                }

                ++dotIndex;
            }
            // Hands the trim helper the last dot index used, which is the image count minus 1.
            ListUtils.trim(dotIndex - 1, tipViews);
        }

        if (this.dataList != null && this.dataList.size() != 0) {
            if (imageViews == null) {
                imageViews = new ArrayList<>();
            }

            loadImages(false);

            //对只有两张的集合进行特殊处理，扩充两张
            if (this.dataList.size() == 2) {
                // The pager lays out the current page and its neighbours. With two views,
                // positions 4 and 6 both map to view 0. Four views map positions 4, 5 and 6 to
                // distinct views 0, 1 and 2.
                loadImages(true);
            }
        }

        // The adapter is created once around the imageViews list itself, so later calls only
        // change that list and call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ImagePagerAdapter(this.imageViews);
            pager.setAdapter(this.adapter);
            pager.setCurrentItem(0);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (this.autoPlay) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 4000);
        }

    }

    /**
     * Passed to every image load; it declares no overrides.
     */
    public ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {
    };

    /**
     * 滑动图片事件监听器
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reports the caller's listenerIndex, the pager, the clicked view and the data index
            // currentIndex; setData must have supplied a listener before any tap.
            imageClickListener.onImageClick(listenerIndex, pager, (ImageView) view, currentIndex);
        }
    };

    /**
     * 滑动图片页面滑动监听器
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int index) {
            // The bound guards an old index after setData has shrunk the dot row.
            if (currentIndex < tipsBlock.getChildCount()) {
                tipsBlock.getChildAt(currentIndex).setBackgroundDrawable(unfocusedDrawable);
            }
            // Pager positions run far past the data size, so they fold back by modulo: with three
            // images, position 7 selects index 1 and its dot.
            currentIndex = index % dataList.size();
            tipsBlock.getChildAt(currentIndex).setBackgroundDrawable(focusedDrawable);
        }
    };

    /**
     * 触碰监听器
     * <ul>
     * <li>若为自动滚动，按下时停止滚动，离开屏幕时重新开始滚动</li>
     * </ul>
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // DOWN and MOVE pause auto-play; UP (or CANCEL, when a parent takes the gesture)
            // restarts the 4000 ms wait from release. Returning false leaves the touch to the
            // ViewPager.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (autoPlay) {
                        handler.removeCallbacks(autoScrollTask);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (autoPlay) {
                        handler.removeCallbacks(autoScrollTask);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (autoPlay) {
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, 4000);
                    }
                    break;
            }
            return false;
        }
    };


    /**
     * 滑动图片控件适配器<br>
     * 图片数量大于1时可无限循环滑动
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public ArrayList<ImageView> views;

        /**
         * ImagePagerAdapter构造方法
         *
         * @param imageViews 滑动图片集合
         */
        public ImagePagerAdapter(ArrayList<ImageView> imageViews) {
            this.views = imageViews;
        }

        @Override
        public int getCount() {
            // More than one view reports Integer.MAX_VALUE pages so swiping can continue; a single
            // view gives a count of 1 and an empty list 0.
            if (views.size() > 1) {
                return Integer.MAX_VALUE;
            } else {
                return views.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Nothing is removed here; the view stays in the container until instantiateItem detaches
         * it for reuse at another position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {	//不销毁图片，视图循环复用

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 5 with four views returns view 1.
            ImageView imageView = views.get(position % views.size()); //循环设置图片
            // The same ImageView serves many positions, and addView throws if the view still has a
            // parent, so it is detached first.
            container.removeView(imageView);
            container.addView(imageView, 0);    //添加控件设置0索引
            return imageView;
        }
    }

    /**
     * 定制焦点指示点样式<br>
     * 纯Code视图，而没有inflate()XML视图
     */
    public class IndicatorDot extends ImageView {

        public IndicatorDot(Context context) {
            super(context);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            // Margins are raw pixels, 8 on each side.
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            setLayoutParams(layoutParams);
            // Reads the outer switcher's unfocusedDrawable, so dots must be created after
            // initDrawables has run.
            setBackgroundDrawable(unfocusedDrawable);
        }
    }

}
