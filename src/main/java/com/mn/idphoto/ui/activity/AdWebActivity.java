/*
 * A WebviewActivity subclass whose onCreate only calls the parent, adding no behaviour of its own.
 */
package com.mn.idphoto.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 广告Web
 */

public class AdWebActivity extends WebviewActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
