package com.garroto.djsd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellavan.tools.ResUtil;

public class  KunyouSplashActivity extends Activity {
	private static final long SPLASH_TIMEOUT = 2000; // 2 seconds in milliseconds
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the layout lookup by name on the next call, so the resource context is
		// already set.
		ResUtil.init(getApplicationContext());
		// Set the layout designed for splash screen
		setContentView(ResUtil.getLayout("kunyou_splash_garroto_layout"));

		// Delay and then launch the game activity
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run () {
				Intent intent = new Intent(KunyouSplashActivity.this, MyActivity.class);
				startActivity(intent);
				// Finishing removes the splash from the back stack, so Back in the game never
				// returns here.
				finish();
			}
		}, SPLASH_TIMEOUT);
	}
}
