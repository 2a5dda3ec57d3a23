// Stand-in for the support library's ActionBarActivity (appcompat-v7 is not served by any registry
// here): a plain Activity, whose default theme has an action bar.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
