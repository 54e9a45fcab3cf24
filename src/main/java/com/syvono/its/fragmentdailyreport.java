/*
 * Lists the remarks for the in-charge whose id is stored under "empInchargeId" in the "incharge"
 * preferences. onCreateView starts GetRemark, which sends that id as "incharge_id" through
 * JSONParser.makeServiceCall. Each element of the reply's "success" array becomes a Remark
 * appended to model_remark. Once the list is filled, it is wrapped in a CustomRemark adapter on
 * the list view. CustomRemark binds the seven fields of each Remark into a row_remark row and
 * reuses rows through a ViewHolder kept in the view tag.
 */
package com.syvono.its;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

	public class fragmentdailyreport extends SherlockFragment
	{
		
		  /**
		   * Filled on the background thread and read by the adapter only after onPostExecute, so
		   * the two threads never touch it at the same time.
		   */
		  List<Remark> model_remark;
		  ListView lv_remark;
		  CustomRemark adapter;
		  String inchargeId;
		  @Override
		  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		  {
			  //initialize the view by the daily report layout
			  View v= inflater.inflate(R.layout.fragmentdailyreport, container, false);
			  // Private preferences file "incharge"; the id is the empty string if none was saved.
			  SharedPreferences prefs = getActivity().getSharedPreferences("incharge",0);
			  // Incharge id stored in the preferences
			  inchargeId = prefs.getString("empInchargeId", "");
			  model_remark = new ArrayList<Remark>();
			  // Initialize listview id
			  lv_remark = (ListView)v.findViewById(R.id.listViewdailyreport);	 
			  // This try only covers creating and starting the task; failures inside the task
			  // happen later and are handled there.
			  try 
			  {
				  // fetch the remark list from the web service
				  new GetRemark().execute();
			  } 
			  catch (Exception e) 
			  {
				try 
				{
					Toast.makeText(getActivity(), "No Data Found...", Toast.LENGTH_SHORT).show();
				}
				catch(Exception ex)
				{
					Toast.makeText(getActivity(), "No Data Found...", Toast.LENGTH_SHORT).show();
				}
			  }
		return v;
	}
		public class GetRemark extends AsyncTask<String,String,String>
		 {
		   /**
		    * Built fresh for each task instance; an AsyncTask runs only once, so it holds exactly
		    * one incharge_id pair.
		    */
		   List<NameValuePair>params=new ArrayList<NameValuePair>();
		   private ProgressDialog pdialog;// Declaring the Progressdialog object
		   JSONParser jsonParser=new JSONParser();
		   
		   @Override
		   protected void onPreExecute()
		   {
			   super.onPreExecute();
			    pdialog = new ProgressDialog(getActivity());
			    pdialog.setMessage("Please wait..");
			  pdialog.setCancelable(false);
			  pdialog.show();
			  // The id is added on the UI thread before doInBackground reads params.
			  params.add(new BasicNameValuePair("incharge_id", inchargeId));
		   }
		   @Override
		   protected String doInBackground(String... param) 
		   {
			   try 
			   {
				   // Fetching the Data from WebService
				   String json = jsonParser.makeServiceCall(Constants.URL_Remark,2,params);
				   // A null reply skips parsing, leaving the list empty, so the adapter shows no
				   // rows.
				   if(json!=null)
				   {
					   JSONObject jsonobject=new JSONObject(json);
					   JSONArray jarray=jsonobject.getJSONArray("success");
					   
					   // If an element lacks a key, getString throws and ends the loop; remarks
					   // already added stay, so 3 good records followed by a bad one still show 3
					   // rows.
					   for(int i=0; i < jarray.length(); i++)
					   {
					     jsonobject=jarray.getJSONObject(i);
					     Remark remark=new Remark();
					     remark.setSrno(jsonobject.getString("srno").toString());
					     remark.setDate(jsonobject.getString("date").toString());
					     remark.setType(jsonobject.getString("category_type").toString());
					     remark.setName(jsonobject.getString("user_name").toString());
					     remark.setCategory(jsonobject.getString("category_name").toString());
					     remark.setCommunication(jsonobject.getString("communication").toString());
					     remark.setRemark(jsonobject.getString("remark").toString());
					     model_remark.add(remark);
					   }
				   }
			} 
			   catch (Exception e) 
			   {
				   e.printStackTrace();
			}
			   // The result travels through model_remark, not through the return value.
			   return null;

		}

		   @Override
		   protected void onPostExecute(String result) 
		   {
			// Stops if the fragment is detached, since the dialog, adapter and list view depend on
			// an attached activity.
			if (getActivity() == null) {
				return;
			}
			   super.onPostExecute(result);
			  if(pdialog.isShowing())
			  {
		    	pdialog.dismiss();
		      }
			  try
			  {
				  // The adapter is built only once the list is complete, so it sees the final set
				  // of remarks.
				  adapter=new CustomRemark(getActivity(), model_remark);
				  lv_remark.setAdapter(adapter);
			} 
			  catch (Exception e) 
			  {
				  Log.d("No Record Found", "No Record Found...");
			}
			
		}
	  }
	// Adapter showing the remarks in the list rows
	  public class CustomRemark extends BaseAdapter
	{

		      Context context;
			  List<Remark> remarkList;
			  LayoutInflater inflater;
			  public CustomRemark(FragmentActivity activity, List<Remark> model_remark)
			  {
				context=activity;
				remarkList=model_remark;
				inflater= LayoutInflater.from(context);
			}
			  
			  @Override
			public int getCount() 
			{
				// One row per parsed remark; an empty list shows nothing.
				return remarkList.size();
			}

			  
			  @Override
			public Object getItem(int position)
			 {
				// Returns the position as an Integer, not the Remark, so callers of getItem get
				// the index back.
				return position;
			  }

			  @Override
			public long getItemId(int position) 
			{
				return position;
			}
			 
			  @Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
				 ViewHolder holder;
				 // A new row is inflated only when the list view has no recycled row to offer.
				 if(convertView == null)
			   {
				   // Declare the ViewHolder[Helper Class for holding the view element]
				    holder=new ViewHolder();
				     convertView=inflater.inflate(R.layout.row_remark, null);
				     // Assign the within row
				     holder.srno=(TextView)convertView.findViewById(R.id.textViewsrno);
				     holder.date=(TextView)convertView.findViewById(R.id.textViewdate);
				     holder.type=(TextView)convertView.findViewById(R.id.textViewusertype);
				     holder.name=(TextView)convertView.findViewById(R.id.textViewname);
				     holder.communication=(TextView)convertView.findViewById(R.id.textViewcommunication);
				     holder.category=(TextView)convertView.findViewById(R.id.textViewcategory);
				     holder.remark=(TextView)convertView.findViewById(R.id.textViewremark);
				     
				     // Storing the holder as the tag lets recycled rows skip the seven
				     // findViewById lookups.
				     convertView.setTag(holder);
				}
				 else
				 {
					 holder =(ViewHolder)convertView.getTag();
				 }
				 
				 // Every field is set on each call, because a recycled row still shows the values
				 // of the remark it displayed before.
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
	 /**
	  * Holds the seven text views of one row so getView can refill them without searching the
	  * layout again.
	  */
	 class ViewHolder
	 {
	   TextView srno,date,type,name,communication,category,remark;
	 }
	}
