/*
 * Builds a dialog whose layout is a swatch followed by one seek bar per channel. Moving any bar
 * recomputes color from every bar and repaints the swatch. OK hands the current color to
 * listener.onOk and Cancel calls onCancel; show displays the dialog.
 */
package com.soltavia.myphotokeyboardfree.colorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.view.View;

/**
 * A colour picker: a swatch and one bar for each of red, green and blue (and alpha when
 * supportsAlpha), starting at the given colour. OK hands the chosen colour to onOk.
 */
public class ColorDialog implements OnSeekBarChangeListener {

	public interface OnAmbilWarnaListener {
		void onOk(ColorDialog dialog, int color);

		void onCancel(ColorDialog dialog);
	}

	final AlertDialog dialog;
	final View swatch;
	// alpha, red, green, blue; the alpha bar exists only when supportsAlpha
	final SeekBar[] bars = new SeekBar[4];
	int color;

	public ColorDialog(Context context, int color, boolean supportsAlpha,
			final OnAmbilWarnaListener listener) {
		// Without alpha support the colour is forced opaque, e.g. 0x336699 becomes 0xFF336699.
		this.color = supportsAlpha ? color : color | 0xFF000000;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setMinimumHeight(96);
		swatch.setBackgroundColor(this.color);
		layout.addView(swatch);
		// Index i reads the bits from 24 - 8i, so 0 is alpha, 1 red, 2 green and 3 blue; e.g. red
		// of 0xFF336699 is (color >>> 16) & 0xFF = 0x33. Without alpha, index 0 stays null, so the
		// swatch is child 0 and red, green and blue are children 1 to 3.
		for (int i = supportsAlpha ? 0 : 1; i < 4; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress((this.color >>> (24 - 8 * i)) & 0xFF);
			// Attached after setProgress, because a callback during the loop would read bars not
			// yet built.
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Reports the colour built from the bars, or the starting colour if no bar
						// moved.
						listener.onOk(ColorDialog.this, ColorDialog.this.color);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(ColorDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// A missing alpha bar counts as 255, fully opaque.
		color = Color.argb(bars[0] == null ? 255 : bars[0].getProgress(),
				bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
		swatch.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
