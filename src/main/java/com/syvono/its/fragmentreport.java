/*
 * Shows a panel of report buttons: two open ActivityReport with a selection tag and a list URL,
 * one opens Activity_Task, and four start a remark flow for a fixed category type. That flow runs
 * GetCategory, which loads the categories for selecet_type into the paired li_category and
 * li_category_id lists. It then opens a dialog with a spinner of those categories and a remark
 * field. OK with a non-blank remark starts SendRemark, which posts the chosen category id, the
 * type, the text and the stored incharge id, then clears the lists and reports the reply.
 * selecet_type, cat_id, both lists and sp1 are fragment fields shared by these tasks, so they hold
 * whatever the latest click set.
 */
package com.syvono.its;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.incharge.Activity_Task;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class fragmentreport extends SherlockFragment {
	Button btn_dealer , btn_employee , btn_farmer , btn_baroda , btn_faculty , btn_other , btn_task;
	Intent intent = null;
	private String InchargeId;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragmentreport, container, false);
        
        /*getting InchargeId*/
        SharedPreferences incharge = getActivity().getSharedPreferences("incharge", Context.MODE_PRIVATE);
    	// Falls back to an empty string when nothing is stored; the value is later sent as
    	// incharge_id.
    	InchargeId =incharge.getString("empInchargeId", "");
    	
    	/*the list objects*/
    	li_category = new ArrayList<String>();
		li_category_id = new ArrayList<String>();
        
        /*Find by id*/
        btn_dealer = (Button)v.findViewById(R.id.btn_dealer);
        btn_employee = (Button)v.findViewById(R.id.btn_employee);
        btn_farmer = (Button)v.findViewById(R.id.btn_farmer);
        btn_baroda = (Button)v.findViewById(R.id.btn_baroda_office);
        btn_faculty = (Button)v.findViewById(R.id.btn_faculty);
        btn_other = (Button)v.findViewById(R.id.btn_other);
        btn_task = (Button)v.findViewById(R.id.btn_task);
        
        /*set click listener*/
        btn_dealer.setOnClickListener ( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// "select" tells ActivityReport which list this is and "link" passes the URL for
				// it.
				intent = new Intent(getActivity(), ActivityReport.class);
				intent.putExtra("select", "dealer");
				intent.putExtra("link", Constants.URL_Incharge_All_Dealer);
				startActivity(intent);
			}
		} );
        
        btn_employee.setOnClickListener ( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				intent = new Intent(getActivity(), ActivityReport.class);
				intent.putExtra("select", "employee");
				intent.putExtra("link", Constants.URL_Incharge_All_Employee);
				startActivity(intent);
			}
		} );
        
        btn_farmer.setOnClickListener ( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// The type must be set before execute: doInBackground sends it as "type", and
					// SendRemark later sends it again as category_type, so a Farmer click posts
					// category_type=Farmer.
					selecet_type = "Farmer";
					new GetCategory().execute();
				} catch (Exception e) {
					try {
						Toast.makeText(getActivity(), "No Category Found...", Toast.LENGTH_SHORT).show();
					} catch (Exception e2) {
					}
				}
				
			}
		} );
        
        btn_baroda.setOnClickListener ( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					selecet_type = "Baroda Office";
					new GetCategory().execute();
				} catch (Exception e) {
					try {
						Toast.makeText(getActivity(), "No Category Found...", Toast.LENGTH_SHORT).show();
					} catch (Exception e2) {
					}
				}
				
			}
		} );
        
        btn_faculty.setOnClickListener ( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					selecet_type = "Factory";
					new GetCategory().execute();
				} catch (Exception e) {
					try {
						Toast.makeText(getActivity(), "No Category Found...", Toast.LENGTH_SHORT).show();
					} catch (Exception e2) {
					}
				}
				
			}
		} );
        
        btn_other.setOnClickListener ( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					selecet_type = "Other";
					new GetCategory().execute();
				} catch (Exception e) {
					try {
						Toast.makeText(getActivity(), "No Category Found...", Toast.LENGTH_SHORT).show();
					} catch (Exception e2) {
					}
				}
				
			}
		} );
        
        btn_task.setOnClickListener ( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				intent = new Intent(getActivity(), Activity_Task.class);
				startActivity(intent);
			}
		} );
        
        
        return v;
	}

	/** class for custom adapter */
	public class Adapter_Category extends BaseAdapter {
		private LayoutInflater mInflater;
		Context context;
		List<String> list_category;

		public Adapter_Category(FragmentActivity activity, List<String> li_category) {
			context = activity;
			list_category = new ArrayList<String>();
			// Keeps the caller's list itself rather than the new empty one, so clearing
			// li_category also empties the spinner.
			list_category = li_category;
		}
		
		@Override
		public int getCount() {
			return list_category.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View v;
			final ListContent holder;
			v = convertView;
			// v is the incoming recycled view; null means a row must be inflated and its TextView
			// cached in the tag.
			if (v == null) {
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.row_category, null);
				holder = new ListContent();
				holder.category = (TextView) convertView.findViewById(R.id.textView1);
				
				convertView.setTag(holder);
			} else {
				holder = (ListContent) convertView.getTag();
			}

			holder.category.setText(list_category.get(position));
		
			return convertView;
		}

		class ListContent {
			TextView category;

		}
		
		
	}

	/*asynctask for getting the category*/
	String selecet_type = "", cat_id;
	/**
	 * Each task's spinner gets a new adapter stored here over the same li_category list.
	 */
	public Adapter_Category adapter_category;
	Spinner sp1;
	/**
	 * Parallel lists: index i of each comes from the same JSON element, which is how a spinner
	 * position maps to a category id.
	 */
	List<String> li_category , li_category_id;
	String sp_select = "";
	/**
	 * Loads the categories for selecet_type and, if any came back, builds the remark dialog around
	 * them.
	 */
	public class GetCategory extends AsyncTask<String, String, String> {
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			// Clearing here on the UI thread, before the background fill, stops a repeated click
			// from appending to old categories.
			li_category.clear();
			li_category_id.clear();
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				
				// params belongs to this task instance, so each request carries exactly one "type"
				// pair.
				params.add(new BasicNameValuePair("type", selecet_type));
				
				String URL_CALL_LOG = Constants.URL_Category;
				
				String json = jsonParser.makeServiceCall(URL_CALL_LOG,
						2, params);

					// Expects a "success" array whose elements each have "category_name" and "id";
					// a missing key ends the loop with the lists filled only up to that element.
					if (json != null) {
						JSONObject jsonobject = new JSONObject(json);
						JSONArray jarray = jsonobject.getJSONArray("success");

						for (int i = 0; i < jarray.length(); i++) {
							jsonobject = jarray.getJSONObject(i);
							li_category.add(jsonobject.getString("category_name"));
							li_category_id.add(jsonobject.getString("id"));
						}
					}
			

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			
			if (pdialog.isShowing())
				pdialog.dismiss();

			try {
				// This branch also covers a failed request, since doInBackground swallows errors
				// and leaves the lists empty.
				if (li_category.isEmpty()) {
					Toast.makeText(getActivity(), "No Category Found...", Toast.LENGTH_SHORT).show();
				} else {
					
					AlertDialog alertDialog = null;
					AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getActivity());
					LinearLayout layout = new LinearLayout(getActivity());
				    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				    layout.setOrientation(LinearLayout.VERTICAL);
				    layout.setLayoutParams(parms);
				    layout.setGravity(Gravity.CLIP_VERTICAL);
				    layout.setPadding(2, 2, 2, 2);
				    				    
					final TextView tv = new TextView(getActivity()); 
					tv.setText("Daily Work Report");
					tv.setPadding(40, 40, 40, 40);
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(18);
					// Kept in a field so that Cancel and SendRemark can detach its adapter
					// afterwards.
					sp1 = new Spinner(getActivity());
					final EditText et = new EditText(getActivity());
					TextView tv1 = new TextView(getActivity());
					tv1.setText("Enter Remark : ");
					
					TextView tv2 = new TextView(getActivity());
					tv2.setText("Remark Category : ");
					
					adapter_category = new Adapter_Category(getActivity(), li_category);
					sp1.setAdapter(adapter_category);
					sp1.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Both values are taken at the same position, keeping the shown name
							// and the id sent as category_id in step.
							sp_select = li_category.get(position).toString();
							cat_id = li_category_id.get(position).toString();
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
					
					LinearLayout.LayoutParams tv1Params =
					        new LinearLayout.LayoutParams(
					        		LinearLayout.LayoutParams.FILL_PARENT,
					        		LinearLayout.LayoutParams.WRAP_CONTENT
					        );
					tv1Params.bottomMargin = 5;
					tv1Params.topMargin = 5;
					tv1Params.leftMargin = 5;
					layout.addView(tv2, tv1Params);	
					layout.addView(sp1, new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					
					layout.addView(tv1, tv1Params);
					layout.addView(et, new LayoutParams(
					    LayoutParams.FILL_PARENT,
					    LayoutParams.WRAP_CONTENT));
				    				    	        	    				  
					alertDialogBuilder.setView(layout);	

					alertDialogBuilder.setTitle("Daily Work Report");
					// The custom TextView title replaces the plain title set on the line above.
					alertDialogBuilder.setCustomTitle(tv);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setCancelable(false);							
					alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int whichButton) {
											// Cancel resets the same state that SendRemark resets
											// after posting, so the next click starts from empty
											// lists.
											li_category.clear();
											li_category_id.clear();
											sp1.setAdapter(null);
											   dialog.cancel();
										}
									});
					
					alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The trimmed text must equal the empty string to match "", so only
							// empty or all-whitespace remarks are rejected.
							if(et.getText().toString().trim().matches("")){
								Toast.makeText(getActivity(), "Please Enter Remark...", Toast.LENGTH_SHORT).show();
							} else {
								// cat_id becomes params[0] and the untrimmed remark params[1];
								// cat_id comes from the spinner's last reported selection.
								new SendRemark().execute(cat_id, et.getText().toString());
							}
						}
					});
										
					alertDialog = alertDialogBuilder.create();
					try {
						alertDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				   
					               
				}

			} catch (Exception e) {
				Toast.makeText(getActivity(), "No Category Found...", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/*asynctask for posting remark*/
	class SendRemark extends AsyncTask<String, Void, String>
    {
		 private List<NameValuePair> nameValuePairs;
		 private ProgressDialog dialog = null;
		  String textResult = "";
		
		@Override
		protected void onPreExecute() {
			
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// A new client per post; its connection manager is shut down in finally whether the
			// request succeeds or throws.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(Constants.URL_Send_Remark);

				        // Add your data
				nameValuePairs = new ArrayList<NameValuePair>(2);
				// category_id and remark come from the task arguments, category_type from the
				// shared selecet_type and incharge_id from preferences, while uid and
				// communication are sent empty.
				nameValuePairs.add(new BasicNameValuePair("category_id", params[0]));
				nameValuePairs.add(new BasicNameValuePair("category_type", selecet_type));
				nameValuePairs.add(new BasicNameValuePair("remark", params[1]));
				nameValuePairs.add(new BasicNameValuePair("uid", ""));
				nameValuePairs.add(new BasicNameValuePair("incharge_id", InchargeId));
				nameValuePairs.add(new BasicNameValuePair("communication", ""));
				
				      httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				      // Execute HTTP Post Request
				      HttpResponse response = httpclient.execute(httppost);
				      // BasicResponseHandler returns the body only for a status below 300;
				      // otherwise it throws into the IOException catch and textResult stays "".
				      textResult = new BasicResponseHandler().handleResponse(response);
				      
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
        
        protected void onPostExecute(String result)
            {
            if (getActivity() == null) {
                return;
            }
			  // The lists and spinner are reset before the result is shown, whatever the outcome.
			  li_category.clear();
			  li_category_id.clear();
			  sp1.setAdapter(null);
				// matches requires the whole body to equal "success", so a body of "success" plus
				// a trailing newline counts as a failure.
				if(textResult.matches("success")){
					Toast.makeText(getActivity(), "Success..", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "fail..", Toast.LENGTH_SHORT).show();
				}

				 
				// Dismissed last, after the toast; a detached fragment returns early above and
				// never reaches this.
				dialog.dismiss();
            }
    }

}
