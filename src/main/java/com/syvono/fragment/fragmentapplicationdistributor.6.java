package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.model.Farmer;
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
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class fragmentapplicationdistributor extends SherlockFragment {
    ListView list;
	ListViewAdapter adapter;
	private String distributorId;
	private List<String> searchlist;
	private ArrayList<Farmer> farmerList;
	private List<NameValuePair> nameValuePairs;
	private List<String> farmerStringList;
	SharedPreferences sp_mobno;
	
	class GetAllFarmerTC extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog = null;
		String textResult = "";
		
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(fragmentapplicationdistributor.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
	        dialog.setIndeterminate(true); 
	        dialog.setCancelable(false);
	        dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			try {
			    HttpClient httpclient = new DefaultHttpClient();
			    HttpPost httppost = new HttpPost("http://farmservice.example/index.php/webservice/get_tech_dealer");			
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);	
				BasicResponseHandler bh = new BasicResponseHandler();
				textResult = bh.handleResponse(response);
				} catch (ClientProtocolException e) {	
					getActivity().finish();
				} catch (IOException e) {
					getActivity().finish();
				} catch (Exception e) {						
					getActivity().finish();
				}
				return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			farmerList.clear();
			farmerStringList.clear();
			
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
			
					if(semValue==null)
					{
						Toast.makeText(getActivity(), "No Data Available",Toast.LENGTH_SHORT).show();					
					}
					else
					{
						for (int i = 0; i < semValue.length(); i++) 
						{
							JSONObject jObject = semValue.getJSONObject(i);
							JSONArray jArray = jObject.getJSONArray("emp");
						
							for (int j = 0; j < jArray.length(); j++) 
							{
								JSONObject obj = jArray.getJSONObject(j);
								Farmer p = new Farmer();
								
								p.setId(obj.getString("fname").toString());
								p.setEmpId(obj.getString("empid").toString());
								p.setFarmerId(obj.getString("farmid").toString());
								p.setFarmerName(obj.getString("farmername").toString());
								p.setServeyId(obj.getString("surveyid").toString());
								p.setDesignId(obj.getString("designid").toString());
								p.setPaperId(obj.getString("paperid").toString());
								p.setHoId(obj.getString("headid").toString());
								p.setTpaId(obj.getString("tpaid").toString());
								p.setContactName(obj.getString("contactname").toString());
								p.setMobile(obj.getString("mobileno").toString());
								p.setDistrictId(obj.getString("districtid").toString());
								p.setTalukaId(obj.getString("talukaid").toString());
								p.setVillageId(obj.getString("villageid").toString());
								p.setTotalHac(obj.getString("area").toString());
								p.setOnlineregnumber(obj.getString("online_reg_no").toString());
								p.setDuplicateregnumber(obj.getString("duplicate_reg_no").toString());
								p.setDistrict(obj.getString("district").toString());
								p.setTaluka(obj.getString("taluka").toString());
								p.setVillage(obj.getString("village").toString());
								p.setOdrderfile(obj.getString("orderfile").toString());
								p.setTpafile(obj.getString("tpafile").toString());
								p.setAdvanceorder(obj.getString("advance_order").toString());
								p.setDocumentcheck(obj.getString("document_check").toString());
								p.setTechnicalcheck(obj.getString("technical_check").toString());
								p.setOnlinesubmission(obj.getString("online_submission").toString());
								p.setFreshsubmission(obj.getString("fresh_submission").toString());
								p.setDuplicatesubmission(obj.getString("duplicate_submission").toString());
								p.setGgrcquery(obj.getString("GGRC_Query").toString());
								p.setWorkorderreceive(obj.getString("work_order_receive").toString());
								p.setDuplicatesubremark(obj.getString("duplicate_submission_remark").toString());
								p.setOnlinesubremark(obj.getString("online_submission_remark").toString());
								p.setGgrc_doc_query(obj.getString("Document_ggrc_query").toString());
								p.setGgrc_tech_query(obj.getString("Technical_ggrc_query").toString());
								
								searchlist.add(obj.getString("mobileno").toString());
								searchlist.add(obj.getString("village").toString());
								searchlist.add(obj.getString("taluka").toString());
								searchlist.add(obj.getString("contactname").toString());
								
								farmerList.add(p);
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", obj.getString("mobileno").toString());
								ed.commit();
							}
						}
					}	
				}
				catch (JSONException e) 
				{
					Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT).show();
			}
			
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);			
			dialog.dismiss();
		}
	}
	
	class GetAllFarmerWP extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog = null;
		String textResult = "";
		
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(fragmentapplicationdistributor.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
	        dialog.setIndeterminate(true); 
	        dialog.setCancelable(false);
	        dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			try 
			{
				HttpClient httpclient = new DefaultHttpClient();
			    HttpPost httppost = new HttpPost("http://farmservice.example/index.php/webservice/get_workorder_dealer");			
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				nameValuePairs.add(new BasicNameValuePair("status", "pending"));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);	
				BasicResponseHandler bh = new BasicResponseHandler();
				textResult = bh.handleResponse(response);
			} catch (ClientProtocolException e) {	
				getActivity().finish();
			} catch (IOException e) {
				getActivity().finish();
			} catch (Exception e) {						
				getActivity().finish();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			farmerList.clear();
			farmerStringList.clear();

			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
			
					if(semValue==null)
					{
						Toast.makeText(getActivity(), "No Data Available",Toast.LENGTH_SHORT).show();					
					}
					else
					{
						for (int i = 0; i < semValue.length(); i++) 
						{
							JSONObject jObject = semValue.getJSONObject(i);
							JSONArray jArray = jObject.getJSONArray("emp");
						
							for (int j = 0; j < jArray.length(); j++) 
							{
								JSONObject obj = jArray.getJSONObject(j);
								Farmer p = new Farmer();
								
								p.setId(obj.getString("fname").toString());
								p.setEmpId(obj.getString("empid").toString());
								p.setFarmerId(obj.getString("farmid").toString());
								p.setFarmerName(obj.getString("farmername").toString());
								p.setServeyId(obj.getString("surveyid").toString());
								p.setDesignId(obj.getString("designid").toString());
								p.setPaperId(obj.getString("paperid").toString());
								p.setHoId(obj.getString("headid").toString());
								p.setTpaId(obj.getString("tpaid").toString());
								p.setContactName(obj.getString("contactname").toString());
								p.setMobile(obj.getString("mobileno").toString());
								p.setDistrictId(obj.getString("districtid").toString());
								p.setTalukaId(obj.getString("talukaid").toString());
								p.setVillageId(obj.getString("villageid").toString());
								p.setTotalHac(obj.getString("area").toString());
								p.setOnlineregnumber(obj.getString("online_reg_no").toString());
								p.setDuplicateregnumber(obj.getString("duplicate_reg_no").toString());
								p.setDistrict(obj.getString("district").toString());
								p.setTaluka(obj.getString("taluka").toString());
								p.setVillage(obj.getString("village").toString());
								p.setOdrderfile(obj.getString("orderfile").toString());
								p.setTpafile(obj.getString("tpafile").toString());
								p.setAdvanceorder(obj.getString("advance_order").toString());
								p.setDocumentcheck(obj.getString("document_check").toString());
								p.setTechnicalcheck(obj.getString("technical_check").toString());
								p.setOnlinesubmission(obj.getString("online_submission").toString());
								p.setFreshsubmission(obj.getString("fresh_submission").toString());
								p.setDuplicatesubmission(obj.getString("duplicate_submission").toString());
								p.setGgrcquery(obj.getString("GGRC_Query").toString());
								p.setWorkorderreceive(obj.getString("work_order_receive").toString());
								p.setDuplicatesubremark(obj.getString("duplicate_submission_remark").toString());
								p.setOnlinesubremark(obj.getString("online_submission_remark").toString());
								p.setGgrc_doc_query(obj.getString("Document_ggrc_query").toString());
								p.setGgrc_tech_query(obj.getString("Technical_ggrc_query").toString());
								
								searchlist.add(obj.getString("mobileno").toString());
								searchlist.add(obj.getString("village").toString());
								searchlist.add(obj.getString("taluka").toString());
								searchlist.add(obj.getString("contactname").toString());
								
								farmerList.add(p);
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", obj.getString("mobileno").toString());
								ed.commit();
							}
						}
					}	
				}
				catch (JSONException e) 
				{
					Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT).show();
			}
			
			adapter = new ListViewAdapter(getActivity(), farmerList);	
			list.setAdapter(adapter);				
			dialog.dismiss();
		}
	}
	
	class GetAllFarmerWR extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog = null;
		String textResult = "";
		
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(fragmentapplicationdistributor.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
	        dialog.setIndeterminate(true); 
	        dialog.setCancelable(false);
	        dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			try 
			{
				HttpClient httpclient = new DefaultHttpClient();
			    HttpPost httppost = new HttpPost("http://farmservice.example/index.php/webservice/get_workorder_dealer");			
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);	
				BasicResponseHandler bh = new BasicResponseHandler();
				textResult = bh.handleResponse(response);
			} catch (ClientProtocolException e) {	
				getActivity().finish();
			} catch (IOException e) {
				getActivity().finish();
			} catch (Exception e) {						
				getActivity().finish();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			farmerList.clear();
			farmerStringList.clear();

			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					
					JSONArray semValue = json.getJSONArray("success");
			
					if(semValue==null)
					{
						Toast.makeText(getActivity(), "No Data Available",Toast.LENGTH_SHORT).show();					
					}
					else
					{
						for (int i = 0; i < semValue.length(); i++) 
						{
							JSONObject jObject = semValue.getJSONObject(i);
							JSONArray jArray = jObject.getJSONArray("emp");
						
							for (int j = 0; j < jArray.length(); j++) 
							{
								JSONObject obj = jArray.getJSONObject(j);
								Farmer p = new Farmer();
								
								p.setId(obj.getString("fname").toString());
								p.setEmpId(obj.getString("empid").toString());
								p.setFarmerId(obj.getString("farmid").toString());
								p.setFarmerName(obj.getString("farmername").toString());
								p.setServeyId(obj.getString("surveyid").toString());
								p.setDesignId(obj.getString("designid").toString());
								p.setPaperId(obj.getString("paperid").toString());
								p.setHoId(obj.getString("headid").toString());
								p.setTpaId(obj.getString("tpaid").toString());
								p.setContactName(obj.getString("contactname").toString());
								p.setMobile(obj.getString("mobileno").toString());
								p.setDistrictId(obj.getString("districtid").toString());
								p.setTalukaId(obj.getString("talukaid").toString());
								p.setVillageId(obj.getString("villageid").toString());
								p.setTotalHac(obj.getString("area").toString());
								p.setOnlineregnumber(obj.getString("online_reg_no").toString());
								p.setDuplicateregnumber(obj.getString("duplicate_reg_no").toString());
								p.setDistrict(obj.getString("district").toString());
								p.setTaluka(obj.getString("taluka").toString());
								p.setVillage(obj.getString("village").toString());
								p.setOdrderfile(obj.getString("orderfile").toString());
								p.setTpafile(obj.getString("tpafile").toString());
								p.setAdvanceorder(obj.getString("advance_order").toString());
								p.setDocumentcheck(obj.getString("document_check").toString());
								p.setTechnicalcheck(obj.getString("technical_check").toString());
								p.setOnlinesubmission(obj.getString("online_submission").toString());
								p.setFreshsubmission(obj.getString("fresh_submission").toString());
								p.setDuplicatesubmission(obj.getString("duplicate_submission").toString());
								p.setGgrcquery(obj.getString("GGRC_Query").toString());
								p.setWorkorderreceive(obj.getString("work_order_receive").toString());
								p.setDuplicatesubremark(obj.getString("duplicate_submission_remark").toString());
								p.setOnlinesubremark(obj.getString("online_submission_remark").toString());
								p.setGgrc_doc_query(obj.getString("Document_ggrc_query").toString());
								p.setGgrc_tech_query(obj.getString("Technical_ggrc_query").toString());
								
								searchlist.add(obj.getString("mobileno").toString());
								searchlist.add(obj.getString("village").toString());
								searchlist.add(obj.getString("taluka").toString());
								searchlist.add(obj.getString("contactname").toString());
								
								farmerList.add(p);
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", obj.getString("mobileno").toString());
								ed.commit();
							}
						}
					}	
				}
				catch (JSONException e) 
				{
					Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT).show();
			}
			
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);			
			dialog.dismiss();
		}
	}	
}
