/*
 * Lists font names with the row of AllUtilsValue.selectedFont checked. A tap stores the tapped
 * name in that field and under "selectedFont" in the default preferences, then redraws the list so
 * the check moves to the new row.
 */
package com.soltavia.myphotokeyboardfree.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.soltavia.myphotokeyboardfree.AllUtilsValue;
import com.soltavia.myphotokeyboardfree.R;

import java.util.ArrayList;

/**
 * One row per font name, the keyboard's chosen font marked; tapping a row chooses that font.
 */
public class FontsDataListAdapter extends ArrayAdapter<String> {

	public FontsDataListAdapter(Context context, ArrayList<String> fonts) {
		super(context, R.layout.font_row, fonts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row layout's root must be a CompoundButton or this cast fails; the base adapter sets
		// its text to the font name.
		CompoundButton row = (CompoundButton) super.getView(position, convertView, parent);
		final String font = getItem(position);
		// Set on every bind, because a recycled row still holds the check state of the font it
		// showed before.
		row.setChecked(font.equals(AllUtilsValue.selectedFont));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AllUtilsValue.selectedFont = font;
				PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
						.putString("selectedFont", font).apply();
				// Rebinds the visible rows so the previously chosen font is unchecked.
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
