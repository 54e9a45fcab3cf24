/*
 * Fetches remark records from a remote service on a background thread and shows them as a list,
 * one row per remark. onCreateView inflates the layout, creates the shared model_remark list and
 * starts GetRemark. GetRemark fills that list in doInBackground, then on the UI thread wraps the
 * same list in a CustomRemark adapter and attaches it to the ListView. CustomRemark caches each
 * row's seven TextViews in a ViewHolder tag so recycled rows skip the lookups. The list stays
 * empty on screen until the task finishes, because no adapter exists before then.
 */
package com.syvono.its;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.model.Remark;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class fragmentdailyreport1 extends SherlockFragment {

	ListView lv_remark;
	CustomRemark adapter;
	List<Remark> model_remark;
	List<String> srno, date , type ,name , category ,communication , remark; 
	
	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragmentdailyreport, container,false);
		 
		/*the list objects*/
		model_remark = new ArrayList<Remark>();
		/*find by id*/
		lv_remark = (ListView)v.findViewById(R.id.listViewdailyreport);
		
		/*execute the asynctask for getting all remarks*/
		try {
			// execute returns at once, so this catch only sees failures to start the task; network
			// and parse errors are swallowed inside doInBackground instead.
			new GetRemark().execute();
		} catch (Exception  e) {
			try {
				Toast.makeText(getActivity(), "No Data Found...", Toast.LENGTH_SHORT).show();
				
			} catch (Exception e1) {
				Toast.makeText(getActivity(), "No Data Found...", Toast.LENGTH_SHORT).show();
			}
		}
		
		
		
		return v;
	}
	
	/**
	 * Holds the caller's list by reference, so rows show whatever model_remark contains when the
	 * ListView asks for them.
	 */
	public class CustomRemark extends BaseAdapter {
		List<Remark> remarkList;
		LayoutInflater inflater;
		Context context;

		public CustomRemark(FragmentActivity activity,
				List<Remark> model_remark) {
			context = activity;
			this.remarkList = model_remark;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return remarkList.size();
		}

		/**
		 * Returns the position rather than the Remark, so callers must index remarkList
		 * themselves.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A null convertView means a new row is inflated and its views cached in the tag; recycled
		 * rows reuse that tag, and both paths overwrite all seven fields so no text from an
		 * earlier position remains.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = (View) inflater.inflate(R.layout.row_remark,
						null);

				/** find by id */
				holder.srno = (TextView) convertView
						.findViewById(R.id.textViewsrno);
				holder.date = (TextView) convertView
						.findViewById(R.id.textViewdate);
				holder.type = (TextView) convertView
						.findViewById(R.id.textViewusertype);
				holder.name = (TextView) convertView
						.findViewById(R.id.textViewname);
				holder.communication = (TextView) convertView
						.findViewById(R.id.textViewcommunication);
				holder.category = (TextView) convertView
						.findViewById(R.id.textViewcategory);
				holder.remark = (TextView) convertView
						.findViewById(R.id.textViewremark);
				
				

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
				
				holder.srno.setText(remarkList.get(position).getSrno());
				holder.date.setText(remarkList.get(position).getDate());
				holder.type.setText(remarkList.get(position).getType());
				holder.name.setText(remarkList.get(position).getName());
				holder.communication.setText(remarkList.get(position).getCommunication());
				holder.category.setText(remarkList.get(position).getCategory());
				holder.remark.setText(remarkList.get(position).getRemark());

			

			return convertView;
		}
	}
	
	class ViewHolder {
		TextView srno, date, type,name ,communication, category , remark;

	}
	
	/*async task to get all remark*/
	public class GetRemark extends AsyncTask<String, String, String> {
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
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				
				String URL_CALL_LOG = Constants.URL_Remark;
				
				String json = jsonParser.makeServiceCall(URL_CALL_LOG,
						2);

					// The body must be a JSON object whose "success" key holds an array; every
					// element needs all seven string keys, and a missing key throws, leaving only
					// the rows added before it.
					if (json != null) {
						JSONObject jsonobject = new JSONObject(json);
						JSONArray jarray = jsonobject.getJSONArray("success");

						for (int i = 0; i < jarray.length(); i++) {
							jsonobject = jarray.getJSONObject(i);
							Remark remark = new Remark();
							remark.setSrno(jsonobject.getString("srno").toString());
							remark.setDate(jsonobject.getString("date").toString());
							remark.setType(jsonobject.getString("category_type").toString());
							remark.setName(jsonobject.getString("user_name").toString());
							remark.setCategory(jsonobject.getString("category_name").toString());
							remark.setCommunication(jsonobject.getString("communication").toString());
							remark.setRemark(jsonobject.getString("remark").toString());
							// This runs on the background thread; it works because the adapter
							// over this list is attached only later, in onPostExecute.
							model_remark.add(remark);
							Log.d("srno", jsonobject.getString("srno").toString());
						}
					}
			

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// When the fragment is detached getActivity is null, so all UI work, including the
			// adapter, is skipped.
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			
			if (pdialog.isShowing())
				pdialog.dismiss();

			try {
				
				// An empty list, for example after a failed request, simply gives an empty
				// ListView with no message.
				adapter = new CustomRemark(getActivity(), model_remark);
				lv_remark.setAdapter(adapter);
				
				

			} catch (Exception e) {
				Log.d("No Record Found", "No Record Found...");
			}
		}
	}

	

}
