/*
 * Checks the settings screen, opened from home on a 1080 x 1920 screen. Each check box must write
 * its preference key and AllUtilsValue field, and each bar must write the volume, the two heights
 * or the suggestion text size. The colour pickers must start from the colours in use and store a
 * choice only on OK. Each test starts from unchosen heights and known colours, so the defaults and
 * swatches are predictable.
 */
package com.soltavia.myphotokeyboardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// a 1080 x 1920 screen at 3x, the settings' own example
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeyboardIMESettingActivityTest {

	KeyboardIMESettingActivity settings;
	SharedPreferences prefs;

	@Before
	public void open() throws Exception {
		// The fields are static and outlive each test; -1 makes the screen fill in its default
		// heights, checked below.
		AllUtilsValue.DynamicKeyboardHeight = -1;
		AllUtilsValue.DynamicKeyboardHeightLandScape = -1;
		// Known colours let the swatch checks compare exact values, 0xFF336699 and 0xFF112233.
		AllUtilsValue.tmpthemeTextColor[0] = "#336699";
		AllUtilsValue.tmppreviewTextColor[0] = "#112233";
		settings = Screens.openFromHome(R.id.btnSettings, KeyboardIMESettingActivity.class);
		prefs = PreferenceManager.getDefaultSharedPreferences(settings);
	}

	/**
	 * Imitates a finished drag: the bar moves, then the screen's listener gets the
	 * onStopTrackingTouch that a lifted finger would send.
	 */
	static void slide(SeekBar bar, int position) {
		bar.setProgress(position);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void checkBoxesWriteTheirKeysAndFields() {
		int[] boxes = { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5 };
		String[] keys = { "capsEnable", "prevEnable", "vibEnable", "soundEnable", "suggestionEnable" };
		boolean[] fields = new boolean[5];
		// Each box is clicked once and compared with the opposite of its earlier state, so the
		// test holds whatever that state was.
		for (int i = 0; i < 5; i++) {
			CheckBox box = settings.findViewById(boxes[i]);
			boolean before = box.isChecked();
			box.performClick();
			// The old state is passed as the default, so a missing key also fails the check.
			assertEquals(!before, prefs.getBoolean(keys[i], before));
			fields[i] = !before;
		}
		assertEquals(fields[0], AllUtilsValue.isCapsOn);
		assertEquals(fields[1], AllUtilsValue.isPreviewEnabled);
		assertEquals(fields[2], AllUtilsValue.isVibrateOn);
		assertEquals(fields[3], AllUtilsValue.isSoundOn);
		assertEquals(fields[4], AllUtilsValue.isSuggestionView);
	}

	@Test
	public void barsWriteVolumeHeightsAndTextSize() {
		SeekBar height = settings.findViewById(R.id.seekBarHeight);
		SeekBar land = settings.findViewById(R.id.seekBarLandHeight);
		// unchosen heights start at the defaults: a third of the height, half the width
		assertEquals(1, height.getProgress());
		// The screen opens in portrait, so 640 = 1920 / 3 and 540 = 1080 / 2.
		assertEquals(640, AllUtilsValue.DynamicKeyboardHeight);
		assertEquals(2, land.getProgress());
		assertEquals(540, AllUtilsValue.DynamicKeyboardHeightLandScape);

		// Heights expected at bar positions 0 to 4; position 1 gives the portrait default 640 and
		// position 2 the landscape default 540, matching the starting positions above.
		int[] portrait = { 600, 640, 870, 1080, 1200 };
		int[] landscape = { 480, 495, 540, 675, 735 };
		for (int position = 0; position <= 4; position++) {
			slide(height, position);
			assertEquals(portrait[position], AllUtilsValue.DynamicKeyboardHeight);
			assertEquals(portrait[position], prefs.getInt("keyboardHeight", 0));
			// The bar position is stored under its own key next to the height.
			assertEquals(position, prefs.getInt("progressDefault", -1));
			slide(land, position);
			assertEquals(landscape[position], AllUtilsValue.DynamicKeyboardHeightLandScape);
			assertEquals(landscape[position], prefs.getInt("keyboardHeightLand", 0));
			assertEquals(position, prefs.getInt("progressDefaultLand", -1));
		}

		// Volume: position 37 of 100 gives level 0.37, stored both as the position and as the
		// float.
		slide((SeekBar) settings.findViewById(R.id.seekBar1), 37);
		assertEquals(37, prefs.getInt("progress", 0));
		assertEquals(0.37f, prefs.getFloat("soundLevel", 0), 0.0001f);
		assertEquals(0.37f, AllUtilsValue.mFxVolume, 0.0001f);

		// Text size: position 6 is expected to give 16, in the field and under the key spelled
		// "suggetiontextsize".
		slide((SeekBar) settings.findViewById(R.id.seekBarTextSize), 6);
		assertEquals(16, AllUtilsValue.suggestiontextsize);
		assertEquals(16, prefs.getInt("suggetiontextsize", 0));
	}

	/**
	 * Returns the dialog that the button's click showed, as Robolectric recorded it.
	 */
	private AlertDialog openPicker(int button) {
		settings.findViewById(button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog picker, int button) {
		picker.getButton(button).performClick();
		// Idling the main looper runs the work posted by the button click before the assertions
		// read its results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the fill colour of a swatch whose background is a GradientDrawable; any other
	 * background makes the cast fail.
	 */
	private static int swatch(KeyboardIMESettingActivity settings, int view) {
		return ((GradientDrawable) settings.findViewById(view).getBackground()).getColor()
				.getDefaultColor();
	}

	@Test
	public void colorPickersStartAtTheColorInUseAndStoreTheChoice() {
		// Both swatches start at the colours set in open, made opaque.
		assertEquals(0xFF336699, swatch(settings, R.id.textColorview));
		assertEquals(0xFF112233, swatch(settings, R.id.previewColorview));

		AlertDialog picker = openPicker(R.id.textColorBtn);
		// the bars under the swatch are red, green and blue
		((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setProgress(0xFF);
		press(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals("#ff6699", AllUtilsValue.tmpthemeTextColor[0]);
		// Stored as one entry per theme, each followed by a comma, the form that
		// AllUtilsValue.restoreColors splits.
		assertEquals("#ff6699,", prefs.getString("textcolor", null));
		assertEquals(true, prefs.getBoolean("isTextColorSet", false));
		assertEquals(0xFFFF6699, swatch(settings, R.id.textColorview));
		// The preview swatch must stay as it was.
		assertEquals(0xFF112233, swatch(settings, R.id.previewColorview));

		// OK with no bar moved stores the starting colour unchanged.
		press(openPicker(R.id.ChngePreviewColorBtn), DialogInterface.BUTTON_POSITIVE);
		assertEquals("#112233,", prefs.getString("previewtextcolor", null));
	}

	@Test
	public void cancelledPickerChangesNothing() {
		AlertDialog picker = openPicker(R.id.ChngePreviewColorBtn);
		((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(2)).setProgress(0xFF);
		// Cancel after moving the green bar: field, preference and swatch must all keep the old
		// colour.
		press(picker, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("#112233", AllUtilsValue.tmppreviewTextColor[0]);
		// On cancel no key is written at all, not even the old value.
		assertNull(prefs.getString("previewtextcolor", null));
		assertEquals(0xFF112233, swatch(settings, R.id.previewColorview));
	}

	@Test
	public void sharePopup() {
		Screens.checkSharePopup(settings);
	}

	@Test
	public void backOpensHomeWhenFlagged() {
		// Runs the back check with the extra "backflg" both true and false.
		Screens.checkBackFlag(KeyboardIMESettingActivity.class, "backflg");
	}
}
