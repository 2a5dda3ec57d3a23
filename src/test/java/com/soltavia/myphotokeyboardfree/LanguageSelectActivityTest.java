/*
 * Checks the language screen opened from home with no languages stored. Its list must have 46
 * rows, and checking or unchecking a row must edit both AllUtilsValue.langueges and the adapter of
 * chosen names; the share popup must work as on the other screens.
 */
package com.soltavia.myphotokeyboardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectActivityTest {

	LanguageSelectActivity screen;

	@Before
	public void open() throws Exception {
		// Cleared so that only what the screen itself adds on opening counts as chosen.
		AllUtilsValue.langueges.clear();
		screen = Screens.openFromHome(R.id.btnLanguages, LanguageSelectActivity.class);
	}

	@Test
	public void rowsToggleTheirLanguages() {
		ListView list = screen.findViewById(R.id.listlang);
		ListAdapter adapter = list.getAdapter();
		assertEquals(46, adapter.getCount());
		// Views are taken from the adapter without a recycled view, so each call shows the current
		// state.
		assertTrue(((CompoundButton) adapter.getView(2, null, list)).isChecked());
		CompoundButton arabic = (CompoundButton) adapter.getView(3, null, list);
		assertEquals("Arabic", arabic.getText().toString());
		assertFalse(arabic.isChecked());

		// Clicking toggles the check, which fires the row's listener.
		arabic.performClick();
		assertTrue(AllUtilsValue.langueges.contains("Arabic.3"));
		// Arabic is the fourth chosen name, at index 3, so the screen chose three languages on
		// opening, among them rows 0 and 2.
		assertEquals("Arabic", AllUtilsValue.langAdapter.getItem(3));
		assertTrue(((CompoundButton) adapter.getView(3, null, list)).isChecked());

		((CompoundButton) adapter.getView(0, null, list)).performClick();
		assertFalse(AllUtilsValue.langueges.contains("English.0"));
		// Unchecking English leaves three of the four names.
		assertEquals(3, AllUtilsValue.langAdapter.getCount());
	}

	@Test
	public void sharePopup() {
		Screens.checkSharePopup(screen);
	}
}
