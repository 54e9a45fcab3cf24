/*
 * Shows the work orders received by the distributor whose id is stored in the "distributor"
 * preferences, and lets the user open or download each order's PDFs. Each onResume runs
 * GetAllFarmer, which POSTs the distributor id with status "receive", parses the reply into Farmer
 * objects in farmerList and binds them to a fresh ListViewAdapter. The search box filters that
 * adapter in place. Each row's two buttons open the first order or TPA file from the external PIMS
 * folder, or start DownloadFileWorkPdf or DownloadFileTPAPdf, which fetch every name collected in
 * li_work or li_tpa and then open FileName through viewFile. GetNotification, GetRemarkDocument
 * and GetRemarkTechnical read the inward and farm id fields when they start, and show the server's
 * list in a dialog.
 */
package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.adapter.Adapter_Notification;
import com.syvono.adapter.Adapter_Remark;
import com.syvono.distributor.DistributorActivity;
import com.syvono.its.R;
import com.syvono.model.Farmer;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;
import com.syvono.util.Utility;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment's fields are shared across its inner tasks and the adapter, so they work as one
 * mutable state rather than as separate objects.
 */
@SuppressLint("NewApi")
public class fragmentworkreceivedistributor extends SherlockFragment{
	
	/**
	 * This stays null until the first GetAllFarmer finishes, which is why the search watcher
	 * checks it before filtering.
	 */
	ListViewAdapter adapter;
	ListView list;
	EditText search;
	/**
	 * GetAllFarmer appends four strings per farmer to this list (mobile, village, taluka, contact
	 * name), and it is not cleared between fetches.
	 */
	private List<String> searchlist;
	private String distributorId;
	
	/**
	 * This is cleared at the start of each GetAllFarmer result.
	 */
	private List<String> farmerStringList;
	
	/**
	 * This same list object is handed to each ListViewAdapter, so the adapter's filter() clears
	 * and refills this list as well. GetAllFarmer clears it before parsing a new reply.
	 */
	private ArrayList<Farmer> farmerList;
	/**
	 * Every time getView binds a row, it appends that row's comma-separated file names to these
	 * lists. The download tasks then fetch every entry in them, not only the file of the row that
	 * was clicked.
	 */
	List<String> li_tpa;
	List<String> li_work;
	/**
	 * getView overwrites these for each row it binds, so they hold the values of the row bound
	 * most recently.
	 */
	String str_duplicate,str_ggrc,str_work;
	/**
	 * This is the "Mobile" preferences. GetAllFarmer writes each farmer's mobile to key "Mob_No",
	 * so after a fetch the key holds the last farmer's number.
	 */
	SharedPreferences sp_mobno;
	/**
	 * A row button click sets this to the first name in the row's file list. The download task's
	 * onPostExecute then opens the file with this name.
	 */
	String FileName;
	/**
	 * The download loops set this to the name currently being fetched.
	 */
	public String file_name;
	/**
	 * This is the PIMS folder on external storage, where every downloaded PDF is written and later
	 * looked up.
	 */
	File folder;
	/**
	 * The three remark and notification tasks read these ids when they start, in onPreExecute.
	 */
	String inwardId,DocInwardId,TechInwardId, FarmID;
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Marks this screen's entry as selected in the host activity.
		DistributorActivity.setSelected(DistributorActivity.rlworkreceive);  
		SharedPreferences sharedpreferences = getActivity().getSharedPreferences( "distributor" , Context.MODE_PRIVATE);
		// mkdir creates only the last folder level, and its boolean result is ignored. A download
		// into a missing folder then fails when its output stream is opened.
		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");
		if(!folder.exists())
		folder.mkdir();
		li_tpa = new ArrayList<String>();
		li_work = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();
		farmerStringList = new ArrayList<String>();
		searchlist = new ArrayList<String>();
		sp_mobno =  getActivity().getSharedPreferences("Mobile",Context.MODE_PRIVATE);
		// If no id was saved, this is an empty string, and that empty value is what gets posted as
		// "distributorid".
		distributorId = sharedpreferences.getString("distributorId","");
		
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.fragmentworkreceive, container, false);
		list = (ListView) v.findViewById(R.id.listview); 
		search = (EditText) v.findViewById(R.id.edSearch);
		

		// Filtering runs in afterTextChanged, once the edit is complete. filter() lowercases the
		// text again, so the lowercasing here just gives the same result twice.
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String text = search.getText().toString()
						.toLowerCase(Locale.getDefault());
				// Text typed before the first list arrives filters nothing. The new adapter then
				// shows the full list, whatever the box holds.
				if (adapter != null)
				{
					adapter.filter(text);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
		});
		return v;
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		// Because the fetch is in onResume, the list is reloaded each time the fragment comes back
		// to the foreground, not only on creation.
		if (Utility.isNetworkAvailable(getActivity())) 
		{
			// On API 11 and below, execute() is used. On later versions, the thread-pool executor
			// is used, so the fetch does not wait behind other AsyncTasks on the default serial
			// executor.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
			{
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.execute();
			}
			else
			{
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}	
		}
		else
		{
			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * This returns true whenever the system reports any active network, without checking whether
	 * that network is actually connected.
	 */
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
	
	/**
	 * Resolves a server-supplied name inside folder. For example, "a.pdf" becomes PIMS/a.pdf,
	 * while "../x.pdf" resolves outside PIMS and throws IOException. The download loop catches
	 * that exception and moves to the next name.
	 */
	private File fileInFolder(String name) throws IOException
	{
		File target = new File(folder, name);
		// The trailing separator stops a sibling folder whose name starts with the same text, such
		// as PIMS2, from passing the prefix check.
		String base = folder.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(base))
		{
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}
	
	/**
	 * Closes the stream if it is non-null and drops any IOException. The download loops rely on
	 * this in their finally blocks, which run even after the streams were already closed
	 * explicitly.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
				// ignored
			}
		}
	}
	
	/**
	 * Opens the given pdf, or offers to install a viewer if none is found.
	 */
	private void viewFile(Uri internal) 
	{
		// If no installed app handles application/pdf, startActivity throws
		// ActivityNotFoundException, and the catch offers to open a store page instead.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(internal, "application/pdf");
		
		try 
		{
			startActivity(intent);
		} 
		catch (ActivityNotFoundException e) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("No Application Found");
			builder.setMessage("Download one from Android Market?");
			builder.setPositiveButton("Yes, Please",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent marketIntent = new Intent(Intent.ACTION_VIEW);
							marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
							startActivity(marketIntent);
						}
					});
			builder.setNegativeButton("No, Thanks", null);
			builder.create().show();
			Log.v("", "Exception : " + e);
		}
	}
	
	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileTPAPdf extends AsyncTask<String, String, String> 
	{
		/**
		 * This is set when any single file throws. One bad file then makes onPostExecute report
		 * failure for the whole batch and skip opening FileName.
		 */
		private boolean failed;

		private ProgressDialog pDialog;
		private File file;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		
		@Override
		protected String doInBackground(String... f_url)
		{
			// Ignores f_url and walks li_tpa, which may hold the files of every row bound so far,
			// including repeats. Each name is checked with fileInFolder before any network call.
			int count;
			for (int i = 0; i < li_tpa.size(); i++) 
			{
				
				file_name=li_tpa.get(i);
				try
				{
					File target = fileInFolder(file_name);
					// The download address is the constant prefix followed by the raw file name
					// from the server.
					URL url = new URL(Constants.IMG_URL + li_tpa.get(i));
					// This first connection is opened, but its content length is discarded.
					// url.openStream() below opens a second connection that carries the bytes.
					URLConnection conection = url.openConnection();
					conection.connect();
					conection.getContentLength();
					InputStream input = new BufferedInputStream(url.openStream(),8192);
					OutputStream output = null;
					try
					{
					// FileOutputStream replaces any existing file of the same name.
					output = new FileOutputStream(target);
					byte data[] = new byte[1024];
					long total = 0;
					// Copies the file in 1 KB reads until read returns -1 at end of stream. total
					// counts the bytes, but nothing uses it.
					while ((count = input.read(data)) != -1) 
					{
						total += count;
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
					}
					finally
					{
						closeQuietly(output);
						closeQuietly(input);
					}
				} 
				catch (Exception e) 
				{
					failed = true;
					Log.e("Error: ", "Download failed", e);
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) 
		{
			// If the fragment has been detached, this returns before touching the dialog or
			// showing toasts, and the progress dialog is left as it is.
			if (getActivity() == null) {
				return;
			}
			if(pDialog.isShowing())
			{
            	pDialog.dismiss();
            }
			if (failed)
			{
				Toast.makeText(getActivity(), "File Download failed", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(getActivity(), "File Download successfully at"
					+ folder, Toast.LENGTH_LONG).show();
			// This opens FileName from the click, not the last file_name downloaded. If that file
			// was not among the downloads, nothing opens.
			file = new File(Environment.getExternalStorageDirectory() + "/PIMS/"+ FileName);
			if(file.exists())
			{
					Uri internal = Uri.fromFile(file);
					viewFile(internal);
			
			}		
			
			
		}

	}

	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileWorkPdf extends AsyncTask<String, String, String> 
	{

		private ProgressDialog pDialog;
		private File file;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		
		@Override
		protected String doInBackground(String... f_url)
		{
			// Same download loop as the TPA task, but over li_work. This task has no failure flag,
			// so onPostExecute shows the success toast whatever happened, and opening still
			// depends on the file existing.
			int count;
			for (int i = 0; i < li_work.size(); i++) 
			{
				file_name=li_work.get(i);
				try
				{
					File target = fileInFolder(file_name);
					URL url = new URL(Constants.IMG_URL + li_work.get(i));
					URLConnection conection = url.openConnection();
					conection.connect();
					conection.getContentLength();
					InputStream input = new BufferedInputStream(url.openStream(),8192);
					OutputStream output = null;
					try
					{
					output = new FileOutputStream(target);
					byte data[] = new byte[1024];
					long total = 0;
					while ((count = input.read(data)) != -1) 
					{
						total += count;
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
					}
					finally
					{
						closeQuietly(output);
						closeQuietly(input);
					}
				} 
				catch (Exception e) 
				{
					Log.e("Error: ", "Download failed", e);
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) 
		{
			if (getActivity() == null) {
				return;
			}
			if(pDialog.isShowing())
			{
            	pDialog.dismiss();
            }
			Toast.makeText(getActivity(), "File Download successfully at"
					+ folder, Toast.LENGTH_LONG).show();
			file = new File(Environment.getExternalStorageDirectory() + "/PIMS/"+ FileName);
			if(file.exists())
			{
					Uri internal = Uri.fromFile(file);
					viewFile(internal);
			
			}						
		
		}

	}
	/**
	 * Fetches the received work orders on a background thread and rebuilds the list on the UI
	 * thread. The reply travels in the textResult field, not in the task's return value.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String>
	{
		/**
		 * This starts as an empty string, so a failed request leaves it empty and onPostExecute
		 * takes its final "Error.." branch.
		 */
		String textResult = "";
		private ArrayList<NameValuePair> nameValuePairs;
		private ProgressDialog dialog = null;
		
		@Override
		protected void onPreExecute()
		{
			 dialog = new ProgressDialog(getActivity());
			    dialog.setTitle("");
			    dialog.setMessage("Please Wait");
			    dialog.setIndeterminate(true);
			    dialog.setCancelable(false);
			    dialog.show(); 
			
		}
		@Override
		protected String doInBackground(String... params) 
		{
		
			// A new client is created for each run, and its connection manager is shut down in
			// finally whatever the outcome.
			HttpClient httpclient = new DefaultHttpClient();
			try 
			{
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_WORK_ORDER);
				
				nameValuePairs = new ArrayList<NameValuePair>(2);
				
				nameValuePairs.add(new BasicNameValuePair("distributorid", distributorId));
				nameValuePairs.add(new BasicNameValuePair("status", "receive"));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// BasicResponseHandler throws for HTTP status codes of 300 and above. The catches
				// below swallow that, so textResult stays empty.
				HttpResponse response = httpclient.execute(httppost);
				textResult = new BasicResponseHandler().handleResponse(response);
				
				
		} 
			catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
		
			// Always returns null. onPostExecute reads textResult instead.
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			if (getActivity() == null) {
				return;
			}
			
			// Clearing first means an error reply still ends with an empty, freshly bound list,
			// not the previous data.
			farmerList.clear();
			farmerStringList.clear();
			// The reply type is chosen by substring: text containing {"success" is parsed, text
			// containing {"fail" means no rows, and anything else, including an empty reply, shows
			// an error.
			if (textResult.contains("{\"success\""))
			{
				JSONObject json = null;
				try
				{
				    json = new JSONObject(textResult);
				    JSONArray semValue = json.getJSONArray("success");
				    if (semValue == null) 
				    {
				    	Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
				     } 
				    else
				    {
				       // The reply nests rows twice: "success" is an array of objects, each
				       // holding an "emp" array, and each emp entry becomes one Farmer. For
				       // example, two groups of three entries give six farmers.
				       for (int i = 0; i < semValue.length(); i++) 
				        {
				          
				        	JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
				        	
				          for (int j = 0; j < jarray.length(); j++) 
				          {
				        	
				          JSONObject jobject = jarray.getJSONObject(j);
				            final Farmer farmer = new Farmer();
				          
				            // getString throws JSONException if any key is missing. The catch then
				            // shows a toast, but the farmers parsed before the bad entry stay in
				            // farmerList and are still displayed.
				            farmer.setId(jobject.getString("fname").toString());
				            farmer.setEmpId(jobject.getString("empid").toString());
				            farmer.setFarmerId(jobject.getString("farmid").toString());
				            farmer.setFarmerName(jobject.getString("farmername").toString());
				            farmer.setServeyId(jobject.getString("surveyid").toString());
				            farmer.setDesignId(jobject.getString("designid").toString());
				            farmer.setPaperId(jobject.getString("paperid").toString());
				            farmer.setHoId(jobject.getString("headid").toString());
				            farmer.setTpaId(jobject.getString("tpaid").toString());
				            farmer.setContactName(jobject.getString("contactname").toString());
				            farmer.setMobile(jobject.getString("mobileno").toString());
				            farmer.setDistrictId(jobject.getString("districtid").toString());
				            farmer.setTalukaId(jobject.getString("talukaid").toString());
				            farmer.setVillageId(jobject.getString("villageid").toString());
				            farmer.setTotalHac(jobject.getString("area").toString());
				            
				            farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
				            farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
				            
				            farmer.setDistrict(jobject.getString("district").toString());
				            farmer.setTaluka(jobject.getString("taluka").toString());
				            farmer.setVillage(jobject.getString("village").toString());
				           
				            farmer.setOdrderfile(jobject.getString("orderfile").toString());
				            farmer.setTpafile(jobject.getString("tpafile").toString());
				            
				            farmer.setAdvanceorder(jobject.getString("advance_order").toString());
				            
				            farmer.setDocumentcheck(jobject.getString("document_check").toString());
				            farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
				            
				            farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
				            farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
				            farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
				            farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
				            farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
				            
				            farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
				            farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
				            
				            farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
				            farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
				            
				            searchlist.add(jobject.getString("mobileno").toString());
				            searchlist.add(jobject.getString("village").toString());
				            searchlist.add(jobject.getString("taluka").toString());
				            searchlist.add(jobject.getString("contactname").toString());
				            	farmerList.add(farmer); 
				            
				            // commit() writes synchronously, and it runs once per farmer on the UI
				            // thread, each time overwriting the previous value.
				            SharedPreferences.Editor ed = sp_mobno.edit();
				            ed.putString("Mob_No", jobject.getString("mobileno").toString());
				            ed.commit();
				          }
				        }
				     
				    }
				    
			}
			catch (JSONException e) 
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();
			      e.printStackTrace();
			   }
			}
			else if (textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			
			// A new adapter is built after every fetch, including error cases. The constructor
			// snapshots the list as it stands now, as the base for later filtering.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			
			// The wait dialog is dismissed only here. Reaching this line requires that nothing
			// above threw anything other than JSONException.
			dialog.dismiss();
		}
		
	}
	
	/**
	 * Binds farmers to rows. farmerList is the visible list and is the same object as the
	 * fragment's list, while arraylist is an unchanging copy that filter() rebuilds from.
	 */
	public class ListViewAdapter extends BaseAdapter 
	{
		// Declare Variables
		Context mContext;
		LayoutInflater inflater;
		private  List<Farmer> farmerList = null;
		private ArrayList<Farmer> arraylist;
		protected File file;
		
		public ListViewAdapter(Context context,List<Farmer> farmerList)
		{
			mContext = context;
			this.farmerList=farmerList;
			inflater = LayoutInflater.from(mContext);
			arraylist = new ArrayList<Farmer>();
			// Copying at construction time keeps every farmer available, so filter() can restore
			// the full list after the search text is cleared.
			arraylist.addAll(farmerList);
			
		}

		@Override
		public int getCount() 
		{
			
			return farmerList.size();
		}

		@Override
		public Farmer getItem(int position) 
		{
			return farmerList.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		
		
		/**
		 * Uses the ViewHolder pattern: row views are looked up once when a row is inflated, then
		 * reused through the tag when the ListView recycles the row.
		 */
		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View view, ViewGroup parent)
		{
			final ViewHolder holder;
			
			if (view == null)
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.row_work_receive_distributor,null);
				holder.name = (TextView) view.findViewById(R.id.txtfarmername);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.txt_online_reg_no = (TextView) view.findViewById(R.id.txtonlineregno);
				holder.inwardno=(TextView) view.findViewById(R.id.txtinwardno);
				holder.txt_Contact_name=(TextView) view.findViewById(R.id.txtcontactname);
				holder.txt_village=(TextView) view.findViewById(R.id.villagetxt);
				
			
				holder.btn_work_pdf = (Button) view.findViewById(R.id.button1);
				holder.btn_tpa_pdf = (Button) view.findViewById(R.id.button2);
					
					holder.btn_tpa_pdf.setEnabled(false);
					holder.btn_work_pdf.setEnabled(false);
				view.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) view.getTag();
			}
			
			// These fragment fields are overwritten for each position bound, so they only reflect
			// the last row drawn.
			str_duplicate=farmerList.get(position).getDuplicatesubmission();
			str_ggrc=farmerList.get(position).getGgrcquery();
			str_work=farmerList.get(position).getWorkorderreceive();
			
			holder.inwardno.setText("Inward No: "+farmerList.get(position).getId());
			holder.txt_Contact_name.setText("Contact Person: "+farmerList.get(position).getContactName());
			holder.name.setText("Farmer: "+farmerList.get(position).getFarmerName());
			holder.mobile.setText("Mobile: "+farmerList.get(position).getMobile());
			// The online and duplicate registration numbers are joined with no separator between
			// them.
			holder.txt_online_reg_no.setText("Online Reg. NO. "+farmerList.get(position).getOnlineregnumber()+farmerList.get(position).getDuplicateregnumber());
			holder.txt_village.setText("(Village/Ta./Dist.) : "+farmerList.get(position).getVillage()+"/"+farmerList.get(position).getTaluka()+"/"+farmerList.get(position).getDistrict());
			

			holder.order = farmerList.get(position).getOdrderfile();
			holder.tpa = farmerList.get(position).getTpafile();
			
			holder.advance = farmerList.get(position).getAdvanceorder();
			
			// As a regex, "" matches only an empty string, so the button is hidden exactly when
			// the row has no file names.
			if(holder.order.matches(""))
			{
			
				holder.btn_work_pdf.setVisibility(View.GONE);
			}
			else
			{
				holder.btn_work_pdf.setVisibility(View.VISIBLE);
			}
			if(holder.tpa.matches(""))
			{
				
				holder.btn_tpa_pdf.setVisibility(View.GONE);
			}
			else
			{
				holder.btn_tpa_pdf.setVisibility(View.VISIBLE);
			}
			
			// Splitting "a.pdf,b.pdf" appends two names to li_work. An empty string splits to one
			// empty entry. This runs on every bind, including re-binds while scrolling, so names
			// are appended again each time.
			final String[] Order_Pdf = holder.order.split(",");
			for (int i = 0; i < Order_Pdf.length; i++) 
			{
				li_work.add(Order_Pdf[i]);
			}
			
			final String[] tpa_Pdf = holder.tpa.split(",");
			for (int i = 0; i < tpa_Pdf.length; i++) 
			{
				li_tpa.add(tpa_Pdf[i]);
			}

			holder.btn_tpa_pdf.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// Only the first name is used. For example, "a.pdf,b.pdf" gives "a.pdf". The
					// button is visible only when the string is non-empty, so index 0 exists.
					FileName = farmerList.get(position)
							.getTpafile().toString().split(",")[0];
					
					// A file already in PIMS is opened directly. Otherwise the task downloads
					// everything in li_tpa and opens FileName once it finishes.
					file = new File(Environment.getExternalStorageDirectory()+"/PIMS/"+FileName);
					if (file.exists())
					{
						Uri internal = Uri.fromFile(file);
						viewFile(internal);

					} 
					else 
					{
						if (isNetworkAvailable()) 
						{
							// execute() here uses the default executor, unlike the list fetch in
							// onResume.
							new DownloadFileTPAPdf().execute();
						} else {
							Toast.makeText(getActivity(),"check your internet connection",Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			
			holder.btn_work_pdf.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					FileName = farmerList.get(position)
							.getOdrderfile().toString().split(",")[0];
					
					file = new File(Environment.getExternalStorageDirectory()+"/PIMS/"+FileName);
					
					if (file.exists())
					{
						Uri internal = Uri.fromFile(file);
						viewFile(internal);

					} 
					else 
					{
						if (isNetworkAvailable()) 
						{
							new DownloadFileWorkPdf().execute();
						} else {
							Toast.makeText(getActivity(),"check your internet connection",Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			
			
			
			
			return view;
		}

		
		protected class ViewHolder
		{
			/**
			 * The holder also caches the row's raw order, TPA and advance strings, which are
			 * refreshed on each bind.
			 */
			TextView name,mobile, txt_dist, txt_taluka,txt_online_reg_no,inwardno,txt_village;
			TextView txt_Contact_name;
			Button btn_tpa_pdf,btn_work_pdf;
			public String order;
			public String tpa;
			public String advance;
			
		}
		// Filters the list by contact, place, mobile, survey, inward, registration or farmer name
		public void filter(String charText) 
		{
			// With empty text, the full snapshot is restored. Otherwise a farmer stays if any of
			// nine fields contains the text, ignoring case. For example, "ram" keeps a farmer
			// whose contact name is "Ramesh".
			charText = charText.toLowerCase(Locale.getDefault());
			farmerList.clear();
			if (charText.length() == 0)
			{
				farmerList.addAll(arraylist);
			} 
			else
			{
				for (Farmer wp : arraylist)
				{
					if (wp.getContactName().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getVillage().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getTaluka().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getDistrict().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getMobile().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getServeyId().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getId().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getOnlineregnumber().toLowerCase(Locale.getDefault()).contains(charText) ||
							wp.getFarmerName().toLowerCase(Locale.getDefault()).contains(charText)
							)
					{
						farmerList.add(wp);
					}
				}
			}
			// Notifying redraws the ListView from the refilled farmerList.
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Posts the current inward and farmer ids to the notification service and lists each returned
	 * "noti_desc" in a dialog.
	 */
	public class GetNotification extends AsyncTask<String, String, String>
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		String json;
		private ProgressDialog pdialog;
		private String[] Notimessage;
		Adapter_Notification adapter;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			
			// The parameters are built on the UI thread when the task starts, so later changes to
			// inwardId or FarmID do not affect this run.
			params.add(new BasicNameValuePair("inward_no",inwardId));
			params.add(new BasicNameValuePair("farmer_no",FarmID));
			
			
		}
		@Override
		protected String doInBackground(String... param) 
		{
			try {
				// If makeServiceCall returns null, the message array stays null.
				json = jsonParser.makeServiceCall(Constants.URL_NOTIFICATION,2,params);
				if (json != null)
				{
					final JSONObject obj = new JSONObject(json);
					final JSONArray jArray = obj.getJSONArray("success");
					// The array is sized to the "success" entries and filled in order. Any
					// exception below is swallowed, which can leave it null or only partly filled.
					Notimessage = new String[jArray.length()];
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Notimessage[k] = new String();
						Notimessage[k] = jsonobj.getString("noti_desc").toString();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
				if (pdialog.isShowing())
				{
					pdialog.dismiss();
        
				}
				try {
					
				
					// matches("success") is true only when the whole reply is exactly "success".
					// Any other reply builds the dialog. A null reply makes matches throw, and the
					// catch shows "Notification Not Found".
					if(json.matches("success"))
					{
						Toast.makeText(getActivity(), "true", Toast.LENGTH_SHORT).show();
					}
					else
					{
				
					
				// The dialog reuses the row_notification layout: a list, a title, and an OK text
				// view whose click dismisses the dialog.
				final Dialog dialog=new Dialog(getActivity());
		    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.row_notification);
				ListView lv_notification=(ListView) dialog.findViewById(R.id.listView1);
				TextView tv_ok=(TextView) dialog.findViewById(R.id.textView2);
				TextView tv_title=(TextView) dialog.findViewById(R.id.textView1);
				tv_title.setText("Notification");
				adapter=new Adapter_Notification(getActivity(), Notimessage);
				lv_notification.setAdapter(adapter);
				
				tv_ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});
				dialog.show();
					}}
				catch (Exception e) {
					Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT).show();
				}
				
		}
				
	}
	
	/**
	 * Same shape as GetNotification, but posts DocInwardId to the document remark service and
	 * fills four parallel arrays for each returned entry.
	 */
	public class GetRemarkDocument extends AsyncTask<String, String, String>
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		String json;
		private ProgressDialog pdialog;
		private String[] Verification;
		private String[] remark1;
		private String[] remark2;
		private String[] remark3;
		Adapter_Remark adapter;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			
			params.add(new BasicNameValuePair("inward_no",DocInwardId));
				
		}
		@Override
		protected String doInBackground(String... param) 
		{
			try {
				json = jsonParser.makeServiceCall(Constants.URL_DOCREMARK,2,params);
				if (json != null)
				{
					final JSONObject obj = new JSONObject(json);
					final JSONArray jArray = obj.getJSONArray("success");
					// All four arrays share one length, so index k refers to the same server entry
					// in each of them.
					Verification = new String[jArray.length()];
					remark1 = new String[jArray.length()];
					remark2 = new String[jArray.length()];
					remark3 = new String[jArray.length()];
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Verification[k] = new String();
						Verification[k] = jsonobj.getString("Verification Point").toString();
						remark1[k] = new String();
						remark1[k] = jsonobj.getString("Remark1").toString();
						remark2[k] = new String();
						remark2[k] = jsonobj.getString("Remark2").toString();
						remark3[k] = new String();
						remark3[k] = jsonobj.getString("Remark3").toString();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
				if (pdialog.isShowing())
				{
					pdialog.dismiss();
        
				}
				try {
					
				
					// As in GetNotification, only the exact reply "success" skips the dialog, and
					// a null reply falls into the catch toast.
					if(json.matches("success"))
					{
						Toast.makeText(getActivity(), "true", Toast.LENGTH_SHORT).show();
					}
					else
					{
				
					
				final Dialog dialog=new Dialog(getActivity());
		    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.row_notification);
				ListView lv_notification=(ListView) dialog.findViewById(R.id.listView1);
				TextView tv_ok=(TextView) dialog.findViewById(R.id.textView2);
				TextView tv_title=(TextView) dialog.findViewById(R.id.textView1);
				tv_title.setText("Document Remark");
				// The four parallel arrays are passed in the same order they were filled.
				adapter=new Adapter_Remark(getActivity(), Verification,remark1,remark2,remark3);
				lv_notification.setAdapter(adapter);
				
				tv_ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});
				dialog.show();
					}}
				catch (Exception e) {
					Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT).show();
				}
				
		}
				
	}
	
	/**
	 * Identical to GetRemarkDocument except for the service URL, the TechInwardId parameter, the
	 * dialog title and the failure toast text.
	 */
	public class GetRemarkTechnical extends AsyncTask<String, String, String>
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		String json;
		private ProgressDialog pdialog;
		private String[] Verification;
		private String[] remark1;
		private String[] remark2;
		private String[] remark3;
		Adapter_Remark adapter;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			
			// The technical inward id is read when the task starts.
			params.add(new BasicNameValuePair("inward_no",TechInwardId));
			
		}
		@Override
		protected String doInBackground(String... param) 
		{
			try {
				json = jsonParser.makeServiceCall(Constants.URL_TECHREMARK,2,params);
				if (json != null)
				{
					final JSONObject obj = new JSONObject(json);
					final JSONArray jArray = obj.getJSONArray("success");
					
					Verification = new String[jArray.length()];
					remark1 = new String[jArray.length()];
					remark2 = new String[jArray.length()];
					remark3 = new String[jArray.length()];
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Verification[k] = new String();
						Verification[k] = jsonobj.getString("Verification Point").toString();
						remark1[k] = new String();
						remark1[k] = jsonobj.getString("Remark1").toString();
						remark2[k] = new String();
						remark2[k] = jsonobj.getString("Remark2").toString();
						remark3[k] = new String();
						remark3[k] = jsonobj.getString("Remark3").toString();
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
				if (pdialog.isShowing())
				{
					pdialog.dismiss();
        
				}
				try {
					
				
					// A reply that is exactly "success" only shows a toast. Anything else opens
					// the remark dialog, and a null reply lands in the catch below.
					if(json.matches("success"))
					{
						Toast.makeText(getActivity(), "true", Toast.LENGTH_SHORT).show();
					}
					else
					{
				
					
				final Dialog dialog=new Dialog(getActivity());
		    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.row_notification);
				ListView lv_notification=(ListView) dialog.findViewById(R.id.listView1);
				TextView tv_ok=(TextView) dialog.findViewById(R.id.textView2);
				TextView tv_title=(TextView) dialog.findViewById(R.id.textView1);
				tv_title.setText("Technical Remark");
				adapter=new Adapter_Remark(getActivity(), Verification,remark1,remark2,remark3);
				lv_notification.setAdapter(adapter);
				
				tv_ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});
				dialog.show();
					}}
				catch (Exception e) {
					Toast.makeText(getActivity(), "Remark Not Found", Toast.LENGTH_SHORT).show();
				}
				
		}
				
	}
}
