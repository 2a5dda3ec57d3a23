/*
 * Keyboard layout that reports a chosen height and resizes every key and row to fit it. Row pitch
 * is the height divided by four, or by five when set is 0 and CurrentLang is 21, 37 or 44. A gap
 * of one eleventh of the row is computed and part of it is taken out of the key height.
 * setKeyHeight then rewrites each key's height and stacks the rows below the top one at that
 * pitch.
 */
package com.soltavia.myphotokeyboardfree;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.util.Log;

public class MyKeypadDataView extends Keyboard {
	int keyboardHeight;
	int margin;
	int mKeyHeight, mVerticleGap,lastHeight;
	/**
	 * Mode flag from the four-argument constructor: 0 lets the current language pick four or five
	 * rows, any other value fixes four.
	 */
	int set = 0;

	public MyKeypadDataView(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);

		// The two-argument constructor keeps the height and key sizes read from the layout XML.
		keyboardHeight = super.getHeight();
		mKeyHeight = getKeyHeight();
		mVerticleGap = getVerticalGap();
		lastHeight = getKeyHeight() + getVerticalGap();
		setKeyHeight(mKeyHeight);
	}

	public MyKeypadDataView(Context context, int xmlLayoutResId,
			int newKeyboardHeight, int mdata) {
		super(context, xmlLayoutResId);
		set = mdata;
		keyboardHeight = newKeyboardHeight;
		if (set == 0) {
			// languages 21, 37 and 44 use five key rows
			if (AllUtilsValue.CurrentLang != 21 && AllUtilsValue.CurrentLang != 37 && AllUtilsValue.CurrentLang != 44)
				mKeyHeight = keyboardHeight / 4;
			else
				mKeyHeight = keyboardHeight / 5;
		} else {
			mKeyHeight = keyboardHeight / 4;
		}
		// Gap is about an eleventh of a row and is partly taken from key height: 100 gives gap 9 and
		// key 100 - 6 = 94.
		mVerticleGap = mKeyHeight / 11;
		// The double is truncated back to int: a 600 height over four rows gives 150, gap 13, and
		// 150 - 8.67 becomes key height 141.
		mKeyHeight -= mVerticleGap / 1.5;
		lastHeight = getKeyHeight() + getVerticalGap();
		setKeyHeight(mKeyHeight);

	}

	/**
	 * Recomputes the same sizes as the four-argument constructor for a new height, using the set
	 * value chosen at construction.
	 */
	void setkeyBoardHeight(int newKeyboardHeight) {
		keyboardHeight = newKeyboardHeight;
		if (set == 0) {
			if (AllUtilsValue.CurrentLang != 21 && AllUtilsValue.CurrentLang != 37 && AllUtilsValue.CurrentLang != 44)
				mKeyHeight = keyboardHeight / 4;
			else
				mKeyHeight = keyboardHeight / 5;
		} else {
			mKeyHeight = keyboardHeight / 4;
		}
		mVerticleGap = mKeyHeight / 11;
		mKeyHeight -= mVerticleGap / 1.5;
		lastHeight = getKeyHeight() + getVerticalGap();
		setKeyHeight(mKeyHeight);
		getNearestKeys(0, 0);
	}

	@Override
	public int getHeight() {
		// Returns the height passed in, or the layout XML's when none is.
		return keyboardHeight;
	}

	@Override
	protected void setKeyHeight(int height) {
		int lastindex=0;
		margin=0;
		// Keys are assumed in row order: whenever a key's original y exceeds the last row seen,
		// margin grows by one row pitch, and keys sharing that y get the same margin. With row
		// pitch 103, rows at y 0, 60, 120 become 0, 103, 206; the top row keeps y 0.
		for (Key k : getKeys()) {
			k.height = height;
			if(k.y !=0){
				if(k.y-lastindex >0){
					Log.d("main", "k.y: "+k.y );
					lastindex=k.y;
					margin+=mKeyHeight+mVerticleGap;
				}
				k.y=margin;
				
			}
		}
		// The superclass call stores the default key height alongside the per-key values set
		// above.
		super.setKeyHeight(height);
	}
}
