/*
 * Binds CalendarFragment's nine view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills each field through Butter Knife's
 * Utils.findRequiredViewAsType, which fails if a view is missing or of the wrong class. So the
 * layout must contain every id used here, with the matching view type.
 */
package com.mn.idphoto.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;
import com.necer.calendar.Miui9Calendar;

public class CalendarFragment_ViewBinding implements Unbinder {
    /**
     * Held only to clear its fields in unbind; set to null there to mark the binding as released.
     */
    public CalendarFragment target;

    @UiThread
    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        target.muiCalendar = Utils.findRequiredViewAsType(source, R.id.mui_calendar, "field 'muiCalendar'", Miui9Calendar.class);
        target.rlMemo = Utils.findRequiredViewAsType(source, R.id.rl_memo, "field 'rlMemo'", RelativeLayout.class);
        target.rlDocumentHistory = Utils.findRequiredViewAsType(source, R.id.rl_document, "field 'rlDocumentHistory'", RelativeLayout.class);
        target.rlTextHistory = Utils.findRequiredViewAsType(source, R.id.rl_text_history, "field 'rlTextHistory'", RelativeLayout.class);
        target.rlImageHistory = Utils.findRequiredViewAsType(source, R.id.rl_image_history, "field 'rlImageHistory'", RelativeLayout.class);
        target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_history, "field 'tvImageCount'", TextView.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_history, "field 'tvTextCount'", TextView.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
        target.tvDocCount = Utils.findRequiredViewAsType(source, R.id.tv_doc_count, "field 'tvDocCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        // unbind may run only once: the first call clears target, so a second call throws here
        // instead of touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the fragment's references to the destroyed view tree.
        target.muiCalendar = null;
        target.rlMemo = null;
        target.rlDocumentHistory = null;
        target.rlTextHistory = null;
        target.rlImageHistory = null;
        target.tvImageCount = null;
        target.tvTextCount = null;
        target.tvMemo = null;
        target.tvDocCount = null;
    }
}
