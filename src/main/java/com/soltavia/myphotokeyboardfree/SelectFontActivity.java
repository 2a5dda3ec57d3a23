/*
 * Shows a list of font names with a banner ad, an interstitial ad and an options popup. onCreate
 * starts both ads loading and reads the "fontflg" boolean from the launching intent's extras. It
 * then builds the font name list and binds it to a FontsDataListAdapter. A back press shows the
 * interstitial if it has loaded and, when the flag is set, starts SelectImageActivity before
 * finishing. The popup offers sharing a store link or opening the store page.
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

import com.soltavia.myphotokeyboardfree.adapter.FontsDataListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SelectFontActivity extends Activity {
	/**
	 * Stays null until addFontItems runs in onCreate, before the adapter is created.
	 */
	ArrayList<String> fontItemArrayList = null;
	ImageButton btnBack;
	ImageButton btnSetting;
	ListView fontlist;
	/**
	 * Taken from the "fontflg" extra; when true, leaving this screen opens SelectImageActivity.
	 */
	boolean flag = false;

	// Admob View Items
	private InterstitialAd iad;

	AdRequest adRequest;

	String arr[] = { "Tell Your Friend", "Rate Us" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fontstyle_activity);

		// Loading starts here so the interstitial may be ready when back is pressed; onBackPressed
		// needs iad set.
		iad = new InterstitialAd(SelectFontActivity.this);
		iad.setAdUnitId(getString(R.string.keyboardinterstitial));
		adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		// This local request shadows the field, giving the banner its own request.
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);
		// getExtras() is dereferenced directly, so the launching intent must carry extras; a
		// missing "fontflg" key reads as false.
		flag = getIntent().getExtras().getBoolean("fontflg");

		fontlist = (ListView) findViewById(R.id.fontlist);
		// Must precede the adapter creation below, which receives this list.
		addFontItems();

		// for navigation view
		btnBack = (ImageButton) findViewById(R.id.BackButton);
		btnSetting = (ImageButton) findViewById(R.id.btnkeyboardSetting);

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends the button through onBackPressed so the ad and the flag handling apply.
				onBackPressed();
			}
		});

		btnSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPopupMenu(getApplicationContext(), btnSetting);
			}
		});

		// Built with the application context rather than the activity.
		FontsDataListAdapter fontadp = new FontsDataListAdapter(
				getApplicationContext(), fontItemArrayList);
		fontlist.setAdapter(fontadp);
	}

	private void addFontItems() {
		// A new list is made on each call, so calling again replaces the names instead of
		// duplicating them.
		fontItemArrayList = new ArrayList<String>();
		fontItemArrayList.add("Default");
		fontItemArrayList.add("Serif-Regular");
		fontItemArrayList.add("Serif-Bold");
		fontItemArrayList.add("Serif-Italic");
		fontItemArrayList.add("Serif-Bolditalic");
		fontItemArrayList.add("Pinyon Font");
		fontItemArrayList.add("Riesling Font");
		fontItemArrayList.add("Charming Font");
		fontItemArrayList.add("Gentle Touch Font");
		fontItemArrayList.add("Typewritter Font");
		fontItemArrayList.add("AYearWithoutRain Font");
		fontItemArrayList.add("AA TypeWritter Font");
		fontItemArrayList.add("Abricos Font");
		fontItemArrayList.add("Caesar Font");
		fontItemArrayList.add("King Richard Font");
		fontItemArrayList.add("Alienoid Flux Font");
		fontItemArrayList.add("Concrete Shoes Font");
		fontItemArrayList.add("Maiden Orange Font");
		fontItemArrayList.add("Marketing Script Font");
		fontItemArrayList.add("Rechtman Script Font");
		fontItemArrayList.add("Podkova Font");
		fontItemArrayList.add("Play Font");
		fontItemArrayList.add("KG Only Font");
		fontItemArrayList.add("Monitorica-Rg Font");
		fontItemArrayList.add("Johanna Italic Font");
		fontItemArrayList.add("London Font");
		fontItemArrayList.add("Calligraphia Font");
		fontItemArrayList.add("SloppyJoes Font");
		fontItemArrayList.add("MyHandwriting Font");
		fontItemArrayList.add("rousseau Font");
		fontItemArrayList.add("Twilight Font");
		fontItemArrayList.add("Kenny Font");
		fontItemArrayList.add("Redressed Font");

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
		// An empty background drawable plus focusable true lets touches outside close the popup.
		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		// Offsets are dimension resources in pixels, truncated to int.
		mDropdown.showAsDropDown(anchor,
				(int) (this.getResources().getDimension(R.dimen.popup_x)),
				(int) (this.getResources().getDimension(R.dimen.popup_y)));
		ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				switch (position) {
				case 0:
					// Plain-text share whose subject is the app name and whose body carries a
					// store link built from the package name; exceptions are swallowed and the
					// popup closes either way.
					try {
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(android.content.Intent.EXTRA_SUBJECT,
								SelectFontActivity.this.getResources().getString(
										R.string.app_name));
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
					// The market: scheme is tried first, and ActivityNotFoundException falls back
					// to the web page for the same package.
					Uri uri = Uri
							.parse("market://details?id="
									+ context.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						SelectFontActivity.this
								.startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ context.getPackageName())));
					}
					mDropdown.dismiss();

					break;
				// Other positions leave the popup open.
				default:
					break;
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		// The ad shows only if it has already loaded; otherwise back continues without it.
		if (iad.isLoaded()) {
			iad.show();
		}
		if (flag) {
			Intent flgIntent = new Intent(getApplicationContext(),
					SelectImageActivity.class);
			// Adds the new-task flag to the intent, which was built with the application context.
			flgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(flgIntent);
		}
		// Runs after the optional launch, so this activity finishes whether or not
		// SelectImageActivity was started.
		super.onBackPressed();
	}

}
