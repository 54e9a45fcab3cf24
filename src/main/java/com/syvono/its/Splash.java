/*
 * Shows the app name typed out character by character and a bouncing logo, then opens the Login
 * activity after three seconds from a background thread. onPause finishes the splash, so it leaves
 * the back stack once Login covers it or the user leaves.
 */
package com.syvono.its;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvono.util.TypeWriter;

import org.json.JSONObject;

public class Splash extends Activity {
	public JSONObject jsonData;
	String regId;
	AsyncTask<Void, Void, Void> mRegisterTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_splash);
		
		TypeWriter tw = new TypeWriter(this);
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.text);
		final Typeface myFont = Typeface.createFromAsset(getAssets(), "font/Roboto-Bold.ttf");
		tw.setTypeface(myFont);
	    
	    // Each character appears 100 ms after the previous one.
	    tw.setCharacterDelay(100);
	    tw.animateText(getResources().getString(R.string.app_name));
	    tw.setTextSize(30);
	    tw.setTextColor(getResources().getColor(R.color.fntcolor));
	    ll.addView(tw);
		Animation animBounce = AnimationUtils.loadAnimation(this,
	              R.anim.bounce);
		ImageView image = (ImageView)findViewById(R.id.imageView1);
	    image.startAnimation(animBounce);
		Thread timer = new Thread()
		{
			public void run()
			{
				try{
					// An interrupt during the wait skips starting Login.
					sleep(3000);
					Intent i = new Intent(Splash.this,Login.class);
					startActivity(i);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		};
		timer.start();
	}
	 @Override
		protected void onPause() {
			super.onPause();
			finish();
		}

}
