// Stand-in for Matisse's entry class: holds the activity that starts the picker and reads the
// picker's result back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public class Matisse {

    /** Result extra: the chosen items (Item, with their file paths). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection_item";

    final Activity activity;

    public Matisse(Activity activity) {
        this.activity = activity;
    }

    /** The items the picker returned, or null when the intent holds none. */
    public static ArrayList<Item> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }
}
