/*
 * A camera screen with no overrides, running CameraActivity's behavior unchanged.
 */
package com.mn.idphoto.ui.activity.scan;

import com.mn.idphoto.lib.camera.CameraActivity;

public class ScanDrivingLisenceActivity extends CameraActivity {
}
