/*
 * Checks the font screen opened from home: it must show 33 rows with the chosen font checked, and
 * a tap must move the choice to the tapped font in both AllUtilsValue and the preferences. The
 * shared popup check and the back check under "fontflg" run as on the other screens.
 */
package com.soltavia.myphotokeyboardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFontActivityTest {

	@Test
	public void tappedFontBecomesTheChoice() throws Exception {
		// Reset because the static field keeps an earlier test's choice; row 0 is then expected to
		// be checked.
		AllUtilsValue.selectedFont = "Default";
		SelectFontActivity screen = Screens.openFromHome(R.id.btnFonts, SelectFontActivity.class);
		ListView list = screen.findViewById(R.id.fontlist);
		ListAdapter adapter = list.getAdapter();
		assertEquals(33, adapter.getCount());
		assertTrue(((CompoundButton) adapter.getView(0, null, list)).isChecked());

		CompoundButton pinyon = (CompoundButton) adapter.getView(5, null, list);
		assertEquals("Pinyon Font", pinyon.getText().toString());
		// The click runs the adapter's listener, which stores the name and refreshes the list.
		pinyon.performClick();
		assertEquals("Pinyon Font", AllUtilsValue.selectedFont);
		assertEquals("Pinyon Font", PreferenceManager.getDefaultSharedPreferences(screen)
				.getString("selectedFont", null));
		// Fresh views show the check moved from row 0 to row 5.
		assertTrue(((CompoundButton) adapter.getView(5, null, list)).isChecked());
		assertFalse(((CompoundButton) adapter.getView(0, null, list)).isChecked());
	}

	@Test
	public void sharePopup() throws Exception {
		Screens.checkSharePopup(Screens.openFromHome(R.id.btnFonts, SelectFontActivity.class));
	}

	@Test
	public void backOpensHomeWhenFlagged() {
		Screens.checkBackFlag(SelectFontActivity.class, "fontflg");
	}
}
