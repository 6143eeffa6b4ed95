// Stand-in for Matisse's IncapableCause: why a filter refused an item, and how the picker shows it
// (0 toast, 1 dialog, 2 not at all).
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
