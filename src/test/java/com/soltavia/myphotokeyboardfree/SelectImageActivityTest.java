/*
 * Checks that starting the home screen copies each stored preference into AllUtilsValue, while
 * fields whose keys were never stored keep the values they already had.
 */
package com.soltavia.myphotokeyboardfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

	@Test
	public void startRestoresStoredSettingsAndKeepsDefaultsForTheRest() {
		// Fields are set first because a key that is absent leaves its field at its current value.
		AllUtilsValue.isSoundOn = false;
		AllUtilsValue.isCapsOn = true;
		AllUtilsValue.DynamicKeyboardHeight = -1;
		AllUtilsValue.DynamicKeyboardHeightLandScape = -1;
		AllUtilsValue.tmpthemeTextColor[0] = AllUtilsValue.themeTextColor[0];
		// No key is written for caps or the landscape height, so these must stay true and -1.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("soundEnable", true).putInt("progress", 80).putFloat("soundLevel", 0.8f)
				.putInt("keyboardHeight", 700).putInt("progressDefault", 3)
				.putInt("suggetiontextsize", 17).putBoolean("isTextColorSet", true)
				.putString("textcolor", "#123456,").putString("previewtextcolor", "#abcdef,")
				.putString("selectedFont", "Play Font").commit();

		// setup runs onCreate, which does the restore.
		Robolectric.buildActivity(SelectImageActivity.class).setup();

		assertTrue(AllUtilsValue.isSoundOn);
		assertTrue(AllUtilsValue.isCapsOn);
		assertEquals(80, AllUtilsValue.progress);
		assertEquals(0.8f, AllUtilsValue.mFxVolume, 0.0001f);
		assertEquals(700, AllUtilsValue.DynamicKeyboardHeight);
		assertEquals(3, AllUtilsValue.progressDefault);
		assertEquals(-1, AllUtilsValue.DynamicKeyboardHeightLandScape);
		assertEquals(17, AllUtilsValue.suggestiontextsize);
		assertTrue(AllUtilsValue.isTextColorSet);
		// The stored "#123456," splits into one colour for the one theme, because split drops the
		// empty string after the trailing comma.
		assertArrayEquals(new String[] { "#123456" }, AllUtilsValue.tmpthemeTextColor);
		assertArrayEquals(new String[] { "#abcdef" }, AllUtilsValue.tmppreviewTextColor);
		assertEquals("Play Font", AllUtilsValue.selectedFont);
	}
}
