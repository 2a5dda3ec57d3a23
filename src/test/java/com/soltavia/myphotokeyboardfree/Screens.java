package com.soltavia.myphotokeyboardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens as a user does, from the home screen, and checks what they share. */
class Screens {

	/** Starts the launcher activity, clicks one of its buttons and opens the screen it starts. */
	static <T extends Activity> T openFromHome(int button, Class<T> screen) throws Exception {
		Activity home = AppStart.launch();
		home.findViewById(button).performClick();
		// The screen is built from the intent the click started, so it receives that intent's
		// extras.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The share/rate popup: share sends a chooser; rate opens the web page when nothing takes market:. */
	static void checkSharePopup(Activity screen) {
		String page = "play.google.com/store/apps/details?id=" + screen.getPackageName();
		clickPopupItem(screen, 0);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + page));

		// From here on, starting an intent that nothing resolves fails. The market: intent then
		// fails and the web fallback runs.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + page));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the http page resolves, to a made-up browser.
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
		clickPopupItem(screen, 1);
		assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
		// Rate must start exactly one activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Back finishes the screen, and with its flag set also starts the home screen. */
	static void checkBackFlag(Class<? extends Activity> screen, String flagExtra) {
		// Both flag values are checked on a fresh screen.
		for (boolean flag : new boolean[] { true, false }) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
					.putExtra(flagExtra, flag);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			activity.findViewById(R.id.BackButton).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertTrue(activity.isFinishing());
			if (flag)
				assertEquals(SelectImageActivity.class.getName(), next.getComponent().getClassName());
			else
				assertNull(next);
		}
	}

	private static void clickPopupItem(Activity screen, int position) {
		screen.findViewById(R.id.btnkeyboardSetting).performClick();
		ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.listView1);
		// No row view is needed; only the position reaches the click listener.
		items.performItemClick(null, position, position);
	}
}
