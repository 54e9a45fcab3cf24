/*
 * Types text out by posting a runnable on a handler of the thread that built the view. Each run
 * shows one more character and reposts itself until the whole text shows.
 */
package com.syvono.util;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

/**
 * A TextView that types its text out one character per delay, once animateText is called.
 */
public class TypeWriter extends TextView {
	private CharSequence text = "";
	private int shown;
	private long delay = 100;
	private final Handler handler = new Handler();

	private final Runnable typeNext = new Runnable() {
		@Override
		public void run() {
			// The pre-increment shows one character on the first run; "abc" shows a, ab, abc and
			// then stops reposting.
			setText(text.subSequence(0, ++shown));
			if (shown < text.length()) {
				handler.postDelayed(this, delay);
			}
		}
	};

	public TypeWriter(Context context) {
		super(context);
	}

	public void setCharacterDelay(long millis) {
		delay = millis;
	}

	public void animateText(CharSequence text) {
		this.text = text;
		shown = 0;
		setText("");
		// Removing a pending run keeps an earlier animation from typing into the new text.
		handler.removeCallbacks(typeNext);
		if (text.length() > 0) {
			handler.postDelayed(typeNext, delay);
		}
	}
}
