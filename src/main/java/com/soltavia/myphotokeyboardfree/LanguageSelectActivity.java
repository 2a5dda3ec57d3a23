/*
 * Shows the list of keyboard language names, with a banner ad, an interstitial ad and an options
 * popup. onCreate starts both ads loading, wires the back and options buttons, and seeds the
 * shared AllUtilsValue.langueges list with three entries when it is empty. It then fills
 * langArrayList through addLanguages and hands that list to a LanguageDataAdapter for the
 * ListView. A back press shows the interstitial if it has finished loading, then leaves the
 * screen. The options popup offers sharing a store link or opening the store page.
 */
package com.soltavia.myphotokeyboardfree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.soltavia.myphotokeyboardfree.adapter.LanguageDataAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class LanguageSelectActivity extends Activity {

	// Navigation View Items
	ImageButton btnBack;
	ImageButton btnSetting;
	// Admob View Items
	private InterstitialAd iad;
	
	AdRequest adRequest;

	// Language View Items
	ListView langListView;
	/**
	 * Display names for the list; filled by addLanguages, so a second call on the same instance
	 * would append every name again.
	 */
	ArrayList<String> langArrayList = new ArrayList<String>();

	/**
	 * Popup menu labels; their positions 0 and 1 are the cases handled in openPopupMenu's click
	 * listener.
	 */
	String arr[] = { "Tell Your Friend", "Rate Us" };

	@Override
	public void onBackPressed() {

		// The ad appears only if loading finished before the press; otherwise back proceeds with
		// no ad, and iad must already be set by onCreate.
		if (iad.isLoaded()) {
			iad.show();
		}
		// Runs whether or not the ad was shown, so the activity finishes in both cases.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_activity);
		// Loading starts as soon as the screen opens so the ad has time to be ready by the time
		// back is pressed.
		iad = new InterstitialAd(LanguageSelectActivity.this);
		iad.setAdUnitId(getString(R.string.keyboardinterstitial));
		adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		// This local request shadows the field, so the banner and the interstitial each load with
		// their own request.
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		btnBack = (ImageButton) findViewById(R.id.BackButton);
		btnSetting = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Routing the button through onBackPressed gives it the same ad-then-finish
				// behaviour as the hardware back key.
				onBackPressed();

			}
		});

		btnSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context passed here is used only for its package name when building store
				// links.
				openPopupMenu(getApplicationContext(), btnSetting);
			}
		});

		// Seeding only when the list is empty keeps a recreated activity from adding duplicates;
		// each entry is "name.index", e.g. "English(AZERTY)" + "." + "1" gives
		// "English(AZERTY).1".
		if (AllUtilsValue.langueges.size() <= 0) {
			// set language
			AllUtilsValue.langueges.add("English" + "." + "0");
			AllUtilsValue.langueges.add("English(AZERTY)" + "." + "1");
			AllUtilsValue.langueges.add("English(QWERTZ)" + "." + "2");
			AllUtilsValue.setLangAdapter(LanguageSelectActivity.this);
		}

		// set language list
		langListView = (ListView) findViewById(R.id.listlang);

		// Must run before the adapter is built, because the adapter receives this list.
		addLanguages();
		LanguageDataAdapter adapter = new LanguageDataAdapter(
				LanguageSelectActivity.this, langArrayList);
		langListView.setAdapter(adapter);
	}

	@SuppressLint("NewApi")
	public void openPopupMenu(final Context context, ImageButton anchor) {
		// We need to get the instance of the LayoutInflater
		LayoutInflater inflater = (LayoutInflater) this.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_item_view, null);
		ListView ls = (ListView) layout.findViewById(R.id.listView1);
		ls.setAdapter(new ArrayAdapter<String>(this.getApplicationContext(),
				R.layout.menu_list_item_view, R.id.textdata, arr));

		final PopupWindow mDropdown = new PopupWindow(layout,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// An empty background drawable is set together with focusable true so touches outside the
		// popup can dismiss it.
		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		// Offsets come from dimension resources in pixels and are truncated to int before
		// positioning below the anchor.
		mDropdown.showAsDropDown(anchor,
				(int) (this.getResources().getDimension(R.dimen.popup_x)),
				(int) (this.getResources().getDimension(R.dimen.popup_y)));
		ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				switch (position) {
				case 0:
					// Builds a plain-text share with the app name as subject and a store link from
					// the package name; any exception is swallowed and the popup is closed either
					// way.
					try {
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(android.content.Intent.EXTRA_SUBJECT, LanguageSelectActivity.this.getResources()
								.getString(R.string.app_name));
						String sAux = "\nLet me recommend you this application\n\n";
						sAux = sAux
								+ "https://play.google.com/store/apps/details?id="
								+ context.getPackageName() + " \n\n";
						i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i,
								"Choose one"));
					} catch (Exception e) {
					}
					mDropdown.dismiss();

					break;
				case 1:
					// Tries the market: scheme first; if no app handles it,
					// ActivityNotFoundException triggers the web page for the same package.
					Uri uri = Uri
							.parse("market://details?id="
									+ context.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						LanguageSelectActivity.this
								.startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ context.getPackageName())));
					}
					mDropdown.dismiss();

					break;
				// Any other position leaves the popup open.
				default:
					break;
				}
			}
		});

	}
	
	/**
	 * Appends names in a fixed order; the first three match the three entries seeded into
	 * AllUtilsValue.langueges.
	 */
	public void addLanguages() {
		langArrayList.add("English");
		langArrayList.add("English(AZERTY)");
		langArrayList.add("English(QWERTZ)");
		langArrayList.add("Arabic");
		langArrayList.add("Bulgarian");
		langArrayList.add("Catalan");
		langArrayList.add("Croatian");
		langArrayList.add("Czech");
		langArrayList.add("Danish");
		langArrayList.add("Dutch");
		langArrayList.add("Dutch(België)");
		langArrayList.add("French");
		langArrayList.add("Finnish");
		langArrayList.add("Georgian");
		langArrayList.add("German");
		langArrayList.add("Greek");
		langArrayList.add("Hebrew");
		langArrayList.add("Hindi");
		langArrayList.add("Hungarian");
		langArrayList.add("Indonesian");
		langArrayList.add("Italian");
		langArrayList.add("Japanese");
		langArrayList.add("Korean");
		langArrayList.add("Korean(한국어)");
		langArrayList.add("Lithuanian");
		langArrayList.add("Malay");
		langArrayList.add("Norwegian");
		langArrayList.add("Persian");
		langArrayList.add("Polish");
		langArrayList.add("Portuguese");
		langArrayList.add("Romanian");
		langArrayList.add("Russian");
		langArrayList.add("Serbian");
		langArrayList.add("Spanish");
		langArrayList.add("Slovak");
		langArrayList.add("Swedish");
		langArrayList.add("Tagalog");
		langArrayList.add("Thai");
		langArrayList.add("Turkish");
		langArrayList.add("Turkish(F key)");
		langArrayList.add("Ukrainian");
		langArrayList.add("Urdu");
		langArrayList.add("Vietnamese");
		langArrayList.add("倉頡");
		langArrayList.add("注音");
		langArrayList.add("速頡");
	}
	
}
