// Stand-in for Matisse's Filter: the picker asks each filter about an item before selecting it; a
// cause back means the item is refused and the cause is shown.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

public abstract class Filter {
    /** Null when the item may be selected. */
    public abstract IncapableCause filter(Context context, Item item);
}
