/*
 * Home screen: restores the stored settings into AllUtilsValue, shows its layout, and starts the
 * screen that matches the button pressed.
 */
package com.soltavia.myphotokeyboardfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The app's home: restores the saved settings and opens each screen.
 */
public class SelectImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AllUtilsValue.restoreSettings(this);
		setContentView(R.layout.select_image_activity);
	}

	// onClick of the home screen's buttons
	public void openScreen(View v) {
		Intent intent;
		// Any button other than the three named opens the preview screen; with the false flags,
		// Back on the settings and font screens only finishes them (see Screens.checkBackFlag).
		if (v.getId() == R.id.btnSettings)
			intent = new Intent(this, KeyboardIMESettingActivity.class).putExtra("backflg", false);
		else if (v.getId() == R.id.btnFonts)
			intent = new Intent(this, SelectFontActivity.class).putExtra("fontflg", false);
		else if (v.getId() == R.id.btnLanguages)
			intent = new Intent(this, LanguageSelectActivity.class);
		else
			intent = new Intent(this, PreviewActivity.class);
		startActivity(intent);
	}
}
