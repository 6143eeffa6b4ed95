package app.idphoto.util;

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

}
