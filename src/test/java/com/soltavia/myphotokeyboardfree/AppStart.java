package com.soltavia.myphotokeyboardfree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, through the MAIN/LAUNCHER intent that the manifest names, and
 * prints what its screen shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity home = launch();
		System.out.println(home.getTitle() + " (" + home.getClass().getName() + ")");
		print(home.getWindow().getDecorView());
	}

	/** The activity that the launcher intent starts. */
	static Activity launch() throws Exception {
		// setPackage limits resolution to this app, so only its own launcher activity can match.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name;
		// The class name makes the intent explicit, as the system's start would be. setup runs
		// create, start and resume.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				launch.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
	}

	static void print(View view) {
		// isShown skips hidden views, including those under a hidden parent.
		if (view instanceof TextView && view.isShown())
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		// Walks depth first in child order, so lines print in layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
