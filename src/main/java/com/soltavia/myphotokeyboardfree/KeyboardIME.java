/*
 * Runs the input method. onCreate loads the stored settings into AllUtilsValue and
 * onCreateInputView builds the KeyboardView. Each onStartInputView then builds a new
 * MyKeypadDataView from R.xml.qwerty, sized for the current orientation. Presses arrive at onKey,
 * which deletes one character before the cursor for KEYCODE_DELETE and commits any other code as
 * one character; the remaining listener callbacks do nothing.
 */
package com.soltavia.myphotokeyboardfree;

import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The keyboard: shows a MyKeypadDataView at the height chosen in the settings and types its keys.
 */
public class KeyboardIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

	KeyboardView keyboardView;

	@Override
	public void onCreate() {
		super.onCreate();
		// Read when the service is created, so the stored heights apply even when no app screen
		// has run in this process.
		AllUtilsValue.restoreSettings(this);
	}

	@Override
	public View onCreateInputView() {
		keyboardView = new KeyboardView(this, null);
		keyboardView.setOnKeyboardActionListener(this);
		return keyboardView;
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		// With the tests' 1080 x 1920 screen the defaults are 1920 / 3 = 640 in portrait and 1920
		// / 2 = 960 in landscape, where the width is 1920; a chosen height such as 600 is used
		// unchanged.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int height;
		// -1 is a height not chosen yet: the settings' defaults then apply
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			height = AllUtilsValue.DynamicKeyboardHeightLandScape == -1 ? metrics.widthPixels / 2
					: AllUtilsValue.DynamicKeyboardHeightLandScape;
		else
			height = AllUtilsValue.DynamicKeyboardHeight == -1 ? metrics.heightPixels / 3
					: AllUtilsValue.DynamicKeyboardHeight;
		// A new keypad on every start, so a height changed in the settings takes effect at the
		// next start; keyboardView must already have been built by onCreateInputView.
		keyboardView.setKeyboard(new MyKeypadDataView(this, R.xml.qwerty, height, 0));
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		// Any other code is cast to char and committed, e.g. 'h' commits "h" and 10 commits a
		// newline.
		if (primaryCode == Keyboard.KEYCODE_DELETE)
			ic.deleteSurroundingText(1, 0);
		else
			ic.commitText(String.valueOf((char) primaryCode), 1);
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
