/*
 * A camera screen whose only override passes creation straight to CameraActivity, so it behaves
 * the same.
 */
package com.mn.idphoto.ui.activity.scan;

import android.os.Bundle;

import com.mn.idphoto.lib.camera.CameraActivity;

public class CetsActivity extends CameraActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
