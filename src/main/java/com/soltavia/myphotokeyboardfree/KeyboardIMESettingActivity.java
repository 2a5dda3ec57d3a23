/*
 * Shows and stores the keyboard's user settings: on/off switches, sound volume, keyboard height
 * for both orientations, suggestion text size, and theme text colors. onCreate measures the
 * display, binds the views from the shared static values in AllUtilsValue, then attaches the
 * listeners. Each listener writes the changed value both to the default SharedPreferences, through
 * one shared editor, and back into the matching AllUtilsValue static field. Color changes go from
 * a picker click through openDialog to displayColor, which rewrites the per-theme color arrays and
 * saves them as comma-joined strings. An overflow menu offers sharing and store links, and the
 * back button may show an interstitial ad and reopen SelectImageActivity.
 */
package com.soltavia.myphotokeyboardfree;

import static com.soltavia.myphotokeyboardfree.AllUtilsValue.*;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.soltavia.myphotokeyboardfree.colorPicker.ColorDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class KeyboardIMESettingActivity extends Activity {

	ImageButton btnBack;
	ImageButton btnSetting;
	CheckBox chkCapsOnOff;
	CheckBox chkPreviewOnOff;
	CheckBox chkVibrateOnOff;
	CheckBox chkSoundOnOff;
	CheckBox chkSuggestionOnOff;

	SeekBar soundVolume;
	/**
	 * One editor, created once in onCreate, is reused by every listener; each one puts its values
	 * and then applies or commits them.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	private com.google.android.gms.ads.InterstitialAd iad;
	AdRequest adRequest;
	/**
	 * Read from the launching intent's "backflg" extra; when true, onBackPressed starts
	 * SelectImageActivity before this screen closes.
	 */
	boolean flag = false;

	SeekBar heightSeeker;
	/**
	 * Raw display height in pixels, used as the base for portrait height options 0, 2, 3 and 4.
	 */
	int screenHieght = 0;
	int defaultKeyboardHeight = 0;
	int defaultKeyboardHeightland = 0;
	SeekBar landheightSeeker;
	SeekBar SuggetionTextSize;
	/**
	 * Full display width in pixels, the base that landscape options 3 and 4 subtract their margins
	 * from.
	 */
	int landscapeKeyboardHeight = 0;

	View textColorview;
	/**
	 * Working color shared by the picker click handlers, openDialog and displayColor. Each click
	 * sets it to the swatch's color before the dialog opens, and onOk replaces it before
	 * displayColor reads it.
	 */
	int color = Color.YELLOW;
	View previewTextColorview;
	/**
	 * Item order matters: onItemClick treats position 0 as the share action and position 1 as the
	 * store link.
	 */
	String[] arr = { "Tell Your Friend", "Rate Us" };

	// Method for create keyboard IME setting activity
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keypad_setting_activity);

		// The interstitial is requested as soon as the screen opens so it has time to load;
		// onBackPressed shows it only if isLoaded() is true by then.
		iad = new com.google.android.gms.ads.InterstitialAd(
				KeyboardIMESettingActivity.this);
		iad.setAdUnitId(getString(R.string.keyboardinterstitial));

		adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);

		// This local request shadows the field and is used only for the banner, so the banner and
		// the interstitial get separate requests.
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// get default keyboard size according to screen size
		defaultKeyboardHeight = metrics.heightPixels / 3;
		defaultKeyboardHeightland = metrics.widthPixels / 2;
		landscapeKeyboardHeight = metrics.widthPixels;
		screenHieght = metrics.heightPixels;

		prefs = PreferenceManager
				.getDefaultSharedPreferences(KeyboardIMESettingActivity.this);
		edit = prefs.edit();
		// getExtras() is used without a null check, so this screen expects every launching intent
		// to carry extras.
		flag = getIntent().getExtras().getBoolean("backflg");

		// Views are bound and their checked states and progress restored before any listener is
		// attached, so restoring values does not fire the listeners and rewrite preferences.
		bindViews();
		bindOtherViews();

		// call back listener for check box click
		chkSuggestionOnOff
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@SuppressLint("NewApi")
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// apply() saves in the background and commit() saves synchronously;
						// isUpHoneycomb picks between them, and every save in this class follows
						// the same pattern. The static field is updated too, so shared code sees
						// the new value without reading preferences again.
						edit.putBoolean("suggestionEnable", isChecked);
						if (isUpHoneycomb)
							edit.apply();
						else
							edit.commit();
						isSuggestionView = isChecked;
					}
				});

		// call back listener for check box click
		chkSoundOnOff.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@SuppressLint("NewApi")
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("soundEnable", isChecked);
				if (isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
				isSoundOn = isChecked;
			}
		});

		// call back listener for check box click
		chkVibrateOnOff.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("vibEnable", isChecked);
				if (isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
				isVibrateOn = isChecked;
			}
		});

		// call back listener for check box click
		chkPreviewOnOff
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						edit.putBoolean("prevEnable", isChecked);
						if (isUpHoneycomb)
							edit.apply();
						else
							edit.commit();
						isPreviewEnabled = isChecked;
					}
				});

		// call back listener for check box click
		chkCapsOnOff.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("capsEnable", isChecked);
				if (isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
				isCapsOn = isChecked;
			}
		});

		// call back listener for seeekbar value changes
		soundVolume.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// This assigns the shared static progress field, not a local variable; bindViews
				// reads it back to restore the bar the next time the screen opens.
				progress = soundVolume.getProgress();
				float divideval = 100;
				// The 0 to 100 bar is scaled to a 0.0 to 1.0 volume, so 75 becomes 0.75. Both the
				// raw progress and the float are saved.
				float pro = progress / divideval;
				mFxVolume = pro;
				edit.putInt("progress", progress);
				edit.putFloat("soundLevel", pro);
				if (isUpHoneycomb)
					edit.apply();
				else
					edit.commit();

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});

		// call back listener for keyboard default click back

		btnBack.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		btnSetting.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPopupMenu(KeyboardIMESettingActivity.this.getApplicationContext(),btnSetting);
			}
		});

		// call back listener for default height seekbar
		heightSeeker.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// The bar has five steps (max 4). Step 1 is the one-third default, step 0 is a
				// reduced height, and steps 2 to 4 subtract smaller and smaller dp margins from
				// the screen height, so each higher step gives a taller keyboard.
				int progress = heightSeeker.getProgress();
				int keyboardMargin;
				switch (progress) {
				case 4:
					keyboardMargin = DpToPx(
							KeyboardIMESettingActivity.this
									.getApplicationContext(), 240);

					// Example: if DpToPx returns 720 for 240 on a 1920-pixel-high screen, the
					// height becomes 1920 - 720 = 1200.
					DynamicKeyboardHeight = screenHieght - keyboardMargin;
					break;
				case 3:
					keyboardMargin = DpToPx(
							KeyboardIMESettingActivity.this
									.getApplicationContext(), 280);

					DynamicKeyboardHeight = screenHieght - keyboardMargin;
					break;
				case 2:
					keyboardMargin = DpToPx(
							KeyboardIMESettingActivity.this
									.getApplicationContext(), 350);

					DynamicKeyboardHeight = screenHieght - keyboardMargin;
					break;
				case 1:
					DynamicKeyboardHeight = defaultKeyboardHeight;

					break;
				case 0:
					keyboardMargin = AllUtilsValue.DpToPx(
							getApplicationContext(), 140);
					// Example: if DpToPx returns 420 for 140 and the screen is 1920 pixels high,
					// the height is (1920 - 420) / 2.5 = 600, truncated to an int.
					DynamicKeyboardHeight = (int) ((screenHieght - keyboardMargin) / 2.5);
					break;

				default:
					DynamicKeyboardHeight = defaultKeyboardHeight;
					break;
				}

				// The step is saved along with the pixel height so bindOtherViews can put the bar
				// back on the same step.
				progressDefault = progress;
				edit.putInt("keyboardHeight", DynamicKeyboardHeight);
				edit.putInt("progressDefault", progressDefault);
				if (isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});

		ImageButton back = (ImageButton) findViewById(R.id.BackButton);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		// call back listener for landscape height seekbar
		landheightSeeker
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

						// Landscape steps: 2 is the half-width default, 0 and 1 subtract small
						// margins from that default, and 3 and 4 subtract margins from the full
						// display width.
						int progress = landheightSeeker.getProgress();
						int keyboardMargin;
						switch (progress) {
						case 4:
							keyboardMargin = DpToPx(
									KeyboardIMESettingActivity.this
											.getApplicationContext(), 115);

							DynamicKeyboardHeightLandScape = landscapeKeyboardHeight
									- keyboardMargin;
							break;
						case 3:
							keyboardMargin = DpToPx(
									KeyboardIMESettingActivity.this
											.getApplicationContext(), 135);

							DynamicKeyboardHeightLandScape = landscapeKeyboardHeight
									- keyboardMargin;
							break;
						case 2:
							DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
							break;
						case 1:
							// progress is always 1 in this case, so the margin is just DpToPx of
							// 15.
							keyboardMargin = progress
									* DpToPx(
											KeyboardIMESettingActivity.this
													.getApplicationContext(),
											15);
							DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									- keyboardMargin;

							break;
						case 0:
							keyboardMargin = DpToPx(
									KeyboardIMESettingActivity.this
											.getApplicationContext(), 20);
							DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									- keyboardMargin;
							break;

						default:
							DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
							break;
						}

						// Saved for the same reason as progressDefault, so the landscape bar can
						// be restored.
						progressDefaultLand = progress;
						edit.putInt("keyboardHeightLand",
								DynamicKeyboardHeightLandScape);
						edit.putInt("progressDefaultLand", progressDefaultLand);
						if (isUpHoneycomb)
							edit.apply();
						else
							edit.commit();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

					}
				});
		
		
		//call bcack listener of textSize increasing decreasing
		SuggetionTextSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				int progress = SuggetionTextSize.getProgress();
				// The 0 to 9 bar maps to sizes 10 to 19; progress 4 saves size 14.
				suggestiontextsize = 10 + progress;
				edit.putInt("suggetiontextsize", suggestiontextsize);
				if (isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {

			}
		});
		

	}

	@SuppressLint("NewApi")
	public void openPopupMenu(Context context, ImageButton anchor) {
		// The popup is built from a fresh layout on each call, so every click on the settings
		// button creates a new list and window.
		LayoutInflater inflater = null;
		inflater = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_item_view, null);
		final ListView ls = (ListView) layout.findViewById(R.id.listView1);
		ls.setAdapter(new ArrayAdapter<>(getApplicationContext(),
				R.layout.menu_list_item_view, R.id.textdata, arr));
		// The last argument makes the popup focusable, so it takes key and touch focus while it is
		// shown.
		final PopupWindow mDropdown = new PopupWindow(layout,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		// The x and y offsets come from dimension resources and are cast to int, which drops any
		// fraction of a pixel.
		mDropdown.showAsDropDown(anchor,
				(int) getResources().getDimension(R.dimen.popup_x),
				(int) getResources().getDimension(R.dimen.popup_y));
		ls.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View arg1, int pos,
					long id) {
				switch (pos) {
				case 0:
					try {
						// Builds a plain-text share whose body holds a store web link built from
						// this app's package name, and lets the user pick the target app.
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(
								Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.app_name));
						String sAux = "\nLet me recommend you this application\n\n";

						sAux = sAux
								+ "https://play.google.com/store/apps/details?id=" + context.getPackageName()+" \n\n";

						i.putExtra(Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i, "Choose one"));
					} catch (Exception e) {
					}
					mDropdown.dismiss();
					break;
				case 1:
					// Tries the market: scheme first; if no installed app handles it,
					// ActivityNotFoundException falls back to the same page over http.
					Uri uri = Uri.parse("market://details?id="
							+ context.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ context.getPackageName())));
					}
					mDropdown.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}

	// Method for bind all xml view
	private void bindViews() {
		btnBack = (ImageButton) findViewById(R.id.BackButton);
		btnSetting = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		chkCapsOnOff = (CheckBox) findViewById(R.id.checkBox1);
		chkPreviewOnOff = (CheckBox) findViewById(R.id.checkBox2);
		chkVibrateOnOff = (CheckBox) findViewById(R.id.checkBox3);
		chkSoundOnOff = (CheckBox) findViewById(R.id.checkBox4);
		chkSuggestionOnOff = (CheckBox) findViewById(R.id.checkBox5);
		soundVolume = (SeekBar) findViewById(R.id.seekBar1);

		// Restores each checkbox from its shared static flag; this runs before listeners exist, so
		// nothing is saved here.
		if (isSuggestionView) {
			chkSuggestionOnOff.setChecked(true);
		} else {
			chkSuggestionOnOff.setChecked(false);
		}

		if (isSoundOn) {
			chkSoundOnOff.setChecked(true);
		} else {
			chkSoundOnOff.setChecked(false);
		}

		if (isVibrateOn) {
			chkVibrateOnOff.setChecked(true);
		} else {
			chkVibrateOnOff.setChecked(false);
		}
		if (isPreviewEnabled) {
			chkPreviewOnOff.setChecked(true);
		} else {
			chkPreviewOnOff.setChecked(false);
		}
		if (isCapsOn) {
			chkCapsOnOff.setChecked(true);
		} else {
			chkCapsOnOff.setChecked(false);
		}

		// The bar runs from 0 to 100, the same range the volume listener divides by 100.
		soundVolume.setMax(100);
		soundVolume.setProgress(progress);
	}

	@Override
	public void onBackPressed() {
		// Showing the interstitial does not stop the rest of this method; the relaunch and the
		// normal back handling still run right after.
		if (iad.isLoaded()) {
			iad.show();
		}
		if(flag){
			// FLAG_ACTIVITY_NEW_TASK is added because the intent is built from the application
			// context.
			Intent flgIntent = new Intent(getApplicationContext(),SelectImageActivity.class);
			flgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(flgIntent);
		}
		super.onBackPressed();
		
	}

	// Method for binds other xml views
	@SuppressWarnings("deprecation")
	private void bindOtherViews() {
		heightSeeker = (SeekBar) findViewById(R.id.seekBarHeight);
		heightSeeker.setMax(4);
		// A value of -1 is the marker for no saved height yet; the default is then stored and the
		// bar is put on step 1, which the listener also maps to the default.
		if (AllUtilsValue.DynamicKeyboardHeight == -1) {
			AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight;
			heightSeeker.setProgress(1);
		} else {
			heightSeeker.setProgress(AllUtilsValue.progressDefault);
		}

		landheightSeeker = (SeekBar) findViewById(R.id.seekBarLandHeight);
		landheightSeeker.setMax(4);
		// Same -1 marker for landscape; the default step here is 2, the step the landscape
		// listener maps to defaultKeyboardHeightland.
		if (AllUtilsValue.DynamicKeyboardHeightLandScape == -1) {
			AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
			landheightSeeker.setProgress(2);
		} else {
			landheightSeeker.setProgress(AllUtilsValue.progressDefaultLand);
		}


		SuggetionTextSize = (SeekBar) findViewById(R.id.seekBarTextSize);
		SuggetionTextSize.setMax(9);
		// Reverses the listener's 10 + progress mapping; a saved size of 14 puts the bar on 4.
		SuggetionTextSize.setProgress(AllUtilsValue.suggestiontextsize % 10);
		
		
		textColorview = findViewById(R.id.textColorview);
		previewTextColorview = findViewById(R.id.previewColorview);
		textColorview.setBackgroundResource(R.drawable.roundrect);
		// mutate() gives this view its own copy of the drawable, so setting its color does not
		// change other views that use the same roundrect resource.
		GradientDrawable bgShape = (GradientDrawable)textColorview.getBackground().mutate();
		bgShape.setColor(Color.parseColor(tmpthemeTextColor[selectedThemeNo]));
		
			previewTextColorview.setBackgroundResource(R.drawable.roundrect);
			GradientDrawable bgShape1 = (GradientDrawable)previewTextColorview.getBackground().mutate();
			bgShape1.setColor(Color.parseColor(tmppreviewTextColor[selectedThemeNo]));

			
			ImageButton openTextColorPicker = (ImageButton)findViewById(R.id.textColorBtn);
			
			openTextColorPicker.setOnClickListener(new View.OnClickListener() {
	             
				@Override
				public void onClick(View v) 
				{
					// The picker opens with the color in use, the one the swatch shows.
					color = Color.parseColor(tmpthemeTextColor[selectedThemeNo]);
					
					// Alpha is off for this picker, and true sends the chosen color to the
					// keyboard text color.
					openDialog(false, true);
				}
			});
			
			ImageButton openPreviewTextColorPicker = (ImageButton)findViewById(R.id.ChngePreviewColorBtn);
			openPreviewTextColorPicker.setOnClickListener(new View.OnClickListener() {
	             
				@Override
				public void onClick(View v) 
				{
					color = Color.parseColor(tmppreviewTextColor[selectedThemeNo]);
					
					// false sends the chosen color to the key preview text color instead.
					openDialog(false, false);
				}
			});
	}
	
	void openDialog(boolean supportsAlpha,final boolean isTextColor) 
	{
		// The dialog starts on the current value of the color field, which the click handler has
		// just set to the swatch's color.
		ColorDialog dialog = new ColorDialog(this,color,supportsAlpha,new ColorDialog.OnAmbilWarnaListener() 
		{
			@Override
			public void onOk(ColorDialog dialog, int color) {
				Toast.makeText(getApplicationContext(), "Color Successfully Set", Toast.LENGTH_SHORT).show();
				
				// The chosen color is copied into the field first because displayColor reads the
				// field, not this parameter.
				KeyboardIMESettingActivity.this.color = color;
				displayColor(isTextColor);
			}
			
			@Override
			public void onCancel(ColorDialog dialog) 
			{
				// cancel was selected by the user
			}
		});
		dialog.show();
	}
	
	@SuppressLint("NewApi")
	void displayColor(boolean isTextColor)
	{
	
		// When isTextColor is true, the keyboard text color is updated and isTextColorSet is
		// recorded. When it is false, only the preview text color is updated, and no flag is set.
		if(isTextColor)
		{
			// %08x gives eight hex digits with alpha first, and the last six are kept. For
			// example, 0xFF336699 becomes "ff336699", then "#336699", so any alpha is dropped.
			String tmpString = String.format("Current color: %08x", color);
			AllUtilsValue.tmpthemeTextColor[AllUtilsValue.selectedThemeNo] = "#"+tmpString.substring((tmpString.length()-6) , (tmpString.length()));	
			StringBuilder sb = new StringBuilder();
			
			// Every theme's color is joined with a comma after each entry, the last one included,
			// for example "#336699,#ffffff,".
			for(int i = 0 ; i<AllUtilsValue.tmpthemeTextColor.length ; i++)
			{	
				sb.append(AllUtilsValue.tmpthemeTextColor[i]).append(",");		
			}
		
			// This flag is stored in both preferences and the static field only on the text-color
			// path.
			edit.putBoolean("isTextColorSet", true);
			AllUtilsValue.isTextColorSet = true;
			edit.putString("textcolor", sb.toString());
			
			if (isUpHoneycomb)
				edit.apply();
			else
				edit.commit();
			
			
			// This is the drawable that was mutated in bindOtherViews, so recoloring it changes
			// only this swatch.
			GradientDrawable bgShape = (GradientDrawable)textColorview.getBackground();
			bgShape.setColor(Color.parseColor(AllUtilsValue.tmpthemeTextColor[AllUtilsValue.selectedThemeNo]));
			
			
		}else{
			String tmpString = String.format("Current color: %08x", color);
			// Same alpha-dropping conversion as the text-color path, stored in the selected
			// theme's slot of the preview color array.
			AllUtilsValue.tmppreviewTextColor[AllUtilsValue.selectedThemeNo] = "#"+tmpString.substring((tmpString.length()-6) , (tmpString.length()));	
			StringBuilder sb = new StringBuilder();
			for(int i = 0 ; i<AllUtilsValue.tmppreviewTextColor.length ; i++)
			{	
				sb.append(AllUtilsValue.tmppreviewTextColor[i]).append(",");		
			}
			
			// The whole preview color array is saved as one comma-joined string under its own key,
			// separate from "textcolor".
			edit.putString("previewtextcolor", sb.toString());
			
					if (isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
					
					
					GradientDrawable bgShape1 = (GradientDrawable)previewTextColorview.getBackground();
					bgShape1.setColor(Color.parseColor(AllUtilsValue.tmppreviewTextColor[AllUtilsValue.selectedThemeNo]));
					
					
		}
	}

}
