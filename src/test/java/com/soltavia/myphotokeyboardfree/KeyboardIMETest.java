/*
 * Drives the keyboard service against the preview screen's text field on a 1080 x 1920 screen. A
 * height chosen on a settings bar must reach the keypad through the stored preferences, unchosen
 * heights must take the orientation defaults, and the rows must be laid out to fit the height.
 * startOn repeats the system's start sequence, and keypad and rows read the result back for the
 * checks.
 */
package com.soltavia.myphotokeyboardfree;

import static org.junit.Assert.assertEquals;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.TreeSet;

// a 1080 x 1920 screen at 3x
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeyboardIMETest {

	/** Starts the keyboard on the preview screen's field, as the system does when it is tapped. */
	static KeyboardIME startOn(EditText field) throws Exception {
		// create runs onCreate, which restores the stored settings into AllUtilsValue.
		KeyboardIME ime = Robolectric.buildService(KeyboardIME.class).create().get();
		ime.setInputView(ime.onCreateInputView());
		EditorInfo info = new EditorInfo();
		InputConnection connection = field.onCreateInputConnection(info);
		// doStartInput is not public, so it is called by reflection to bind the field's
		// connection, which onKey later fetches through getCurrentInputConnection.
		Method start = InputMethodService.class.getDeclaredMethod("doStartInput",
				InputConnection.class, EditorInfo.class, boolean.class);
		start.setAccessible(true);
		start.invoke(ime, connection, info, false);
		// Called after binding, so the keypad is built for the current orientation.
		ime.onStartInputView(info, false);
		return ime;
	}

	static EditText previewField() throws Exception {
		return Screens.openFromHome(R.id.btnPreview, PreviewActivity.class).findViewById(R.id.editor);
	}

	static MyKeypadDataView keypad(KeyboardIME ime) {
		return (MyKeypadDataView) ime.keyboardView.getKeyboard();
	}

	/** The rows' tops, checking that every key has the given height. */
	static String rows(MyKeypadDataView keypad, int keyHeight) {
		TreeSet<Integer> rows = new TreeSet<Integer>();
		for (Keyboard.Key key : keypad.getKeys()) {
			assertEquals(keyHeight, key.height);
			// The rows are the distinct key tops, sorted by the TreeSet.
			rows.add(key.y);
		}
		return rows.toString();
	}

	@Test
	public void keyboardTakesTheHeightChosenInSettingsAndTypes() throws Exception {
		KeyboardIMESettingActivity settings = Screens.openFromHome(R.id.btnSettings,
				KeyboardIMESettingActivity.class);
		// Position 0 stores 600 in the preferences.
		KeyboardIMESettingActivityTest.slide((SeekBar) settings.findViewById(R.id.seekBarHeight), 0);
		AllUtilsValue.DynamicKeyboardHeight = -1; // the keyboard reads it back from the settings saved

		EditText field = previewField();
		KeyboardIME ime = startOn(field);
		MyKeypadDataView keypad = keypad(ime);
		// The stored 600 reaches the keypad through the restore in onCreate.
		assertEquals(600, keypad.getHeight());
		// four rows of 150: gap 150 / 11 = 13, key 150 - 13 / 1.5 = 141
		assertEquals("[0, 154, 308, 462]", rows(keypad, 141));

		// 'x' is typed and then deleted, and 10 commits a newline, leaving "hi \n".
		for (int code : new int[] { 'h', 'i', ' ', 'x', Keyboard.KEYCODE_DELETE, 10 })
			ime.onKey(code, new int[] { code });
		assertEquals("hi \n", field.getText().toString());
	}

	@Test
	public void unchosenHeightsTakeTheDefaultsAndLandscapeItsOwn() throws Exception {
		AllUtilsValue.DynamicKeyboardHeight = -1;
		AllUtilsValue.DynamicKeyboardHeightLandScape = -1;
		EditText field = previewField();
		// 640 = 1920 / 3 in portrait; in landscape the width is 1920, so the default is 1920 / 2 =
		// 960.
		assertEquals(640, keypad(startOn(field)).getHeight());
		// The new orientation applies to later startOn calls, and each call builds a new keypad at
		// the new height.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(960, keypad(startOn(field)).getHeight());
		AllUtilsValue.DynamicKeyboardHeightLandScape = 500;
		assertEquals(500, keypad(startOn(field)).getHeight());
	}

	@Test
	public void rowsFollowANewHeightAndTheLayoutsOwnWithoutOne() throws Exception {
		AllUtilsValue.DynamicKeyboardHeight = -1;
		MyKeypadDataView keypad = keypad(startOn(previewField()));
		// setkeyBoardHeight lays out an existing keypad with the same rows as one built at 600.
		keypad.setkeyBoardHeight(600);
		assertEquals("[0, 154, 308, 462]", rows(keypad, 141));
		// qwerty.xml: four rows of 50dp
		MyKeypadDataView own = new MyKeypadDataView(RuntimeEnvironment.getApplication(), R.xml.qwerty);
		// At 3x, 50dp is 150 px, so the layout's own height is 4 x 150 = 600, with keys of 150 and
		// no gap.
		assertEquals(600, own.getHeight());
		assertEquals("[0, 150, 300, 450]", rows(own, 150));
	}
}
