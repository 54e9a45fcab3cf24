package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.model.Farmer;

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

	private ArrayList<Farmer> farmerList;
	private List<NameValuePair> nameValuePairs;
	private List<String> searchlist;

	ListView list;

	public static String selectedLabel;

	SharedPreferences sp_mobno;

	String FileName;
	File folder;

	private String file_name;

	private String url = "";

	private String distributorId;

	Button btn_dc, btn_tc, btn_os, btn_fs, btn_ds, btn_gc, btn_wr, btn_wp,
			btn_di;

	int dc_total = 0, tc_total = 0, os_total = 0, fs_total = 0, ds_total = 0,
			ggrc_total = 0, work_total = 0, work_pending_total = 0,
			delete_total = 0;

	ListViewAdapter adapter;

	private List<String> farmerStringList;

	List<String> li_tpa;

	List<String> li_work;

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	private File resolveInFolder(String name) throws IOException {
		File base = folder.getCanonicalFile();
		File target = new File(folder, name).getCanonicalFile();
		if (!target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

	private void viewFile(Uri file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(file, "application/pdf");

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("No Application Found");
			builder.setMessage("Download one from Android Market?");
			builder.setPositiveButton("Yes, Please",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent marketIntent = new Intent(
									Intent.ACTION_VIEW);
							marketIntent
									.setData(Uri
											.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
							startActivity(marketIntent);

						}
					});
			builder.setNegativeButton("No, Thanks", null);
			builder.create().show();

			Log.v("", "Exception : " + e);
		}

	}

	class DownloadFileTPAPdf extends AsyncTask<String, String, String> {

		private ProgressDialog pDialog;
		private File file;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			for (int i = 0; i < li_tpa.size(); i++) {

				file_name = li_tpa.get(i);

				int count;
				try {
					File target = resolveInFolder(file_name);
					URL urll = new URL("http://farm-portal.example/upload/"
							+ li_tpa.get(i));
					URLConnection conection = urll.openConnection();

					conection.connect();
					int lenghtOfFile = conection.getContentLength();

					// download the file
					InputStream input = new BufferedInputStream(
							urll.openStream(), 8192);
					OutputStream output = new FileOutputStream(target);

					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						total += count;

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();

				} catch (Exception e) {
					Log.e("Error: ", e.getMessage());
				}

			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			if (pDialog.isShowing())
				pDialog.dismiss();

			// showing toast of download path
			Toast.makeText(getActivity(),
					"File Download successfully at" + folder,
					Toast.LENGTH_LONG).show();

			file = new File(Environment.getExternalStorageDirectory()
					+ "/AppDocs/" + FileName);// path to my pdf file
			Uri internal = Uri.fromFile(file);
			viewFile(internal);
		}
	}

	class DownloadFileWorkPdf extends AsyncTask<String, String, String> {

		private ProgressDialog pDialog;
		private File file;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			for (int i = 0; i < li_work.size(); i++) {

				file_name = li_work.get(i);

				int count;
				try {

					File target = resolveInFolder(file_name);
					URL urll = new URL("http://farm-portal.example/upload/"
							+ li_work.get(i));
					URLConnection conection = urll.openConnection();

					conection.connect();
					int lenghtOfFile = conection.getContentLength();

					// download the file
					InputStream input = new BufferedInputStream(
							urll.openStream(), 8192);
					OutputStream output = new FileOutputStream(target);

					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						total += count;

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();

				} catch (Exception e) {
					Log.e("Error: ", e.getMessage());
				}

			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			if (pDialog.isShowing())
				pDialog.dismiss();

			// showing toast of download path
			Toast.makeText(getActivity(),
					"File Download successfully at" + folder,
					Toast.LENGTH_LONG).show();
			file = new File(Environment.getExternalStorageDirectory()
					+ "/AppDocs/" + FileName);// path to my pdf file
			if (file.exists()) {
				Uri internal = Uri.fromFile(file);
				viewFile(internal);
			}
		}
	}

	class GetAllFarmer extends AsyncTask<String, Void, String> {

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

			dc_total = 0;
			tc_total = 0;
			os_total = 0;
			fs_total = 0;
			ds_total = 0;
			ggrc_total = 0;
			work_total = 0;
			work_pending_total = 0;
			delete_total = 0;
		}

		protected String doInBackground(String... urls) {

			try {

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(
						"http://farm-portal.example/index.php/webservice/get_ggrc_farmer_dealer");
				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("distributorid",
						distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Making HTTP Request

				HttpResponse response = httpclient.execute(httppost);

				BasicResponseHandler handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException e) {
				getActivity().finish();
			} catch (IOException e) {
				getActivity().finish();
			} catch (Exception e) {
				getActivity().finish();
			}
			return null;
		}

		protected void onPostExecute(String result) {

			farmerList.clear();
			farmerStringList.clear();

			if (textResult.contains("{\"success\"")) {
				try {

					JSONObject json = new JSONObject(textResult);

					// get all entries in json array
					JSONArray sem = json.getJSONArray("success");

					if (sem == null) {

						Toast.makeText(getActivity(), "No Data Available", 0)
								.show();

					} else {

						for (int i = 0; i < sem.length(); i++) {

							JSONArray jarray = sem.getJSONObject(i)
									.getJSONArray("emp");

							for (int j = 0; j < jarray.length(); j++) {

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();


								farmer.setId(jobject.getString("fname")
										.toString());
								farmer.setEmpId(jobject.getString("empid")
										.toString());

								farmer.setFarmerId(jobject.getString("farmid")
										.toString());
								farmer.setFarmerName(jobject
										.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid")
										.toString());
								farmer.setDesignId(jobject
										.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid")
										.toString());
								farmer.setHoId(jobject.getString("headid")
										.toString());
								farmer.setTpaId(jobject.getString("tpaid")
										.toString());

								farmer.setContactName(jobject.getString(
										"contactname").toString());
								farmer.setMobile(jobject.getString("mobileno")
										.toString());
								farmer.setDistrictId(jobject.getString(
										"districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid")
										.toString());
								farmer.setVillageId(jobject
										.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area")
										.toString());

								farmer.setOnlineregnumber(jobject.getString(
										"online_reg_no").toString());

								farmer.setDuplicateregnumber(jobject.getString(
										"duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district")
										.toString());
								farmer.setTaluka(jobject.getString("taluka")
										.toString());
								farmer.setVillage(jobject.getString("village")
										.toString());
								farmer.setOdrderfile(jobject
										.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile")
										.toString());

								farmer.setAdvanceorder(jobject.getString(
										"advance_order").toString());

								farmer.setDocumentcheck(jobject.getString(
										"document_check").toString());
								farmer.setTechnicalcheck(jobject.getString(
										"technical_check").toString());

								farmer.setOnlinesubmission(jobject.getString(
										"online_submission").toString());
								farmer.setFreshsubmission(jobject.getString(
										"fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject
										.getString("duplicate_submission")
										.toString());

								farmer.setGgrcquery(jobject.getString(
										"GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString(
										"work_order_receive").toString());
								farmer.setWorkpending_status(jobject.getString(
										"work_order_pending").toString());
								farmer.setDelete_status(jobject.getString(
										"delete_status").toString());

								farmer.setDuplicatesubremark(jobject
										.getString("duplicate_submission_remark")
										.toString());

								farmer.setOnlinesubremark(jobject.getString(
										"online_submission_remark").toString());

								farmer.setGgrc_doc_query(jobject.getString(
										"Document_ggrc_query").toString());

								farmer.setGgrc_tech_query(jobject.getString(
										"Technical_ggrc_query").toString());

								searchlist.add(jobject.getString("mobileno")
										.toString());
								searchlist.add(jobject.getString("village")
										.toString());
								searchlist.add(jobject.getString("taluka")
										.toString());
								searchlist.add(jobject
										.getString("contactname").toString());

								farmerList.add(farmer);

								Log.d("Work order pending", jobject
										.getString("delete_status").toString());

								SharedPreferences.Editor ed = sp_mobno.edit();

								ed.putString("Mob_No",
										jobject.getString("mobileno")
												.toString());
								ed.commit();

								if (jobject.getString("document_check")
										.toString().matches("1")) {
									dc_total = dc_total + 1;
								} else {
									dc_total = dc_total + 0;
								}

								if (jobject.getString("technical_check")
										.toString().matches("1")) {
									tc_total = tc_total + 1;
								} else {
									tc_total = tc_total + 0;
								}

								if (jobject.getString("online_submission")
										.toString().matches("1")) {
									os_total = os_total + 1;
								} else {
									os_total = os_total + 0;
								}

								if (jobject.getString("fresh_submission")
										.toString().matches("1")) {
									fs_total = fs_total + 1;
								} else {
									fs_total = fs_total + 0;
								}

								if (jobject.getString("duplicate_submission")
										.toString().matches("1")) {
									ds_total = ds_total + 1;
								} else {
									ds_total = ds_total + 0;
								}

								if (jobject.getString("GGRC_Query").toString()
										.matches("1")) {
									ggrc_total = ggrc_total + 1;
								} else {
									ggrc_total = ggrc_total + 0;
								}

								if (jobject.getString("work_order_receive")
										.toString().matches("1")) {
									work_total = work_total + 1;
								} else {
									work_total = work_total + 0;
								}

								if (jobject.getString("work_order_pending")
										.toString().matches("1")) {
									work_pending_total = work_pending_total + 1;
								} else {
									work_pending_total = work_pending_total + 0;
								}

								if (farmer.getDelete_status()
										.toString().matches("1")) {
									delete_total = delete_total + 1;
								} else {
									delete_total = delete_total + 0;
								}

							}
						}

					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "No Farmer Available...",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Farmer Available...", 0)
						.show();
			} else {
				Toast.makeText(getActivity(), "Error..", 0).show();
			}

			btn_dc.setText("(" + String.valueOf(dc_total) + ")" + "\n"
					+ "Document" + "\n" + "Check");

			btn_tc.setText("(" + String.valueOf(tc_total) + ")" + "\n"
					+ "Technical" + "\n" + "Check");

			btn_os.setText("(" + String.valueOf(os_total) + ")" + "\n"
					+ "Online" + "\n" + "Submission");

			btn_fs.setText("(" + String.valueOf(fs_total) + ")" + "\n" + "Fresh"
					+ "\n" + "Submission");

			btn_ds.setText("(" + String.valueOf(ds_total) + ")" + "\n"
					+ "Duplicate" + "\n" + "Submission");

			btn_gc.setText("(" + String.valueOf(ggrc_total) + ")" + "\n"
					+ "GGRC" + "\n" + "Query");

			btn_wr.setText("(" + String.valueOf(work_total) + ")" + "\n"
					+ "Work" + "\n" + "Receive");

			btn_wp.setText("(" + String.valueOf(work_pending_total) + ")"
					+ "\n" + "Work" + "\n" + "Pending");

			btn_di.setText("(" + String.valueOf(delete_total) + ")" + "\n"
					+ "Delete" + "\n" + "Inquiry");

			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);

			dialog.dismiss();

		}

	}// end async task

}
