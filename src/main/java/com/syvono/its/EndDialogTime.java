/*
 * Time-picker dialog that opens at the hour and minute passed in its arguments and reports the
 * picked time to the given Handler as a Message carrying end_hour, end_minute and an hour:minute
 * end_time string.
 */
package com.syvono.its;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

public class EndDialogTime extends DialogFragment {
	int mHour;
	int mMinute;
	Handler mHandler;
	
	/**
	 * With this constructor mHandler stays null, so a picked time is not reported.
	 */
	public EndDialogTime()
	{
	}
	
	public EndDialogTime(Handler handler)
	{
		mHandler = handler;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	
	// getArguments() returns null if none were set, and getInt would then throw. Missing keys read
	// as 0.
	Bundle b = getArguments();
	mHour =b.getInt("end_hour");
	mMinute=b.getInt("end_minute");
	
	TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		
		@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour =hourOfDay;
			mMinute=minute;
			Bundle b = new Bundle();
			b.putInt("end_hour", mHour);
			b.putInt("end_minute", mMinute);
			// Numbers are not zero-padded, so 9:05 becomes "9:5".
			b.putString("end_time", new StringBuilder().append((Integer.toString(mHour))).append(":").append((Integer.toString(mMinute))).toString());
			
			Message m = new Message();
			m.setData(b);
			if (mHandler != null) {
				mHandler.sendMessage(m);
			}
		}

	};
	
	// false selects the 12-hour picker layout.
	return new TimePickerDialog(getActivity(), mTimeSetListener, mHour, mMinute, false);

	}




}
