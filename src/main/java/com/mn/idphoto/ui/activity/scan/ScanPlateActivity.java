/*
 * Has no members of its own; all behavior comes from CameraActivity.
 */
package com.mn.idphoto.ui.activity.scan;

import com.mn.idphoto.lib.camera.CameraActivity;

public class ScanPlateActivity extends CameraActivity {
}
