package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class fragmentapplicationdistributor extends SherlockFragment{

	
	ListView list;

	/**
	 * Shared by all three tasks. Each request replaces it with a fresh list before posting, so a
	 * task never sends another task's parameters.
	 */
	private List<NameValuePair> nameValuePairs;
	private List<String> farmerStringList; 
	/**
	 * Must be set before GetAllFarmerDC or GetAllFarmerDS runs, because it is posted as
	 * "distributorid".
	 */
	private String distributorId;
	/**
	 * farmerList, farmerStringList, searchlist, sp_mobno and list must all be non-null before any
	 * task executes. onPostExecute uses them without checks.
	 */
	private ArrayList<Farmer> farmerList;

	//values for search
	private List<String> searchlist;
		
	SharedPreferences sp_mobno;
	ListViewAdapter adapter;

	/**
	 * Fetches the rows for distributorId. The response must be shaped as
	 * {"success":[{"emp":[farmer, ...]}, ...]}, and the rows from every "emp" array end up in one
	 * flat list.
	 */
	class GetAllFarmerDC extends AsyncTask<String, Void, String>{

		String textResult = "";
	    private ProgressDialog dialog = null;

		
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
		    dialog.setTitle("");
		    dialog.setMessage("Please Wait");
		    dialog.setIndeterminate(true);
		    // Non-cancelable, so the user stays on this screen until onPostExecute dismisses the
		    // dialog.
		    dialog.setCancelable(false);	
	        dialog.show();
			}
		
		
		@Override
		protected String doInBackground(String... params) {
			
			try {
				HttpClient httpclient = 
					new DefaultHttpClient();
				
	            HttpPost httppost = 
	            new HttpPost("https://pims.example/index.php/webservice/get_doc_dealer");
	            
	            //add data
	            nameValuePairs = new ArrayList<NameValuePair>(2);         
	            nameValuePairs.add(new BasicNameValuePair("distributorid", distributorId));

	            
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	            HttpResponse response = httpclient.execute(httppost);
	            
	            // BasicResponseHandler throws for any status of 300 or above. A non-2xx reply
	            // therefore goes to the catch blocks, and textResult stays empty.
	            ResponseHandler<String> responseHandler = 
					new BasicResponseHandler();
	            
	            textResult = responseHandler.handleResponse(response);
				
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
		protected void onPostExecute(String result) {
			
			// Both lists are cleared first, so a fail or error reply shows an empty list instead
			// of the previous one. searchlist is not cleared here and grows on every call.
			farmerList.clear();
			farmerStringList.clear();
			
					// This is a plain substring test, not a parse. The body must contain the exact
					// text {"success" with no space before the colon, or it is treated as fail or
					// error.
					if (textResult.contains("{\"success\"")) {
					try {
						JSONObject jobject = new JSONObject(textResult);
						// In org.json, a missing or non-array "success" throws JSONException,
						// which goes to the catch below.
						JSONArray semValue = jobject.getJSONArray("success");
						if (semValue == null) {
							Toast.makeText(getActivity(), "No Data Available",
									Toast.LENGTH_SHORT).show();
						} else {
							for (int v = 0; v < semValue.length(); v++) {
								
								JSONObject fncName = semValue
										.getJSONObject(v);
								JSONArray f_arr = fncName.getJSONArray("emp");
								// An "emp" array of length 0 adds nothing, and the loop moves on
								// to the next entry.
								for(int n = 0; n < f_arr.length(); n++){  

									JSONObject object = f_arr.getJSONObject(n);
									
									//get Farmer List Data
									Farmer farmer = new Farmer();
									// Every key read below is required. getString throws on the
									// first missing key, which stops the whole parse. Farmers
									// added before that row stay in farmerList and are still
									// shown.
									farmer.setId(object.getString("fname").toString());
									farmer.setEmpId(object.getString("empid").toString());
									farmer.setFarmerId(object.getString("farmid").toString());
									farmer.setFarmerName(object.getString("farmername").toString());
									farmer.setServeyId(object.getString("surveyid").toString());
									farmer.setDesignId(object.getString("designid").toString());
									farmer.setPaperId(object.getString("paperid").toString());
									farmer.setHoId(object.getString("headid").toString());
									farmer.setTpaId(object.getString("tpaid").toString());
									farmer.setContactName(object.getString("contactname").toString());
									farmer.setMobile(object.getString("mobileno").toString());
									farmer.setDistrictId(object.getString("districtid").toString());
									farmer.setTalukaId(object.getString("talukaid").toString());
									farmer.setVillageId(object.getString("villageid").toString());
									farmer.setTotalHac(object.getString("area").toString());
									farmer.setOnlineregnumber(object.getString("online_reg_no").toString());
									farmer.setDuplicateregnumber(object.getString("duplicate_reg_no").toString());
									farmer.setDistrict(object.getString("district").toString());
									farmer.setTaluka(object.getString("taluka").toString());
									farmer.setVillage(object.getString("village").toString());
									farmer.setOdrderfile(object.getString("orderfile").toString());
									farmer.setTpafile(object.getString("tpafile").toString());
									farmer.setAdvanceorder(object.getString("advance_order").toString());
									farmer.setDocumentcheck(object.getString("document_check").toString());
									farmer.setTechnicalcheck(object.getString("technical_check").toString());
									farmer.setOnlinesubmission(object.getString("online_submission").toString());
									farmer.setFreshsubmission(object.getString("fresh_submission").toString());
									farmer.setDuplicatesubmission(object.getString("duplicate_submission").toString());
									farmer.setGgrcquery(object.getString("GGRC_Query").toString());
									farmer.setWorkorderreceive(object.getString("work_order_receive").toString());
									farmer.setDuplicatesubremark(object.getString("duplicate_submission_remark").toString());
									farmer.setOnlinesubremark(object.getString("online_submission_remark").toString());
									farmer.setGgrc_doc_query(object.getString("Document_ggrc_query").toString());
									farmer.setGgrc_tech_query(object.getString("Technical_ggrc_query").toString());
									
									// Adds four entries per farmer, always in the order mobile,
									// village, taluka, contact name. For example, 3 farmers add 12
									// entries.
									searchlist.add(object.getString("mobileno").toString());
									searchlist.add(object.getString("village").toString());
									searchlist.add(object.getString("taluka").toString());
									searchlist.add(object.getString("contactname").toString());
									
									// Added only after all fields are read, so a row with a
									// missing key never enters the list half-filled.
									farmerList.add(farmer);
									
									//store the mobile no in preferences
									Editor ed = sp_mobno.edit();
									// Written once per row, so "Mob_No" ends up holding the mobile
									// number of the last farmer parsed. Each commit writes to
									// storage synchronously on the UI thread.
									ed.putString("Mob_No", object.getString("mobileno").toString());
									ed.commit();
								}
							}
						}
					} catch (JSONException e) {
						Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					
				}
					else if (textResult.contains("{\"fail\"")) {				
					Toast.makeText(getActivity(), "No Farmer Available...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT)
							.show();
				}
		

					// A new adapter is built on every path, including fail and error, and in those
					// cases farmerList is empty.
					adapter = new ListViewAdapter(getActivity(), farmerList);
					list.setAdapter(adapter);
					
					// Dismissed last, after the list has been rebound.
					dialog.dismiss();
		
		}
		
	}
	
	/**
	 * Same flow as GetAllFarmerDC, but it posts status=delete instead of a distributor id. It
	 * expects "success" to hold the farmer objects directly, with no "emp" wrapper.
	 */
	class GetAllFarmerDI extends AsyncTask<String, Void, String>{

		String textResult = "";
	    private ProgressDialog dialog = null;

		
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
			
			try {
				HttpClient httpclient = 
					new DefaultHttpClient();
				
	            HttpPost httppost = 
	            new HttpPost("https://pims.example/index.php/webservice/get_workorder_det");
	            
	            //add data
	            nameValuePairs = new ArrayList<NameValuePair>(2);         
	            // This is the only task that does not depend on distributorId.
	            nameValuePairs.add(new BasicNameValuePair("status", "delete"));

	            
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	            HttpResponse response = httpclient.execute(httppost);
	            
	            ResponseHandler<String> responseHandler = 
					new BasicResponseHandler();
	            
	            // A reply with a status of 300 or above throws here, leaves textResult empty and
	            // leads to the "Error.." toast.
	            textResult = responseHandler.handleResponse(response);
				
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
		protected void onPostExecute(String result) {
			
			farmerList.clear();
			farmerStringList.clear();
			
					if (textResult.contains("{\"success\"")) {
					try {
						JSONObject jobject = new JSONObject(textResult);
						// A missing or non-array "success" throws JSONException instead of
						// returning null.
						JSONArray semValue = jobject.getJSONArray("success");
						if (semValue == null) {
							Toast.makeText(getActivity(), "No Data Available",
									Toast.LENGTH_SHORT).show();
						} else {
							for (int v = 0; v < semValue.length(); v++) {
								
								// Each element of "success" is itself a farmer row here, so one
								// element gives exactly one farmer.
								JSONObject object = semValue.getJSONObject(v);
								
								//get Farmer List Data
								Farmer farmer = new Farmer();
								// Any missing key aborts the rest of the array. Rows already added
								// are kept and displayed.
								farmer.setId(object.getString("fname").toString());
								farmer.setEmpId(object.getString("empid").toString());
								farmer.setFarmerId(object.getString("farmid").toString());
								farmer.setFarmerName(object.getString("farmername").toString());
								farmer.setServeyId(object.getString("surveyid").toString());
								farmer.setDesignId(object.getString("designid").toString());
								farmer.setPaperId(object.getString("paperid").toString());
								farmer.setHoId(object.getString("headid").toString());
								farmer.setTpaId(object.getString("tpaid").toString());
								farmer.setContactName(object.getString("contactname").toString());
								farmer.setMobile(object.getString("mobileno").toString());
								farmer.setDistrictId(object.getString("districtid").toString());
								farmer.setTalukaId(object.getString("talukaid").toString());
								farmer.setVillageId(object.getString("villageid").toString());
								farmer.setTotalHac(object.getString("area").toString());
								farmer.setOnlineregnumber(object.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(object.getString("duplicate_reg_no").toString());
								farmer.setDistrict(object.getString("district").toString());
								farmer.setTaluka(object.getString("taluka").toString());
								farmer.setVillage(object.getString("village").toString());
								farmer.setOdrderfile(object.getString("orderfile").toString());
								farmer.setTpafile(object.getString("tpafile").toString());
								farmer.setAdvanceorder(object.getString("advance_order").toString());
								farmer.setDocumentcheck(object.getString("document_check").toString());
								farmer.setTechnicalcheck(object.getString("technical_check").toString());
								farmer.setOnlinesubmission(object.getString("online_submission").toString());
								farmer.setFreshsubmission(object.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(object.getString("duplicate_submission").toString());
								farmer.setGgrcquery(object.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(object.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(object.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(object.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(object.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(object.getString("Technical_ggrc_query").toString());
								
								// Same four-entry order as the other tasks, so searchlist stays in
								// groups of four per farmer.
								searchlist.add(object.getString("mobileno").toString());
								searchlist.add(object.getString("village").toString());
								searchlist.add(object.getString("taluka").toString());
								searchlist.add(object.getString("contactname").toString());
								
								farmerList.add(farmer);
								
								//store the mobile no in preferences
								Editor ed = sp_mobno.edit();
								// Overwritten per row, so only the last farmer's mobile number
								// remains.
								ed.putString("Mob_No", object.getString("mobileno").toString());
								ed.commit();
							}
						}
					} catch (JSONException e) {
						Toast.makeText(getActivity(), "No Farmer Available", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					
				}
					else if (textResult.contains("{\"fail\"")) {				
					Toast.makeText(getActivity(), "No Farmer Available",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT)
							.show();
				}
		

					// Rebinds even when nothing was parsed, so the list then appears empty.
					adapter = new ListViewAdapter(getActivity(), farmerList);
					list.setAdapter(adapter);
					dialog.dismiss();
		
		}
		
	}
	
	/**
	 * Same request shape and nested "success"/"emp" layout as GetAllFarmerDC, but it posts to the
	 * duplicate-dealer endpoint with distributorId.
	 */
	class GetAllFarmerDS extends AsyncTask<String, Void, String>{

		String textResult = "";
	    private ProgressDialog dialog = null;

		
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
			
			try {
				HttpClient httpclient = 
					new DefaultHttpClient();
				
	            HttpPost httppost = 
	            new HttpPost("https://pims.example/index.php/webservice/get_duplicate_dealer");
	            
	            //add data
	            nameValuePairs = new ArrayList<NameValuePair>(2);         
	            // distributorId must be set before execute, or an empty or null id is posted.
	            nameValuePairs.add(new BasicNameValuePair("distributorid", distributorId));

	            
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	            HttpResponse response = httpclient.execute(httppost);
	            
	            ResponseHandler<String> responseHandler = 
					new BasicResponseHandler();
	            
	            // Non-2xx replies throw here, and the empty textResult leads to the "Error.."
	            // toast.
	            textResult = responseHandler.handleResponse(response);
				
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
		protected void onPostExecute(String result) {
			
			farmerList.clear();
			farmerStringList.clear();
			
					// The body must contain the exact text {"success" for it to be parsed.
					if (textResult.contains("{\"success\"")) {
					try {
						JSONObject jobject = new JSONObject(textResult);
						JSONArray semValue = jobject.getJSONArray("success");
						if (semValue == null) {
							Toast.makeText(getActivity(), "No Data Available",
									Toast.LENGTH_SHORT).show();
						} else {
							for (int v = 0; v < semValue.length(); v++) {
								
								JSONObject fncName = semValue
										.getJSONObject(v);
								// Every "success" entry must contain an "emp" array. A missing one
								// throws and ends the parse.
								JSONArray f_arr = fncName.getJSONArray("emp");
								for(int n = 0; n < f_arr.length(); n++){  

									JSONObject object = f_arr.getJSONObject(n);
									
									//get Farmer List Data
									Farmer farmer = new Farmer();
									// Any missing key aborts the parse. Farmers already added
									// remain in the list.
									farmer.setId(object.getString("fname").toString());
									farmer.setEmpId(object.getString("empid").toString());
									farmer.setFarmerId(object.getString("farmid").toString());
									farmer.setFarmerName(object.getString("farmername").toString());
									farmer.setServeyId(object.getString("surveyid").toString());
									farmer.setDesignId(object.getString("designid").toString());
									farmer.setPaperId(object.getString("paperid").toString());
									farmer.setHoId(object.getString("headid").toString());
									farmer.setTpaId(object.getString("tpaid").toString());
									farmer.setContactName(object.getString("contactname").toString());
									farmer.setMobile(object.getString("mobileno").toString());
									farmer.setDistrictId(object.getString("districtid").toString());
									farmer.setTalukaId(object.getString("talukaid").toString());
									farmer.setVillageId(object.getString("villageid").toString());
									farmer.setTotalHac(object.getString("area").toString());
									farmer.setOnlineregnumber(object.getString("online_reg_no").toString());
									farmer.setDuplicateregnumber(object.getString("duplicate_reg_no").toString());
									farmer.setDistrict(object.getString("district").toString());
									farmer.setTaluka(object.getString("taluka").toString());
									farmer.setVillage(object.getString("village").toString());
									farmer.setOdrderfile(object.getString("orderfile").toString());
									farmer.setTpafile(object.getString("tpafile").toString());
									farmer.setAdvanceorder(object.getString("advance_order").toString());
									farmer.setDocumentcheck(object.getString("document_check").toString());
									farmer.setTechnicalcheck(object.getString("technical_check").toString());
									farmer.setOnlinesubmission(object.getString("online_submission").toString());
									farmer.setFreshsubmission(object.getString("fresh_submission").toString());
									farmer.setDuplicatesubmission(object.getString("duplicate_submission").toString());
									farmer.setGgrcquery(object.getString("GGRC_Query").toString());
									farmer.setWorkorderreceive(object.getString("work_order_receive").toString());
									farmer.setDuplicatesubremark(object.getString("duplicate_submission_remark").toString());
									farmer.setOnlinesubremark(object.getString("online_submission_remark").toString());
									farmer.setGgrc_doc_query(object.getString("Document_ggrc_query").toString());
									farmer.setGgrc_tech_query(object.getString("Technical_ggrc_query").toString());
									
									searchlist.add(object.getString("mobileno").toString());
									searchlist.add(object.getString("village").toString());
									searchlist.add(object.getString("taluka").toString());
									searchlist.add(object.getString("contactname").toString());
									
									farmerList.add(farmer);
									
									//store the mobile no in preferences
									Editor ed = sp_mobno.edit();
									// Only the last farmer's mobile number survives in "Mob_No".
									ed.putString("Mob_No", object.getString("mobileno").toString());
									ed.commit();
								}
							}
						}
					} catch (JSONException e) {
						Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					
				}
					else if (textResult.contains("{\"fail\"")) {				
					Toast.makeText(getActivity(), "No Farmer Available...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT)
							.show();
				}
		

					// Runs on every path, so a fail or error reply leaves the list empty.
					adapter = new ListViewAdapter(getActivity(), farmerList);
					list.setAdapter(adapter);
					
					dialog.dismiss();
		
		}
		
	}
	
	
}
