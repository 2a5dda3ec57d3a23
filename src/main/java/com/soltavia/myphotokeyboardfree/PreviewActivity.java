/*
 * Shows the activity_preview layout as a bare screen, with no listeners or data wiring in
 * onCreate.
 */
package com.soltavia.myphotokeyboardfree;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.EditText;
import android.widget.ImageButton;

public class PreviewActivity extends ActionBarActivity {

	public static  PreviewActivity act=null;
	EditText editor;
	ImageButton moretheme,preview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		
	}
	
}
