/*
 * Shows languages as checkable rows tied to AllUtilsValue.langueges, whose entries read
 * "name.position", e.g. "Arabic.3" for row 3. Toggling a row adds or removes its entry and then
 * rebuilds AllUtilsValue.langAdapter from the updated list.
 */
package com.soltavia.myphotokeyboardfree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.soltavia.myphotokeyboardfree.AllUtilsValue;
import com.soltavia.myphotokeyboardfree.R;

import java.util.ArrayList;

/**
 * One row per language, checked when "name.position" is among AllUtilsValue.langueges; checking
 * or unchecking a row adds or removes that entry.
 */
public class LanguageDataAdapter extends ArrayAdapter<String> {

	public LanguageDataAdapter(Context context, ArrayList<String> languages) {
		super(context, R.layout.language_row, languages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompoundButton row = (CompoundButton) super.getView(position, convertView, parent);
		// The position is part of the entry, so an entry matches its row only while the list keeps
		// its order.
		final String entry = getItem(position) + "." + position;
		// Cleared before setChecked, so restoring a recycled row's state does not fire the
		// listener left over from the language it showed before.
		row.setOnCheckedChangeListener(null);
		row.setChecked(AllUtilsValue.langueges.contains(entry));
		row.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					AllUtilsValue.langueges.add(entry);
				else
					AllUtilsValue.langueges.remove(entry);
				// Rebuilt after each change, so the adapter's names follow the order in which
				// entries were added.
				AllUtilsValue.setLangAdapter(getContext());
			}
		});
		return row;
	}
}
