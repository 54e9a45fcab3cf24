/*
 * Shows a screen of six step buttons for one farmer. onCreate reads the farmer id and six step
 * flags from the launching intent, then disables and restyles each button whose flag is "1". Each
 * button's listener opens that step's activity and passes the farmer id along. Back presses and
 * action-bar item selections pop the platform fragment back stack when it holds entries, and
 * otherwise leave the activity.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class Steps extends SherlockActivity {

	private Button survey;
	private Button design;
	private Button paper;
	private Button ho;
	private Button wo;
	private Button tpa;
	private String surveyId = "";
	private String designId = "";
	private String paperId = "";
	private String hoId = "";
	private String tpaId = "";
	private String woId = "";
	/**
	 * Only forwarded to the step activities; the click listeners read this field when they fire,
	 * not when they are created.
	 */
	private String farmerId;
	
	/**
	 * Button backgrounds are set by resource id, which works on every API level.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steps);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Steps");
		
		Intent i = getIntent();
		
		// The caller must supply all six flag extras, because getStringExtra returns null for a
		// missing key and each check below calls equals on its flag.
		farmerId = i.getStringExtra("farmerId");
		surveyId = i.getStringExtra("surveyId");
		designId = i.getStringExtra("designId");
		paperId = i.getStringExtra("paperId");
		// The ho flag is read from the key headId.
		hoId = i.getStringExtra("headId");
		tpaId = i.getStringExtra("tpaId");
		woId = i.getStringExtra("woId");
		
		// The views exist only after setContentView above; looked up earlier, findViewById would
		// return null.
		survey = (Button) findViewById(R.id.btnsurvey);
		design = (Button) findViewById(R.id.btndesign);
		paper = (Button) findViewById(R.id.btnpaper);
		ho = (Button) findViewById(R.id.btnho);
		wo = (Button) findViewById(R.id.btnwo);
		tpa = (Button) findViewById(R.id.btntpa);
		
		// A step marked "1" is already done: disable its button
		if(surveyId.equals("1")){
			survey.setEnabled(false);
			survey.setBackgroundResource(R.drawable.button);
		}
		if(designId.equals("1")){
			design.setEnabled(false);
			design.setBackgroundResource(R.drawable.button);
		}
		if(paperId.equals("1")){
			paper.setEnabled(false);
			paper.setBackgroundResource(R.drawable.button);
		}
		if(hoId.equals("1")){
			ho.setEnabled(false);
			ho.setBackgroundResource(R.drawable.button);
		}
		if(woId.equals("1")){
			wo.setEnabled(false);
			wo.setBackgroundResource(R.drawable.button);
		}
		if(tpaId.equals("1")){
			tpa.setEnabled(false);
			tpa.setBackgroundResource(R.drawable.button);
		}

		
		// All six listeners follow one pattern: open the step's activity with farmerId as an
		// extra. Only the tpa listener adds a second extra.
		survey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Steps.this, SurveyInfo.class);
				i.putExtra("farmerId", farmerId);
				startActivity(i);
			}
		});
		
		design.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Steps.this, DesignInfo.class);
				i.putExtra("farmerId", farmerId);
				startActivity(i);
			}
		});
		
		paper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Steps.this, PaperInfo.class);
				i.putExtra("farmerId", farmerId);
				startActivity(i);
			}
		});
		
		ho.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Steps.this, HoInfo.class);
				i.putExtra("farmerId", farmerId);
				startActivity(i);
			}
		});
		
		wo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Steps.this, WorkOrderInfo.class);
				i.putExtra("farmerId", farmerId);
				startActivity(i);
			}
		});
		
		tpa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Steps.this, WorkReceiveInfo.class);
				i.putExtra("farmerId", farmerId);
				// mobile is read from the launching intent at click time rather than kept in a
				// field, so it is null if the caller omitted it.
				i.putExtra("mobile", getIntent().getStringExtra("mobile"));
				startActivity(i);
			}
		});
	}
	
	/**
	 * getFragmentManager is the platform fragment manager, added in API 11, hence the lint
	 * suppression. Every item, the home/up arrow included, is handled as a back press.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        
        } else {
            super.onBackPressed();
        }
		// Returns false in every case, even after the item has been handled.
		return false;
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
	    // Same as the menu handler: one fragment back-stack entry is popped per press, and the
	    // activity is left only once the stack is empty.
	    if(getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
	}
}
