/*
 * Shows a looping carousel of pages built from a data list, with a row of dot indicators below it
 * and optional timed advancing. setData drives the rest: it stores the list and callbacks and
 * rebuilds the indicators. It has the ViewBinder create or rebind one page per item, plus two
 * clones when there are exactly two, and hands the shared page list to an adapter that reports an
 * endless count and maps positions back by modulo. A self-reposting Runnable advances one page per
 * interval, touches pause it, and attaching to or detaching from the window starts and stops it.
 */
package com.zero.zerolib.common.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.idphoto.util.AiDataUtil;
import core.runtime.base.component.callback.ItemClickCallback;
import core.runtime.base.component.callback.ViewBinder;
import core.runtime.base.util.CommonUtils;
import core.runtime.base.util.DrawableLoader;
import core.runtime.base.util.FixedSpeedScroller;

import com.lidroid.xutils.util.LogUtils;
import com.zero.zerolib.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载大图的ViewPager
 * 图片滚动轮播
 */
public class ViewSwitcher<T> extends LinearLayout {

	/**
	 * The item count sets how many indicators and pages exist, and it is the modulus that turns an
	 * endless pager position into a data index.
	 */
	public List<T> dataList;//数据

	/**
     * 自定义的ViewPager
     */
    public ViewPager viewPager;
    
    /**
     * ViewPager中的页面
     */
    public ArrayList<View> pageViews = new ArrayList<View>();

    /**
     * 位于ViewPager下方的Tips
     */
    public LinearLayout tipsBlock;
    
    /**
     * Kept across setData calls so existing indicator views are reused rather than recreated.
     */
    public ArrayList<IndicatorView> indicatorViews;
    
    /**
     * 选中指示器
     */
    public Drawable focusedIndicator;
    
    /**
     * 未选中指示器
     */
    public Drawable unfocusedIndicator;

    /**
     * ViewPager的适配器
     */
    public ViewPagerAdapter pagerAdapter;

    /**
     * 当前ViewPager的索引
     */
    public int selectedIndex = 0;
    
    /**
     * 是否隐藏指针
     */
    public boolean hiddenIndicator = false;

    /**
     * 处理定时任务的Handler
     */
    public Handler handler = new Handler();
    /**
     * Delay in milliseconds between automatic advances; setData overwrites it with its autoDelay.
     */
    public int autoSwitchTime;
    public ItemClickCallback<View> clickCallback;//item点击事件
    public ViewBinder<T> viewBinder;//holder保持器
    public int itemType;//类型
    /**
     * Last transformer type applied; because the field starts at 0, a first call with type 0
     * installs no transformer.
     */
    public int transformerType;//动画类型
    
    /**
     * 定时滚动任务
     */
    public Runnable autoSwitchTask = new Runnable() {
        @Override
        public void run() {
        	// Both indices come from the position about to become current: with two items, four
        	// pages and current position 5, the data index is 6 % 2 = 0 and the page index is 6 %
        	// 4 = 2.
        	int nextSelectedIndex = (viewPager.getCurrentItem() + 1) % dataList.size();
            int nextViewPagerIndex = (viewPager.getCurrentItem() + 1) % pageViews.size();
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            viewBinder.onSwitch(nextSelectedIndex, nextViewPagerIndex);
            // The interval is read on each run, so a changed autoSwitchTime applies from the next
            // repost.
            handler.postDelayed(autoSwitchTask, autoSwitchTime);
        }
    };
    
    /**
     * 每个item的点击事件
     */
    public OnClickListener itemClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if(clickCallback == null) return;
			// Reports selectedIndex, the data index of the page last selected, rather than looking
			// up the clicked view.
			clickCallback.onItemClick(itemType, viewPager, view, selectedIndex);
		}
    };

    /**
     * 用于和ViewPager联动的回调
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // position is the raw pager position, so 7 with three items selects indicator 7 % 3 =
            // 1; no indicators exist for a single item.
            if (selectedIndex < tipsBlock.getChildCount()) {
                // 取消当前索引的高亮
                tipsBlock.getChildAt(selectedIndex).setBackgroundDrawable(unfocusedIndicator);
            }
            // 设置选中索引
            selectedIndex = position % dataList.size();
            // 实现新索引的高亮设置
            tipsBlock.getChildAt(selectedIndex).setBackgroundDrawable(focusedIndicator);
        }

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
    };

    /**
     * 触摸事件回调接口
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                	stopAutoSwitch();
                    break;

                case MotionEvent.ACTION_DOWN:
                    stopAutoSwitch();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                	startAutoSwitch();
                    break;

                default:
                    break;
            }
            // Returning false leaves the event to the ViewPager, so swiping still works. Switching
            // pauses on down or move and restarts on up, or on cancel when a parent takes the gesture.
            return false;
        }
    };

    /**
     * 初始化
     */
    public final void init() {
        // The layout must be inflated first, because loadDrawables and the listener calls use the
        // pager it creates.
        inflateViews();
        loadDrawables();
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setOnTouchListener(touchListener);
    }

    /**
     * 填充Views
     */
    public final void fillPages(boolean isClone) {
    	
    	// Clones go into slots 2 and 3, after the originals; with only two pages, positions p-1
    	// and p+1 would map to the same View modulo 2.
    	int offset = isClone ? 2 : 0;
    	for(int i = 0; i < dataList.size(); i++) {
    		
    		View view = null;
    		if (pageViews.size() <= i + offset) {
                view = viewBinder.createView();
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                view.setOnClickListener(itemClickListener);
                pageViews.add(view);
            }else {
            	view = pageViews.get(i + offset);
            	// Clears position, rotation and matrix that a page transformer may have left on a
            	// reused view before it is rebound.
            	view.setX(0);
            	view.setY(0);
            	view.setRotation(0);
            	view.setRotationX(0);
            	view.setRotationY(0);
            	final Matrix matrix = view.getMatrix();
                if (matrix != null) {
                    matrix.setScale(1.0f, 1.0f);
                    matrix.setRotate(0, 0, 0);
                    matrix.setTranslate(0, 0);
                }
            }
    		// Clones get the same index as their originals: with two items, slot 3 gives 3 % 2 =
    		// 1.
    		viewBinder.bindView(view, dataList.get(i), (i + offset) % dataList.size());
    	}
    	
    	// Passes the index of the last slot just filled: 3 for two items with clones, otherwise
    	// the item count minus one.
    	CommonUtils.trimList(offset + dataList.size() - 1, pageViews);
    }
    
    /**
     * 加载Drawable
     */
    public final void loadDrawables() {
        focusedIndicator = DrawableLoader.getInstance().getDrawable(getContext(), R.drawable.page_indicator_focused);
        unfocusedIndicator = DrawableLoader.getInstance().getDrawable(getContext(), R.drawable.page_indicator_unfocused);
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 填充Views进入根View
     */
    public final void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bigimg_switcher, this);
        viewPager = (ViewPager) this.findViewById(R.id.bigimg_switcher_vp);
        tipsBlock = (LinearLayout) this.findViewById(R.id.bigimg_switcher_tips_block);
    }

    /**
     * Each constructor runs init, so the pager and drawables exist before setData is called.
     */
    public ViewSwitcher(Context context) {
        super(context);
        init();
    }

    public ViewSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    /**
     * 开始滚动
     */
    public void startAutoSwitch() {
        if (autoSwitchTime > 0 && dataList != null && dataList.size() > 0) {
            // Removing first keeps repeated calls from stacking several pending tasks. An
            // autoSwitchTime of zero or less, or no data, disables switching.
            handler.removeCallbacks(autoSwitchTask);
            handler.postDelayed(autoSwitchTask, autoSwitchTime);
        }
    }
    
    /**
     * 停止滚动
     */
    public void stopAutoSwitch() {
        // also when setData has just turned switching off, so the pending task does not run on
        handler.removeCallbacks(autoSwitchTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Does nothing until setData has supplied data and a positive delay.
        startAutoSwitch();
    }

    @Override
    protected void onDetachedFromWindow() {
        // the self-posting task would otherwise run on, holding the view, after it leaves the window
        stopAutoSwitch();
        super.onDetachedFromWindow();
    }

    /**
     * ViewPager的适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {

        /**
         * This is the switcher's own pageViews list, not a copy, so fillPages changes to it show
         * up here.
         */
        public ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
        	// Zero or one page reports the real size, so a single page cannot be scrolled.
        	if (views.size() > 1) {
                return Integer.MAX_VALUE;
            }
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page View itself as its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不再删除ViewPager中移出屏幕的View
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages repeat by modulo, so position 9 of four pages uses view 1; since destroyItem
            // never detaches, that view may still be in the container.
            View view = views.get(position % views.size());
            // 先移除再添加，避免重复添加时抛出异常
            container.removeView(view);
            container.addView(view, 0);
            return view;
        }
    }

    /**
     * 指示器View
     */
    public class IndicatorView extends ImageView {
        public IndicatorView(Context context) {
            super(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Margins are in pixels, and the drawable comes from the outer switcher, which init
            // has already loaded.
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            this.setLayoutParams(layoutParams);
            this.setBackgroundDrawable(unfocusedIndicator);
        }
    }

	/**
	 * Only stores the value; the next setData replaces it with its autoDelay.
	 */
	public void setAutoSwitchTime(int autoSwitchTime) {
		this.autoSwitchTime = autoSwitchTime;
	}
	
	/**
	 * 设置数据
	 * @param dataList 数据
	 * @param clickCallback 点击事件回调
	 * @param viewBinder 数据绑定
	 * @param autoDelay 每隔多少毫秒切换一次
	 */
	public void setData(List<T> dataList, ItemClickCallback<View> clickCallback, ViewBinder<T> viewBinder, int itemType, int autoDelay, int transformerType) {
		// The full reset runs first, so the adapter is in place before the transformer is set with
		// reverse drawing order.
		setData(dataList, clickCallback, viewBinder, itemType, autoDelay);
		if(this.transformerType != transformerType) {
			this.transformerType = transformerType;
			viewPager.setPageTransformer(true, AiDataUtil.getPageTransformer(transformerType));
		}
	}

	/**
	 * @param hiddenIndicator 要设置的 hiddenIndicator
	 */
	public void setHiddenIndicator(boolean hiddenIndicator) {
		this.hiddenIndicator = hiddenIndicator;
		if(hiddenIndicator) {
			tipsBlock.setVisibility(View.GONE);
		} else {
			tipsBlock.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 用于设置 ViewPager 的切换速度
	 * @param duration 动画实现时长
	 */
	public void setViewPagerScrollSpeed(int duration) {
		try {
			// Swaps ViewPager's private scroller by reflection so page changes take duration
			// milliseconds with an accelerating curve.
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
			f.set(viewPager, scroller);
			scroller.duration = duration;
		} catch(Exception e) {
			// If the lookup or assignment fails, the pager keeps its own scroller and the error is
			// only logged and handed on.
			LogUtils.e("MingYang", e);
			e.printStackTrace();
			CommonUtils.handleException(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void setData(List<T> dataList, final ItemClickCallback<View> clickCallback, ViewBinder<T> viewBinder, int itemType, int autoDelay) {
		this.dataList = dataList;
		this.clickCallback = clickCallback;
		this.viewBinder = viewBinder;
		this.itemType = itemType;
		this.autoSwitchTime = autoDelay;
		
		// Dropping the adapter makes the code below attach a new one, so the pager reads the new
		// count and starts again at the first page, whose indicator is the selected one.
		pagerAdapter = null;
		selectedIndex = 0;
        viewPager.removeAllViews();// 清空View，在没数据时不显示留白图
        
        // 设置加载的速度
        setViewPagerScrollSpeed(2000);
        // Stops any pending advance while pages are rebuilt; startAutoSwitch at the end restarts
        // it with the new delay.
        stopAutoSwitch();
        
        // 设置指示器
        tipsBlock.removeAllViews();
        // Indicators are only built for two or more items, so a single item leaves the row empty.
        if(this.dataList != null && this.dataList.size() > 1) {
        
	        if (indicatorViews == null) indicatorViews = new ArrayList<IndicatorView>();
	        
	        int i = 0;
	        for(T data: this.dataList) {
	        	IndicatorView indicatorView;
	    		if(indicatorViews.size() <= i) {
	    			indicatorView = new IndicatorView(getContext());
		            indicatorViews.add(indicatorView);
	    		} else {
	    			indicatorView = indicatorViews.get(i);
	    			// A reused indicator may still show the old focus, so it is reset before the
	    			// first one is highlighted.
	    			indicatorView.setBackgroundDrawable(unfocusedIndicator);
	    		}
	            tipsBlock.addView(indicatorView);
	            if (i == selectedIndex) {
	                // 默认设置高亮
	            	indicatorView.setBackgroundDrawable(focusedIndicator);
	            }
	            i++;
	    	}
	        
	        CommonUtils.trimList(i - 1, indicatorViews);
	        
        }
        
        // 如果数据为空或为0，则不填充Page
        if (this.dataList == null || this.dataList.size() == 0) {
            // With no items the adapter reports zero pages and startAutoSwitch posts nothing.
            pageViews.clear();// 旧数据的Page不再显示
        } else {
            if (this.pageViews == null)// 初始化数据变量
                this.pageViews = new ArrayList<View>();
            
            // 通知数据变化
            if(pagerAdapter != null)
            	pagerAdapter.notifyDataSetChanged();
            
            // 填充Page
            fillPages(false);
            if (this.dataList != null && this.dataList.size() == 2) {
            	// 填充Clone Page 进行scroll
            	fillPages(true);
            }
        }

        // 更新视图
        if (pagerAdapter == null) {// 初始化适配器
            pagerAdapter = new ViewPagerAdapter(pageViews);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);// 设置扫描起点
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        startAutoSwitch();
        
        // Tells the binder that the first page is current, as the same data index and page index
        // pair the timed task passes on each advance.
        this.viewBinder.onSwitch(0, 0);
	}

	public ArrayList<View> getAllItem() {
		return pageViews;
	}
	
}
