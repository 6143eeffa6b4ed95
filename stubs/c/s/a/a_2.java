// Stand-in for Matisse's entry class (com.zhihu.matisse.Matisse, obfuscated c.s.a.a in this build):
// holds the activity that starts the picker and reads the picker's result back.
package c.s.a;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class a_2 {

    /** Result extra: the chosen items (c.s.a.g.a.c_2, with their paths in field a). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection_item";

    final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** obtainResult: the items the picker returned, or null when the intent holds none. */
    public static ArrayList<c.s.a.g.a.c_2> a(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }
}
