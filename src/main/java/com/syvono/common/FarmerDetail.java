/*
 * Shows one farmer's contact and hectare details, passed in by the launching intent, and offers
 * calling, listing and adding farmer names. onCreate copies the extras into fields, fills the text
 * views and wires the click handlers. Tapping the mobile number places a call, the add button
 * opens a form dialog that starts InsertFarmerName, and the show control opens a list dialog that
 * starts GetFarmerNames. Both tasks post farmerId as "farmid" from a background thread and keep
 * the raw reply in their own textResult field. They report the outcome with toasts on the UI
 * thread. The activity's dialog field holds whichever popup was opened last, while each task shows
 * its own progress dialog.
 */
package com.syvono.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.its.R;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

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

public class FarmerDetail extends SherlockActivity {

    /**
     * Shared by openDialog and showFarmerDialog; each call replaces it, so the OK, cancel and
     * submit handlers close the popup that was opened most recently.
     */
    private Dialog dialog;
    /**
     * Filled from intent extras in onCreate; farmerId is the key both endpoints receive, m1 and m2
     * are the numbers dialed by the call handlers.
     */
    private String farmerId, name, email, bdate, expdate, totalhac, exphac, m1, m2;

    private TextView contectnametxt, phonetxt, emailtxt, mobiletxt, bdatetxt, expdatetxt, totalhactxt, exphactxt, showFarmers;


    ArrayList<String> farmNameStringList;
    /**
     * Rebuilt by each task just before its request; both tasks write the same field.
     */
    private List<NameValuePair> nameValuePairs;
    private EditText farmerName, farmerHactor;
    private ImageButton addMoreFarmer;
    private ListView farmerListView;
    private ArrayAdapter<String> listAdapter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.farmerprofiler);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Farmer Detail");
        Intent i = getIntent();

        farmerId = i.getStringExtra("farmerId");
        email = i.getStringExtra("email");
        bdate = i.getStringExtra("bdate");
        expdate = i.getStringExtra("expdate");
        exphac = i.getStringExtra("exphac");
        totalhac = i.getStringExtra("totalhac");
        m1 = i.getStringExtra("m1");
        m2 = i.getStringExtra("m2");
        name = i.getStringExtra("contname");

        contectnametxt = (TextView) findViewById(R.id.profile_name);
        mobiletxt = (TextView) findViewById(R.id.mobiletxt);
        emailtxt = (TextView) findViewById(R.id.emailtxt);
        totalhactxt = (TextView) findViewById(R.id.totalhactxt);
        exphactxt = (TextView) findViewById(R.id.exphactxt);
        addMoreFarmer = (ImageButton) findViewById(R.id.addmore);
        // The add button starts disabled, so its click listener below fires only once something
        // enables it.
        addMoreFarmer.setEnabled(false);

        contectnametxt.setText(name);
        // The labels are added here, so a missing extra shows as text such as "(M1) null".
        mobiletxt.setText("(M1) " + m1);
        emailtxt.setText("(Email) " + email);
        totalhactxt.setText(totalhac);
        exphactxt.setText(exphac);

        mobiletxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CALL action dials m1 directly rather than opening the dialer; if no activity
                // handles it, the ActivityNotFoundException is ignored and the tap does nothing.
                Intent phoneIntent = new Intent("android.intent.action.CALL");
                phoneIntent.setData(Uri.parse("tel:" + m1));
                try {
                    startActivity(phoneIntent);
                } catch (ActivityNotFoundException ex) {

                }
            }
        });
        // Attached only when phonetxt refers to a view; a tap calls the second number m2 in the
        // same way as above.
        if (phonetxt != null) phonetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent("android.intent.action.CALL");
                phoneIntent.setData(Uri.parse("tel:" + m2));
                try {
                    startActivity(phoneIntent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

        addMoreFarmer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFarmerDialog();
            }
        });

        // Same null guard: the farmer list popup can be opened only through this view.
        if (showFarmers != null) showFarmers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openDialog();
            }

        });

    }

    @SuppressLint("NewApi")
    private void openDialog() {
        // The popup is built before the task starts, so farmerListView already refers to its list
        // view when onPostExecute binds the adapter.
        dialog = new Dialog(FarmerDetail.this, R.style.Theme_D1dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert);
        Button ok = (Button) dialog.findViewById(R.id.btn_ok);


        // Must exist before the task runs, because onPostExecute calls clear on it first.
        farmNameStringList = new ArrayList<String>();

        farmerListView = (ListView) dialog.findViewById(R.id.mainListView);
        if (Utility.isNetworkAvailable(FarmerDetail.this)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                GetFarmerNames listNames = new GetFarmerNames();
                listNames.execute(new String[0]);
            } else {
                GetFarmerNames listNames = new GetFarmerNames();
                listNames.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        } else {
            Toast.makeText(FarmerDetail.this, "There is No Network..", Toast.LENGTH_SHORT).show();
        }
        // OK only cancels the popup; a task still running completes and shows its toasts.
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

    }

    public void showFarmerDialog() {
        // Full-screen translucent theme without a title bar; the layout supplies the name and
        // hectare fields and the two buttons.
        dialog = new Dialog(FarmerDetail.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.addfarmerdialog);
        dialog.show();

        // Kept in fields because InsertFarmerName reads their text when it builds its request.
        farmerName = (EditText) dialog.findViewById(R.id.fname);
        farmerHactor = (EditText) dialog.findViewById(R.id.fhac);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(FarmerDetail.this)) {
                    // Only empty text is rejected; a value such as " " passes. On empty input the
                    // toast is shown and the return keeps the form open for correction.
                    if (farmerName.getText().toString().equals("")) {
                        Toast.makeText(FarmerDetail.this, "Please Enter Farmer Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (farmerHactor.getText().toString().equals("")) {
                        Toast.makeText(FarmerDetail.this, "Please Enter Hactor", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                        InsertFarmerName listNames = new InsertFarmerName();
                        listNames.execute(new String[0]);
                    } else {
                        InsertFarmerName listNames = new InsertFarmerName();
                        listNames.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }
                } else {
                    Toast.makeText(FarmerDetail.this, "There is No Network..", Toast.LENGTH_SHORT).show();
                }
                // Reached both after the task has started and after the no-network toast, so the
                // form closes in either case; the task still reads the EditText values after the
                // popup is gone.
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Any action-bar item, including up, is treated like back and reported as not consumed by
     * returning false.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    /**
     * Fetches the names registered under farmerId, fills farmNameStringList and binds it to the
     * list in the popup opened by openDialog.
     */
    class GetFarmerNames extends AsyncTask<String, Void, String> {
        String textResult = "";

        /**
         * Shadows the activity's dialog field, so the dismiss in onPostExecute closes this
         * progress dialog, not the list popup.
         */
        private ProgressDialog dialog = null;

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    FarmerDetail.this);
            dialog.setTitle("");
            dialog.setMessage("Please Wait");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(
                        Constants.URL_GETFARMERNAMES);
                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // A status of 300 or above makes the handler throw, and the catches below leave
                // textResult as "", which onPostExecute reports as "Error...".
                textResult = responseHandler.handleResponse(response);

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

        protected void onPostExecute(String result) {
            farmNameStringList.clear();
            // The branch is chosen by substring: text containing {"success" is parsed as an object
            // whose "success" array holds one farmer per element; {"fail" means none are
            // registered; anything else is an error.
            if (textResult.contains("{\"success\"")) {
                JSONObject jObject;
                try {
                    jObject = new JSONObject(textResult);
                    JSONArray semValue = jObject.getJSONArray("success");
                    if (semValue == null) {
                        Toast.makeText(FarmerDetail.this, "There is Problem",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < semValue.length(); i++) {
                            JSONObject c = semValue.getJSONObject(i);
                            // Each row is one multi-line string, e.g.
                            // {"regno":"7","fname":"Ram","fhac":"2"} becomes "Reg No : 7\nName :
                            // Ram\nHactor :2"; a missing key throws JSONException and keeps only
                            // the rows built before it.
                            farmNameStringList.add("Reg No : " + c.getString("regno").toString() + "\n" + "Name : " + c.getString("fname").toString() + "\n" + "Hactor :" + c.getString("fhac").toString());
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(FarmerDetail.this,
                            "There is Problem", Toast.LENGTH_LONG)
                            .show();
                    e.printStackTrace();
                }
            } else if (textResult.contains("{\"fail\"")) {
                Toast.makeText(FarmerDetail.this,
                        "Insert Farmer Name...", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(FarmerDetail.this, "Error...",
                        Toast.LENGTH_SHORT).show();
            }

            // The adapter is set only when at least one row was parsed; otherwise a second toast
            // follows the branch message, so a "fail" reply shows two toasts and the popup's list
            // stays unbound.
            if (farmNameStringList.size() != 0) {
                listAdapter = new ArrayAdapter<String>(FarmerDetail.this, R.layout.simplerow, farmNameStringList);
                farmerListView.setAdapter(listAdapter);
            } else {
                Toast.makeText(FarmerDetail.this, "There is no Farmer Name", Toast.LENGTH_SHORT).show();
            }
            // Dismissed without the isShowing check and catch used by the other tasks.
            dialog.dismiss();
        }

    }

    /**
     * Sends a new name and hectare value for farmerId from the add form and reports the result by
     * toast only; any open list popup is not refreshed.
     */
    class InsertFarmerName extends AsyncTask<String, Void, String> {
        String textResult = "";
        private ProgressDialog dialog = null;

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    FarmerDetail.this);
            dialog.setTitle("");
            dialog.setMessage("Please Wait");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(
                        Constants.URL_ADDMOREFARMER);
                // The initial capacity of 2 is only a sizing hint; the list grows to hold all
                // three fields.
                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));
                // The current form values are sent as typed; a name "Ram" with hectare "2.5" is
                // posted as fname=Ram&fhac=2.5 alongside farmid.
                nameValuePairs.add(new BasicNameValuePair("fname", farmerName.getText().toString()));
                nameValuePairs.add(new BasicNameValuePair("fhac", farmerHactor.getText().toString()));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                textResult = responseHandler.handleResponse(response);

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

        @SuppressLint("NewApi")
        protected void onPostExecute(String result) {

            // This endpoint's reply is matched by prefix rather than by JSON substring: text
            // starting with "success" means added, "fail" means rejected, and anything else,
            // including "" after a failed request, shows "Error...".
            if (textResult.startsWith("success")) {
                Toast.makeText(FarmerDetail.this,
                        "Farmer Name Added",
                        Toast.LENGTH_SHORT).show();
            } else if (textResult.startsWith("fail")) {
                Toast.makeText(FarmerDetail.this,
                        "Fail to Add Farmer Name",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FarmerDetail.this, "Error...",
                        Toast.LENGTH_SHORT).show();
            }
            // The caught IllegalArgumentException covers dismissing the progress dialog after its
            // window has been detached.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
