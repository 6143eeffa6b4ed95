package app.idphoto.util;

import android.view.View;

import com.mn.idphoto.MainActivity;
import com.mn.idphoto.ui.fragment.CalendarFragment;

public class CalendarFragmentCallback implements CalendarFragment.CalendarCallback {

    /**
     * Activity this callback was created for, set once in the constructor.
     */
    public final MainActivity activity;

    public CalendarFragmentCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The calendar title shows the chosen day's month; "back to today" shows unless it is today.
     */
    @Override
    public void onCalendarChange(int year, int month, int dateline) {
        activity.tvCalendarDate.setText(year + "年" + month + "月");
        if (AiDataUtil.getTodayDateline().equals("" + dateline)) {
            activity.rlTotoday.setVisibility(View.GONE);
        } else {
            activity.rlTotoday.setVisibility(View.VISIBLE);
        }
    }
}
