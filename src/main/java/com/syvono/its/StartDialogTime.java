/*
 * Time picker dialog fragment that opens at the hour and minute passed in its arguments. It sends
 * the chosen time back through an optional Handler as a Message whose bundle holds start_hour,
 * start_minute and start_time.
 */
package com.syvono.its;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

public class StartDialogTime extends DialogFragment {

	int mHour, mMinute;
	Handler mHandler;

	public StartDialogTime() {
	}

	public StartDialogTime(Handler h) {
		mHandler = h;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Arguments must be set before showing, or getArguments returns null. Missing start_hour
		// or start_minute keys read as 0.
		Bundle b = getArguments();
		mHour = b.getInt("start_hour");
		mMinute = b.getInt("start_minute");

		// The picker is shown in 12-hour mode, but onTimeSet still receives hourOfDay from 0 to
		// 23.
		TimePickerDialog.OnTimeSetListener TimePickerListener = new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				Bundle b = new Bundle();
				b.putInt("start_hour", mHour);
				b.putInt("start_minute", mMinute);

				// Not zero-padded: 9 hours and 5 minutes give "9:5".
				String Stime = Integer.toString(mHour) + ":"
						+ Integer.toString(mMinute);
				b.putString("start_time", Stime);
				Message m = new Message();
				m.setData(b);
				// With the no-argument constructor no handler is set, so the selection is not
				// delivered.
				if (mHandler != null) {
					mHandler.sendMessage(m);
				}

			}
		};

		// Open the timepicker dialog
		return new TimePickerDialog(getActivity(), TimePickerListener, mHour,
				mMinute, false);

	}

}
