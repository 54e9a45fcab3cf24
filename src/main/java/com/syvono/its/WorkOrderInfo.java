/*
 * Loads the names linked to a farmer id passed in the launching intent and fills a spinner with
 * them. For the chosen name it fetches that name's work order files, shows one colored button per
 * file, and downloads a tapped file into a folder on external storage. Control runs from onCreate
 * to GetFarmerNames, whose result fills the spinner and sets nameId on selection. The submit
 * button then starts GetFileNames, which reads nameId and builds the buttons. A button click sets
 * the shared fields main and file before startDownload runs DownloadFileAsync, which writes into
 * file.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.model.FarmerNames;
import com.syvono.model.WorkOrder;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderInfo extends SherlockActivity{
	
	private Spinner nameSpinner;
	/**
	 * Empty means no name has been chosen yet, and the submit handler checks for that. Only the
	 * spinner listener sets it, for a non-placeholder row, so picking the placeholder later keeps
	 * the previous id.
	 */
	private String nameId="";
	private ArrayAdapter<String> nameAdapter;
	private List<String> nameStringList;
	/**
	 * Holds parsed entries in server order, while nameStringList mirrors their fnames with a
	 * placeholder at index 0, so spinner position p maps to nameList index p-1.
	 */
	private ArrayList<FarmerNames> nameList;
	/**
	 * Shared by both request tasks; each one replaces it with a fresh list before posting.
	 */
	private List<NameValuePair> nameValuePairs;
	private Button submit,fileButton;
	private String farmerId;
	/**
	 * Rebuilt on every GetFileNames result; each file button's listener indexes into it by the
	 * position captured when the button was made.
	 */
	private ArrayList<WorkOrder> fileList;
	private String[] colors;
	private LinearLayout lyout = null;
	/**
	 * Set by a file button click just before a download starts: main is the storage root folder
	 * and file the per-name subfolder that DownloadFileAsync writes into and checks against.
	 */
	File file,main;
	public static String date,sel_date;
	static final int DATE_DIALOG_ID = 999;
	/**
	 * Created in onCreateDialog and updated by DownloadFileAsync.onProgressUpdate.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Persists across fetches, so a second list of buttons continues the color cycle where the
	 * previous list stopped.
	 */
	private int colorIndex=0;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workorder);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Work Order");
		farmerId=getIntent().getStringExtra("farmerId");
		nameSpinner=(Spinner) findViewById(R.id.spinnames);
		nameStringList=new ArrayList<String>();
		nameList=new ArrayList<FarmerNames>();
		colors=getResources().getStringArray(R.array.colors);
		
		if(Utility.isNetworkAvailable(WorkOrderInfo.this))
		{
			// Both branches start the same task; above HONEYCOMB, plain execute runs tasks one at
			// a time, so the thread pool executor is used to let them run in parallel.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetFarmerNames getFarmerNames=new GetFarmerNames();
				getFarmerNames.execute();
		    } else {
		    	GetFarmerNames getFarmerNames=new GetFarmerNames();
		    	getFarmerNames.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		    }
		}
		else
		{
			Toast.makeText(WorkOrderInfo.this, "There is No Network..", Toast.LENGTH_SHORT).show();
		}
	
		submit=(Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nameId.toString().equals(""))
				{
					Toast.makeText(WorkOrderInfo.this, "Please Select Name", Toast.LENGTH_SHORT).show();
				}
				else 
				{
					if(Utility.isNetworkAvailable(WorkOrderInfo.this))
					{
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetFileNames getFileNames=new GetFileNames();
							getFileNames.execute();
					    } else {
					    	GetFileNames getFileNames=new GetFileNames();
					    	getFileNames.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					    }
					}
					else
					{
						Toast.makeText(WorkOrderInfo.this, "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	/**
	 * Posts the farmer id and keeps the raw response body in textResult. doInBackground returns
	 * null, so onPostExecute reads the field, not its argument.
	 */
	class GetFarmerNames extends AsyncTask<String,Void ,String>
	{
		
		String textResult="";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(WorkOrderInfo.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient=new DefaultHttpClient();
			try
			{
				HttpPost httppost=new HttpPost(Constants.URL_GETNAMES);
				nameValuePairs=new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("farmid",farmerId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response=httpclient.execute(httppost);
				ResponseHandler<String> ress = new BasicResponseHandler();
	  			// BasicResponseHandler throws for a status of 300 or more; that failure and every
	  			// other exception is swallowed, leaving textResult empty so onPostExecute shows
	  			// "Error".
	  			textResult = ress.handleResponse(response);
			}
			catch (ClientProtocolException e) 
			{
				
			} catch (IOException e) 
			{
				
			}
			catch(Exception e)
			{}
			finally
			{
				// Runs on success and failure alike, releasing the client's connections.
				httpclient.getConnectionManager().shutdown();
			}
		
	  			return null;
			}
		protected void onPostExecute(String result)
		{
			// The response is sorted by its exact prefix, so a body with leading whitespace or
			// another key order falls to the "Error" branch.
			if(textResult.startsWith("{\"success\""))
			{
				try
				{
					JSONArray jsObjArry;
					JSONObject jso = new JSONObject(textResult);
					jsObjArry=jso.getJSONArray("success");
					if (jsObjArry != null)
		            {
						for(int i=0;i<jsObjArry.length();i++)
						{
							JSONObject c=jsObjArry.getJSONObject(i);
							FarmerNames farmerNames=new FarmerNames();
							farmerNames.setFid(c.getString("id").toString());
							farmerNames.setFname(c.getString("fname").toString());
							nameList.add(farmerNames);
							// nameList starts empty for this single run from onCreate, so index i
							// is the entry just added.
							nameStringList.add(nameList.get(i).getFname());
							
						}
						// Inserted after the loop so every real name shifts one position, which
						// the selection listener undoes by subtracting one.
						nameStringList.add(0, "Select Name");
						nameAdapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,nameStringList)
						{
							@Override
							public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
								View mView;
								// hide the "Select Name" placeholder in the drop-down
								if(position==0){
					                TextView tv = new TextView(WorkOrderInfo.this);
					                // A zero-height, GONE view hides the placeholder row in the
					                // drop-down while keeping every other row at its original
					                // position.
					                tv.setHeight(0);
					                tv.setVisibility(View.GONE);
					                mView =  tv;
					            }else{
					                // Passing null instead of convertView stops ArrayAdapter from
					                // reusing the hidden zero-height view for a real row.
					                mView =  super.getDropDownView(position, null, parent);
					            }
								parent.setVerticalScrollBarEnabled(false);
					            return mView;
							}
						};
						nameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
						nameSpinner.setAdapter(nameAdapter);
						nameSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

							@SuppressLint("NewApi")
							@Override
							public void onItemSelected(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
								// For example, spinner position 3 becomes nameList index 2;
								// position 0 is the placeholder and changes nothing.
								int index=arg0.getSelectedItemPosition();
								if(index==0)
								{
									
								}
								else
								{
									index-=1;
									nameId=nameList.get(index).getFid().toString();
									
								}
							
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
						});
						
		            }
					else
					{
						Toast.makeText(WorkOrderInfo.this,"There is Problem",Toast.LENGTH_SHORT).show();
					}		
				}
				catch (JSONException e)
				{
					Toast.makeText(WorkOrderInfo.this,"There is Problem",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.startsWith("{\"fail\""))
			{
				Toast.makeText(WorkOrderInfo.this, "Name Fetch Fail", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(WorkOrderInfo.this, "Error", Toast.LENGTH_SHORT).show();
			}
			// dismiss can throw IllegalArgumentException when the dialog's window is no longer
			// attached, such as after the activity is gone.
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Same request pattern as GetFarmerNames, but it posts the selected nameId as "id" and turns
	 * the response into file buttons.
	 */
	class GetFileNames extends AsyncTask<String,Void ,String>
	{
		
		String textResult="";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(WorkOrderInfo.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient=new DefaultHttpClient();
			try
			{
				HttpPost httppost=new HttpPost(Constants.URL_GETFILENAMES);
				nameValuePairs=new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("id",nameId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response=httpclient.execute(httppost);
				ResponseHandler<String> ress = new BasicResponseHandler();
	  			textResult = ress.handleResponse(response);
			}
			catch (ClientProtocolException e) 
			{
				
			} catch (IOException e) 
			{
				
			}
			catch(Exception e)
			{}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
		
	  			return null;
			}
		protected void onPostExecute(String result)
		{
			// The list and the button container are cleared before parsing, so a failed or "fail"
			// response leaves no stale buttons.
			fileList=new ArrayList<WorkOrder>();
			lyout = (LinearLayout) findViewById(R.id.ll_subject);
			lyout.removeAllViews();
			if(textResult.startsWith("{\"success\""))
			{
				try
				{
					JSONArray jsObjArry;
					JSONObject jso = new JSONObject(textResult);
					jsObjArry=jso.getJSONArray("success");
					if (jsObjArry != null)
		            {
						for(int i=0;i<jsObjArry.length();i++)
						{
							JSONObject c=jsObjArry.getJSONObject(i);
							WorkOrder workOrder=new WorkOrder();
							workOrder.setOrderId(c.getString("orderid").toString());
							workOrder.setFarmeId(c.getString("farmerid").toString());
							workOrder.setFarmerNameId(c.getString("fnameid").toString());
							workOrder.setFileName(c.getString("orderfile").toString());
							fileList.add(workOrder);
						}
		            	if (fileList != null)
						{
							// one colored button per work order file
							for(int i=0;i<fileList.size();i++)
							{
								// Copied into a final local so each click listener refers to its
								// own entry rather than the loop counter.
								final int inx=i;
								LinearLayout linear1= new LinearLayout(WorkOrderInfo.this);
								linear1.setOrientation(LinearLayout.HORIZONTAL);
								LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
								linear1.setLayoutParams(layoutParams);
								// With a weight sum of 10 and a button weight of 7, each button
								// takes 70% of the row width and is centered.
								linear1.setWeightSum(10);
								linear1.setGravity(Gravity.CENTER);
								LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
								param.setMargins(0, 10, 0, 10);
								fileButton = new Button(WorkOrderInfo.this);
								param.weight=7;
								fileButton.setLayoutParams(param);								
								fileButton.setText(fileList.get(i).getFileName());
								// Example with three colors: when colorIndex is 2 this button gets
								// colors[2], then the index wraps to 0 for the next one.
								fileButton.setBackgroundColor(Color.parseColor(colors[colorIndex]));
								if(colorIndex==colors.length-1)
								{
									colorIndex=0;
								}
								else
								{
									colorIndex+=1;
								}
						        // Ids are 0 to n-1, matching positions in fileList.
						        fileButton.setId(i);
						        fileButton.setTextColor(Color.WHITE);
						        fileButton.setTextSize(20f);
						        fileButton.setPadding(5, 5, 5, 5);
						        fileButton.setGravity(Gravity.CENTER);						        
						        linear1.addView(fileButton);
						        lyout.addView(linear1);
						        fileButton.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(Utility.isSDCardWritable())
										{
											main= new File(Environment.getExternalStorageDirectory(),"/PIMS/");
											// The subfolder name is the spinner's current text, a
											// "~", then the entry's fnameid, so it follows the
											// spinner's current selection when the button is
											// clicked.
											file= new File(main,nameSpinner.getSelectedItem().toString()+"~"+fileList.get(inx).getFarmerNameId());
											
											if(!main.exists())
											{
												main.mkdirs();
											}
											if(!file.exists())
											{
												file.mkdirs();
											}
											// main and file must be assigned before this call,
											// because the background task reads those fields
											// later.
											startDownload(fileList.get(inx).getFileName());
										}
										else
										{
											AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(WorkOrderInfo.this);
											myAlertDialog.setTitle("Alert");
											myAlertDialog.setMessage("Please Insert SD Card");
											myAlertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface arg0, int arg1) 
												{
												}
											});
											myAlertDialog.show();
										}
									}
								});
							}
	
						}
		            }
					else
					{
						Toast.makeText(WorkOrderInfo.this,"There is Problem",Toast.LENGTH_SHORT).show();
					}		
				}
				catch (JSONException e)
				{
					Toast.makeText(WorkOrderInfo.this,"There is Problem",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.startsWith("{\"fail\""))
			{
				Toast.makeText(WorkOrderInfo.this, "Name Fetch Fail", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(WorkOrderInfo.this, "Error", Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	@SuppressLint("NewApi")
	private void startDownload(String fileName) {
		if(Utility.isNetworkAvailable(WorkOrderInfo.this))
		{
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				DownloadFileAsync getFileNames=new DownloadFileAsync();
				getFileNames.execute(fileName);
		    } else {
		    	DownloadFileAsync getFileNames=new DownloadFileAsync();
		    	getFileNames.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,fileName);
		    }
		}
		else
		{
			Toast.makeText(WorkOrderInfo.this, "There is No Network..", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Streams one file into the folder held in the file field, with a horizontal progress dialog.
	 * doInBackground returns null on success or on a rejected name and a message on failure, and
	 * onPostExecute shows that message as a toast.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
	     
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }
 
        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {
 
                // The URL is IMG_URL with the raw file name appended, without encoding.
                URL url = new URL(Constants.IMG_URL+aurl[0].toString());
                String fname=aurl[0].toString();
                File outFile = new File(file, fname);
                // A file name with segments such as ".." that resolve outside the subfolder, or a
                // subfolder outside main, stops the download silently with no toast.
                if(!isInside(main, file) || !isInside(file, outFile))
                {
                	return null;
                }
 
                URLConnection conexion = url.openConnection();
                conexion.connect();
 
                // The length is -1 when the server sends none; progress is then never published
                // and the bar stays at zero.
                int lenghtOfFile = conexion.getContentLength();
                
 
                InputStream input = null;
                OutputStream output = null;
                try
                {
                	input = new BufferedInputStream(url.openStream());
                    output = new FileOutputStream(outFile);
     
                    byte data[] = new byte[1024];
     
                    long total = 0;
     
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if(lenghtOfFile>0)
                        {
                        	// total is a long, so total*100 cannot overflow int; for example, 512
                        	// of 2048 bytes publishes "25".
                        	publishProgress(""+(int)((total*100)/lenghtOfFile));
                        }
                        output.write(data, 0, count);
                    }
     
                    output.flush();
                }
                finally
                {
                	// The nested finally still closes the input stream when closing the output
                	// throws.
                	try
                	{
                		if(output!=null) output.close();
                	}
                	finally
                	{
                		if(input!=null) input.close();
                	}
                }
            } catch (Exception e) {
            	Log.e("ANDRO_ASYNC", "Download failed", e);
            	return "Download Failed";
            }
            return null;
        }
        protected void onProgressUpdate(String... progress) {
                Log.d("ANDRO_ASYNC",progress[0]);
                mProgressDialog.setProgress(Integer.parseInt(progress[0]));
                
       }
		@Override
		protected void onPostExecute(String failure) {
			try {
				// dismissDialog throws IllegalArgumentException if this activity never showed the
				// dialog under that id.
				dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			if(failure!=null)
			{
				Toast.makeText(WorkOrderInfo.this, failure, Toast.LENGTH_SHORT).show();
			}
			
		}
		
    }
	/**
	 * The separator appended to the base stops a sibling with a shared prefix from matching:
	 * /x/PIMS/ab is not inside /x/PIMS/a, since "/x/PIMS/ab" lacks the "/x/PIMS/a/" prefix. A
	 * target equal to base also fails.
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath() + File.separator;
		return target.getCanonicalPath().startsWith(basePath);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
	    // Managed dialogs are created once per id and reused by later showDialog calls, so
	    // mProgressDialog is set only on the first download.
	    switch (id) {
	    case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
	        mProgressDialog = new ProgressDialog(this);
	        mProgressDialog.setMessage("Downloading file..");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	        return mProgressDialog;
	    default:
	        return null;
	    }
	}
	
	@SuppressLint("NewApi")
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
	        // The Up button acts like back: it pops a fragment back-stack entry if there is one,
	        // and otherwise falls through to the default back behavior. Returning false reports
	        // the item as unhandled.
	        if (getFragmentManager().getBackStackEntryCount() > 0) {
	        	getFragmentManager().popBackStack();
	        } else {
                super.onBackPressed();
	        }		    

	    return false;
    }

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
	    if (getFragmentManager().getBackStackEntryCount() > 0) {
	    	getFragmentManager().popBackStack();
	    } else {
	         super.onBackPressed();
	    }
	}
	
}
