/*
 * Shows a strip of type labels, one fixed-size cell per item, and keeps the selected cell centred
 * on the screen's short side. setDatas builds one cell per item and wires its click. A click
 * animates the strip through the Scroller, which computeScroll applies frame by frame. It also
 * writes the item's type code and recognize mode into the camera activity reached through
 * typeListener, then recolours every label. selectedPosition links the first colouring, the scroll
 * distance and the recolouring. Until setTypeSelect supplies a listener, clicks scroll and
 * recolour but tell the camera nothing.
 */
package com.mn.idphoto.ui.customview.typeselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import app.camera.CameraTypeListener;
import app.ui.dialog.VipRewardDialog;
import app.view.callback.ScrollListener;
import app.photo.ImageUtils;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.lib.camera.CameraActivity;

import java.util.ArrayList;

public class TypeSelectView extends LinearLayout {
    public ArrayList<TypeSelectItem> items = new ArrayList<>();
    /**
     * Static, so every strip shares it; it is both the size of a cell along the strip and the
     * scroll step for each position moved.
     */
    public static int itemWidth = ImageUtils.dpToPx(80.0F);
    public int selectedPosition;
    public ScrollListener typeListener;
    /**
     * startScroll only records the animation; nothing moves until computeScroll reads the offsets
     * and calls scrollTo.
     */
    public Scroller scroller;//滚动器

    public TypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the 200 ms animation runs. invalidate requests
        // another draw, which calls computeScroll again, and the loop ends when it returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * selectedPosition is not reset here, so the index chosen before still gets the accent colour;
     * if it is past the new list's end, no label does.
     */
    public void setDatas(final ArrayList<TypeSelectItem> mItems) {
        // a fresh list: the held one may be the caller's, passed again
        items = new ArrayList<>();
        removeAllViews();

        // A null argument leaves an empty list, so the strip has no cells but is still scrolled to
        // the starting offset below.
        if (mItems != null) {
            items = mItems;
        }
        for (int i = 0; i < items.size(); i++) {
            final TypeSelectItem item = items.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_type_select, null);
            final TextView labelView = itemView.findViewById(R.id.tv_label);
            labelView.setText(item.label);
            // in a strip turned upright (landscape camera) the items stand one above the other
            if (getOrientation() == HORIZONTAL) {
                addView(itemView, new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                addView(itemView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemWidth));
            }
            //选中项文字使用强调色，其他为白色
            if (selectedPosition == i) {
                labelView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                //文字default显示白色
                labelView.setTextColor(getResources().getColor(R.color.white));
            }
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For this one label, unless the stored VIP flag is "1", the dialog is shown
                    // and the click ends before any scrolling, camera change or selection change.
                    if(item.label.equals("手写识别") && !"1".equals(ImageUtils.getStringPref("key_vip_status", ""))){
                        new VipRewardDialog(getContext()).show();
                        return;
                    }
                    if (position != selectedPosition) {
                        //起始和滚动距离
                        int distance = (position - selectedPosition) * itemWidth;
                        boolean across = getOrientation() == HORIZONTAL;
                        scroller.startScroll(getScrollX(), getScrollY(), across ? distance : 0, across ? 0 : distance, 200);
                        invalidate();
                    }
                    // The camera is told even when the clicked cell is already selected, so a
                    // repeated click sets the same type again.
                    if (typeListener != null) {
                        int typeCode = item.typeCode;
                        // The listener is cast to CameraTypeListener, so whatever setTypeSelect
                        // received must be one; its camera activity and typeData are read from it.
                        CameraTypeListener cameraTypeListener = (CameraTypeListener) typeListener;
                        CameraActivity cameraActivity = cameraTypeListener.cameraActivity;
                        cameraActivity.cameraType = typeCode;
                        //201、202使用通用识别，其他类型使用智能识别
                        if (typeCode == 201 || typeCode == 202) {
                            cameraActivity.recognizeMode = "general";
                        } else {
                            cameraActivity.recognizeMode = "smartType";
                        }
                        // Called only after cameraType and recognizeMode are set, so the activity
                        // sees the new values.
                        cameraActivity.onTypeChanged(cameraTypeListener.typeData);
                    }
                    // Updated after the distance is worked out, because that step needs the old
                    // position.
                    selectedPosition = position;
                    //修改类型后再重新赋值
                    for (int j = 0; j < getChildCount(); j++) {
                        // Child index j matches item index because cells were added in list order.
                        TextView textView = getChildAt(j).findViewById(R.id.tv_label);
                        if (selectedPosition == j) {
                            textView.setTextColor(getResources().getColor(R.color.colorAccent));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }
        //相对位置
        int offset = itemWidth / 2 - CustomApplication.shortSide / 2;
        // The offset puts item 0's centre at the middle of the short side. With itemWidth 240 and
        // shortSide 1080 it is 120 - 540 = -420, and a -420 scroll moves the content 420 px
        // forward. The scroll is immediate, and later clicks scroll relative to it.
        scrollTo(getOrientation() == HORIZONTAL ? offset : 0, getOrientation() == HORIZONTAL ? 0 : offset);
    }

    public void setTypeSelect(ScrollListener scrollListener) {
        typeListener = scrollListener;
    }

    /**
     * Pairs the label shown in a cell with the type code a click passes to the camera activity.
     */
    public static class TypeSelectItem {

        public TypeSelectItem(int type, String name) {
            label = name;
            typeCode = type;
        }

        public int typeCode;
        public String label;
    }
}
