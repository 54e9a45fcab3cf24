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
    SharedPreferences sp_mobno;
    private String distributorId;

    // For Http..
    private List<NameValuePair> nameValuePairs;

    private ArrayList<Farmer> farmerList;
    private List<String> farmerStringList;
    private List<String> searchlist;

    // Get All Farmer Details For Fresh Submission..
    class GetAllFarmerFS extends AsyncTask<String, Void, String> {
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
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "http://api.example/index.php/webservice/get_fresh_dealer");

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("distributorid",
                		distributorId));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                BasicResponseHandler myHandler = new BasicResponseHandler();
                textResult = myHandler.handleResponse(response);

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

                JSONObject mainObject;

                try {
                    mainObject = new JSONObject(textResult);
                    JSONArray semValue = mainObject.getJSONArray("success");
                    if (semValue == null) {
                        Toast.makeText(getActivity(), "No Data Available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < semValue.length(); i++) {
                            JSONArray jarray = semValue.getJSONObject(i)
                                    .getJSONArray("emp");

                            for (int j = 0; j < jarray.length(); j++) {
                                JSONObject jobject = jarray.getJSONObject(j);

                                Farmer farmer = new Farmer();

                                // Set Value..
                                farmer.setId(jobject.getString("fname")
                                        .toString());
                                farmer.setEmpId(jobject.getString("empid")
                                        .toString());
                                farmer.setFarmerId(jobject.getString("farmid")
                                        .toString());
                                farmer.setFarmerName(jobject.getString(
                                        "farmername").toString());
                                farmer.setServeyId(jobject.getString("surveyid")
                                        .toString());
                                farmer.setDesignId(jobject.getString("designid")
                                        .toString());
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
                                farmer.setVillageId(jobject.getString(
                                        "villageid").toString());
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
                                farmer.setOdrderfile(jobject.getString(
                                        "orderfile").toString());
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
                                farmer.setDuplicatesubmission(jobject.getString(
                                        "duplicate_submission").toString());
                                farmer.setGgrcquery(jobject.getString(
                                        "GGRC_Query").toString());
                                farmer.setWorkorderreceive(jobject.getString(
                                        "work_order_receive").toString());
                                farmer.setDuplicatesubremark(jobject.getString(
                                        "duplicate_submission_remark")
                                        .toString());
                                farmer.setOnlinesubremark(jobject.getString(
                                        "online_submission_remark").toString());
                                farmer.setGgrc_doc_query(jobject.getString(
                                        "Document_ggrc_query").toString());
                                farmer.setGgrc_tech_query(jobject.getString(
                                        "Technical_ggrc_query").toString());

                                // add to SearchView..
                                searchlist.add(jobject.getString("mobileno")
                                        .toString());
                                searchlist
                                        .add(jobject.getString("village")
                                                .toString());
                                searchlist
                                        .add(jobject.getString("taluka")
                                                .toString());
                                searchlist.add(jobject.getString("contactname")
                                        .toString());

                                // add to ArrayList..
                                farmerList.add(farmer);

                                // Save Value In SharedPref..
                                SharedPreferences.Editor ed = sp_mobno.edit();
                                ed.putString("Mob_No",
                                        jobject.getString("mobileno")
                                                .toString());
                                ed.commit();

                            }
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "No Farmer Available...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else if (textResult.contains("{\"fail\"")) {
                Toast.makeText(getActivity(), "No Farmer Available...",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT)
                        .show();
            }
            adapter = new ListViewAdapter(getActivity(), farmerList);
            list.setAdapter(adapter);
            dialog.dismiss();
        }
    }

    // Get All Farmer Details For GGRC Query..
    class GetAllFarmerGC extends AsyncTask<String, Void, String> {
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
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "http://api.example/index.php/webservice/get_ggrc_query_dealer");

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("distributorid",
                		distributorId));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                BasicResponseHandler myHandler = new BasicResponseHandler();
                textResult = myHandler.handleResponse(response);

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

                JSONObject mainObject;

                try {
                    mainObject = new JSONObject(textResult);
                    JSONArray semValue = mainObject.getJSONArray("success");
                    if (semValue == null) {
                        Toast.makeText(getActivity(), "No Data Available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < semValue.length(); i++) {
                            JSONArray jarray = semValue.getJSONObject(i)
                                    .getJSONArray("emp");

                            for (int j = 0; j < jarray.length(); j++) {
                                JSONObject jobject = jarray.getJSONObject(j);

                                Farmer farmer = new Farmer();

                                // Set Value..
                                farmer.setId(jobject.getString("fname")
                                        .toString());
                                farmer.setEmpId(jobject.getString("empid")
                                        .toString());
                                farmer.setFarmerId(jobject.getString("farmid")
                                        .toString());
                                farmer.setFarmerName(jobject.getString(
                                        "farmername").toString());
                                farmer.setServeyId(jobject.getString("surveyid")
                                        .toString());
                                farmer.setDesignId(jobject.getString("designid")
                                        .toString());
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
                                farmer.setVillageId(jobject.getString(
                                        "villageid").toString());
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
                                farmer.setOdrderfile(jobject.getString(
                                        "orderfile").toString());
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
                                farmer.setDuplicatesubmission(jobject.getString(
                                        "duplicate_submission").toString());
                                farmer.setGgrcquery(jobject.getString(
                                        "GGRC_Query").toString());
                                farmer.setWorkorderreceive(jobject.getString(
                                        "work_order_receive").toString());
                                farmer.setDuplicatesubremark(jobject.getString(
                                        "duplicate_submission_remark")
                                        .toString());
                                farmer.setOnlinesubremark(jobject.getString(
                                        "online_submission_remark").toString());
                                farmer.setGgrc_doc_query(jobject.getString(
                                        "Document_ggrc_query").toString());
                                farmer.setGgrc_tech_query(jobject.getString(
                                        "Technical_ggrc_query").toString());

                                // add to SearchView..
                                searchlist.add(jobject.getString("mobileno")
                                        .toString());
                                searchlist
                                        .add(jobject.getString("village")
                                                .toString());
                                searchlist
                                        .add(jobject.getString("taluka")
                                                .toString());
                                searchlist.add(jobject.getString("contactname")
                                        .toString());

                                // add to ArrayList..
                                farmerList.add(farmer);

                                // Save Value In SharedPref..
                                SharedPreferences.Editor ed = sp_mobno.edit();
                                ed.putString("Mob_No",
                                        jobject.getString("mobileno")
                                                .toString());
                                ed.commit();

                            }
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "No Farmer Available...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else if (textResult.contains("{\"fail\"")) {
                Toast.makeText(getActivity(), "No Farmer Available...",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT)
                        .show();
            }
            adapter = new ListViewAdapter(getActivity(), farmerList);
            list.setAdapter(adapter);
            dialog.dismiss();
        }
    }

    // Get All Farmer Details For Online Submission..
    class GetAllFarmerOS extends AsyncTask<String, Void, String> {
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
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "http://api.example/index.php/webservice/get_online_dealer");

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("distributorid",
                		distributorId));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                BasicResponseHandler myHandler = new BasicResponseHandler();
                textResult = myHandler.handleResponse(response);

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
                JSONObject mainObject;

                try {
                    mainObject = new JSONObject(textResult);
                    JSONArray semValue = mainObject.getJSONArray("success");
                    if (semValue == null) {
                        Toast.makeText(getActivity(), "No Data Available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < semValue.length(); i++) {
                            JSONArray jarray = semValue.getJSONObject(i)
                                    .getJSONArray("emp");

                            for (int j = 0; j < jarray.length(); j++) {
                                JSONObject jobject = jarray.getJSONObject(j);

                                Farmer farmer = new Farmer();

                                // Set Value..
                                farmer.setId(jobject.getString("fname")
                                        .toString());
                                farmer.setEmpId(jobject.getString("empid")
                                        .toString());
                                farmer.setFarmerId(jobject.getString("farmid")
                                        .toString());
                                farmer.setFarmerName(jobject.getString(
                                        "farmername").toString());
                                farmer.setServeyId(jobject.getString("surveyid")
                                        .toString());
                                farmer.setDesignId(jobject.getString("designid")
                                        .toString());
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
                                farmer.setVillageId(jobject.getString(
                                        "villageid").toString());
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
                                farmer.setOdrderfile(jobject.getString(
                                        "orderfile").toString());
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
                                farmer.setDuplicatesubmission(jobject.getString(
                                        "duplicate_submission").toString());
                                farmer.setGgrcquery(jobject.getString(
                                        "GGRC_Query").toString());
                                farmer.setWorkorderreceive(jobject.getString(
                                        "work_order_receive").toString());
                                farmer.setDuplicatesubremark(jobject.getString(
                                        "duplicate_submission_remark")
                                        .toString());
                                farmer.setOnlinesubremark(jobject.getString(
                                        "online_submission_remark").toString());
                                farmer.setGgrc_doc_query(jobject.getString(
                                        "Document_ggrc_query").toString());
                                farmer.setGgrc_tech_query(jobject.getString(
                                        "Technical_ggrc_query").toString());

                                // add to SearchView..
                                searchlist.add(jobject.getString("mobileno")
                                        .toString());
                                searchlist
                                        .add(jobject.getString("village")
                                                .toString());
                                searchlist
                                        .add(jobject.getString("taluka")
                                                .toString());
                                searchlist.add(jobject.getString("contactname")
                                        .toString());

                                // add to ArrayList..
                                farmerList.add(farmer);

                                // Save Value In SharedPref..
                                SharedPreferences.Editor ed = sp_mobno.edit();
                                ed.putString("Mob_No",
                                        jobject.getString("mobileno")
                                                .toString());
                                ed.commit();

                            }
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "No Farmer Available...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else if (textResult.contains("{\"fail\"")) {
                Toast.makeText(getActivity(), "No Farmer Available...",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT)
                        .show();
            }
            adapter = new ListViewAdapter(getActivity(), farmerList);
            list.setAdapter(adapter);
            dialog.dismiss();
        }
    }

}
