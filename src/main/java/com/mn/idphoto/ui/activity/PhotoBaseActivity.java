/*
 * Starts SplashActivity each time the system restores this activity's saved state; the restored
 * activity itself is not finished.
 */
package com.mn.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PhotoBaseActivity extends Activity {
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		setSplash();
	}

	protected void setSplash() {
		Intent intent = new Intent(PhotoBaseActivity.this,
				SplashActivity.class);
		startActivity(intent);
	}
}
