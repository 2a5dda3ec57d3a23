package com.soltavia.myphotokeyboardfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Values shared by the settings screens and the keyboard, restored from the default
 * SharedPreferences at start.
 */
public class AllUtilsValue {

	public static boolean isUpHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	public static boolean isSuggestionView = true;
	public static boolean isSoundOn = false;
	public static boolean isVibrateOn = false;
	public static boolean isPreviewEnabled = true;
	public static boolean isCapsOn = true;

	// sound volume: bar position 0 to 100 and the level 0.0 to 1.0
	public static int progress = 50;
	public static float mFxVolume = 0.5f;

	// keyboard heights in pixels, -1 until chosen, and their bar positions
	public static int DynamicKeyboardHeight = -1;
	public static int DynamicKeyboardHeightLandScape = -1;
	public static int progressDefault = 1;
	public static int progressDefaultLand = 2;

	public static int suggestiontextsize = 14;

	// each theme's base colours, and the colours in use
	public static String[] themeTextColor = { "#FFFFFF" };
	public static String[] previewTextColor = { "#000000" };
	/**
	 * Separate copies: the colours in use can change while the base colours stay as declared.
	 * restoreSettings writes only into these copies.
	 */
	public static String[] tmpthemeTextColor = themeTextColor.clone();
	public static String[] tmppreviewTextColor = previewTextColor.clone();
	public static int selectedThemeNo = 0;
	public static boolean isTextColorSet = false;

	// chosen languages as "name.index", the index being the position in
	// LanguageSelectActivity.addLanguages
	public static ArrayList<String> langueges = new ArrayList<String>();
	public static ArrayAdapter<String> langAdapter;
	public static int CurrentLang = 0;

	public static String selectedFont = "Default";

	/**
	 * Example: 50 dp at density 3 gives 150 px; the result is rounded, not truncated.
	 */
	public static int DpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static void setLangAdapter(Context context) {
		ArrayList<String> names = new ArrayList<String>();
		for (String lang : langueges) {
			// Drops the ".index" suffix, so "Arabic.3" lists as "Arabic". lastIndexOf keeps any
			// dot inside the name. Every entry must hold a dot, or substring throws.
			names.add(lang.substring(0, lang.lastIndexOf('.')));
		}
		// Rebuilt from scratch on each call; rows follow the order of langueges, not the order of
		// the language list.
		langAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, names);
	}

	/**
	 * Reads back every value the settings screens store; keys not stored yet keep their defaults.
	 */
	public static void restoreSettings(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Each default is the field's current value, so a key never stored leaves that field
		// unchanged.
		isSuggestionView = prefs.getBoolean("suggestionEnable", isSuggestionView);
		isSoundOn = prefs.getBoolean("soundEnable", isSoundOn);
		isVibrateOn = prefs.getBoolean("vibEnable", isVibrateOn);
		isPreviewEnabled = prefs.getBoolean("prevEnable", isPreviewEnabled);
		isCapsOn = prefs.getBoolean("capsEnable", isCapsOn);
		progress = prefs.getInt("progress", progress);
		mFxVolume = prefs.getFloat("soundLevel", mFxVolume);
		DynamicKeyboardHeight = prefs.getInt("keyboardHeight", DynamicKeyboardHeight);
		progressDefault = prefs.getInt("progressDefault", progressDefault);
		DynamicKeyboardHeightLandScape = prefs.getInt("keyboardHeightLand",
				DynamicKeyboardHeightLandScape);
		progressDefaultLand = prefs.getInt("progressDefaultLand", progressDefaultLand);
		// The key is spelled as the settings screen writes it; both sides must match.
		suggestiontextsize = prefs.getInt("suggetiontextsize", suggestiontextsize);
		isTextColorSet = prefs.getBoolean("isTextColorSet", isTextColorSet);
		// Only the copies in use are overwritten; the base arrays keep their values.
		restoreColors(prefs.getString("textcolor", null), tmpthemeTextColor);
		restoreColors(prefs.getString("previewtextcolor", null), tmppreviewTextColor);
		selectedFont = prefs.getString("selectedFont", selectedFont);
	}

	// the stored list is "#RRGGBB," once per theme, in order
	private static void restoreColors(String stored, String[] colors) {
		// Null means nothing has been stored, so the colours keep their current values.
		if (stored == null)
			return;
		String[] parts = stored.split(",");
		// Extra parts are ignored, and missing parts leave the later colours as they are. split
		// drops the trailing empty part, so "#123456," gives one colour.
		for (int i = 0; i < parts.length && i < colors.length; i++) {
			colors[i] = parts[i];
		}
	}
}
