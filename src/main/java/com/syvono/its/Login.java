/*
 * Shows the sign-in screen and logs a user in as an employee, incharge or distributor by posting
 * the typed credentials and the chosen role to Constants.URL_LOGIN on a background task. The radio
 * group sets the shared `type` field, and the click handler uses it to pick one of three AsyncTask
 * subclasses. Each task sets `user_type` in onPreExecute, fetches the reply in doInBackground and
 * parses it in onPostExecute. On success it copies fields into the static members and shared
 * preferences, registers the GCM receiver and device, and opens the role's home activity.
 * onDestroy later cancels any pending server registration and unregisters that receiver.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.syvono.distributor.DistributorActivity;
import com.syvono.incharge.InchargeActivity;
import com.syvono.util.Constants;
import com.syvono.util.GPSTracker;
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

@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Login extends Activity {
	private Button login;
	/**
	 * Filled in onCreate from the "message" preferences to prefill the form; both are empty
	 * strings until an employee login has stored User_Id and Password, since only the employee
	 * path writes those keys.
	 */
	String saved_user_Id, saved_pwd;
	/**
	 * One handle per role's preference file; the incharge and distributor tasks open their own
	 * local handles to the same files instead of using these fields.
	 */
	SharedPreferences sharedpreferences, sharedpreferencesincharge,
			sharedpreferencesdistributor;
	private EditText user, password;
	/**
	 * Shared by all three tasks: each onPreExecute replaces it with a new dialog, and each
	 * onPostExecute dismisses whatever dialog the field holds at that moment.
	 */
	private ProgressDialog dialog = null;
	/**
	 * Rebuilt from scratch by every doInBackground, so it only ever holds the form of the most
	 * recent request.
	 */
	private List<NameValuePair> nameValuePairs;

	/**
	 * Static role tag set in each task's onPreExecute to "emp", "incharge" or "dealer", then
	 * passed to ServerUtilities.register when the device is registered on the server.
	 */
	public static String user_type = null;
	/**
	 * Starts as "employee" so a login works without touching the radio group; it is sent as the
	 * "type" form field and also chooses which task runs.
	 */
	private String type = "employee";

	/**
	 * Static profile values copied from the first element of the "success" array; Id is shared by
	 * all three roles and overwritten by whichever login succeeds last.
	 */
	public static String Id, designation, empname, empmobile, emppassword,
			empaddress, edistrict, etaluka, evillage, empmail;
	/**
	 * Distributor profile values, assigned by DistributorAuthenticate from the server reply.
	 */
	public static String disInchargeId, distName, distMobile, distPassword,
			distAddress, distEmail, distrInchargeName, distDistrict,
			distTaluka, distVillage, distributorId;
	/**
	 * Incharge profile values, assigned by InchargeAuthenticate from the server reply.
	 */
	public static String inId, inname, inaddress, inmobile, indistrict,
			intaluka, invillage, inpassword, inheadquter, inemail;
	
	GPSTracker gps;
	/**
	 * GCM registration id read after a successful login; the server registration task reads this
	 * field when it runs, not when it is created.
	 */
	String regId;

	/**
	 * Holds the server registration task while it runs; its own onPostExecute sets this back to
	 * null, and onDestroy cancels it if it is still set.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		Utility.getLocation(Login.this);

		sharedpreferences = getSharedPreferences("message", Context.MODE_PRIVATE);
		sharedpreferencesincharge = getSharedPreferences("incharge", Context.MODE_PRIVATE);
		sharedpreferencesdistributor = getSharedPreferences("distributor", Context.MODE_PRIVATE);
		// The default "" means an empty form rather than null when nothing has been saved yet.
		saved_user_Id = sharedpreferences.getString("User_Id", "").toString();
		saved_pwd = sharedpreferences.getString("Password", "").toString();
		user = (EditText) findViewById(R.id.txtUname);
		password = (EditText) findViewById(R.id.txtPswd);
		login = (Button) findViewById(R.id.btnLogin);
		user.setText(saved_user_Id);
		password.setText(saved_pwd);

		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup1);
		// Maps the checked radio id to the role string; an id outside the three cases leaves
		// `type` unchanged.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.distri:
					type = "distributor";
					break;
				case R.id.incharge:
					type = "incharge";
					break;
				case R.id.employee:
					type = "employee";
					break;
				}
			}
		});

		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The checks run in order (user id, then password, then type), and the first
				// failing one shows its toast and starts no request.
				if (user.getText().toString().equals("")) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Please Enter User ID!", Toast.LENGTH_SHORT);
					toast.show();
				} else if (password.getText().toString().equals("")) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Please Enter Password!", Toast.LENGTH_SHORT);
					toast.show();
				} else if (type.equals("")) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Please Select Type!", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					// Every network task is started only after this check; without a network only
					// a toast is shown.
					if (Utility.isNetworkAvailable(Login.this)) {

						if (type.equals("employee")) {
							// Up to Honeycomb, execute() is used. Newer levels call
							// executeOnExecutor with THREAD_POOL_EXECUTOR so the login runs on the
							// shared pool instead of queueing behind other AsyncTasks on the
							// default serial executor.
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
								EmployeeAuthenticate employeeAuthenticate = new EmployeeAuthenticate();
								employeeAuthenticate.execute();
							} else {
								EmployeeAuthenticate employeeAuthenticate = new EmployeeAuthenticate();
								employeeAuthenticate
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR);
							}

						} else if (type.equals("incharge")) {
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
								InchargeAuthenticate inchargeAuthenticate = new InchargeAuthenticate();
								inchargeAuthenticate.execute();
							} else {
								InchargeAuthenticate inchargeAuthenticate = new InchargeAuthenticate();
								inchargeAuthenticate
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else if (type.equals("distributor")) {
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
								DistributorAuthenticate distributorAuthenticate = new DistributorAuthenticate();
								distributorAuthenticate.execute();
							} else {
								DistributorAuthenticate distributorAuthenticate = new DistributorAuthenticate();
								distributorAuthenticate
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR);
							}

						}
					} else {
						Toast.makeText(Login.this.getApplicationContext(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

	}

	/**
	 * Employee login. doInBackground stores the reply body in textResult and returns null, so
	 * onPostExecute reads the field rather than its result argument.
	 */
	class EmployeeAuthenticate extends AsyncTask<String, Void, String> {
		/**
		 * Starts empty so a failed request leaves "" behind, which sends onPostExecute down the
		 * error branch.
		 */
		String textResult = "";

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request; the non-cancelable dialog keeps the user
			// from starting a second login while this one is pending.
			dialog = new ProgressDialog(Login.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false); // PREVENTS USER FROM TURNING IT OFF
			dialog.show();
			// Set before the background work so the registration task started in onPostExecute
			// sends "emp" as the role.
			user_type = "emp";
		}

		@Override
		protected String doInBackground(String... params) {
			HttpResponse response;
			// A new client is made per request, and the finally block shuts its connection manager
			// down even when execute throws.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(Constants.URL_LOGIN);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				// Sent as a URL-encoded form, e.g. username=a&password=b&type=employee.
				nameValuePairs.add(new BasicNameValuePair("username", user
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("password", password
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("type", type));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				// BasicResponseHandler returns the body for 2xx replies and throws
				// HttpResponseException, a ClientProtocolException, for status 300 or above; that
				// is caught above and textResult stays "".
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				textResult = responseHandler.handleResponse(response);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			JSONObject json;
			// Success is decided by a plain substring test: a body like {"success":[{...}]}
			// passes, while {"error":"x"} or an empty body goes to the failure branch.
			if (textResult.contains("{\"success\"")) {
				try {
					json = new JSONObject(textResult);
					// getJSONArray throws JSONException if "success" is missing or is not an
					// array, which lands in the catch below with a "There is Problem" toast.
					JSONArray uservalues = json.getJSONArray("success");

					if (uservalues == null) {
						Toast.makeText(Login.this.getApplicationContext(),
								"There is Problem", Toast.LENGTH_SHORT).show();
					} else {

						// Only the first record is used; an empty array makes getJSONObject(0)
						// throw JSONException.
						JSONObject c = uservalues.getJSONObject(0);
						// Each getString throws if its key is absent, so one missing field aborts
						// the login before anything is written to preferences.
						Id = c.getString("empid").toString();
						designation = c.getString("designation").toString();
						empname = c.getString("empname").toString();
						empmobile = c.getString("empmobile").toString();
						emppassword = c.getString("emppassword").toString();
						empaddress = c.getString("address").toString();
						edistrict = c.getString("district").toString();
						etaluka = c.getString("taluka").toString();
						evillage = c.getString("village").toString();
						empmail = c.getString("email").toString();

						// The employee path stores its own id, the linked distributor and incharge
						// ids and the typed credentials; commit writes synchronously, so the next
						// onCreate can prefill the form.
						SharedPreferences.Editor editor = sharedpreferences.edit();
						editor.putString("empId", Id);
						editor.putString("empDistributorId",
								c.getString("distributorid").toString());
						editor.putString("empInchargeId",
								c.getString("inchargeid").toString());
						editor.putString("User_Id", user.getText().toString());
						editor.putString("Password", password.getText()
								.toString());
						editor.commit();

						// Any exception in the GCM steps is only printed, so login still continues
						// to MainActivity even if push setup fails.
						try {
							// Make sure the device has the proper dependencies.
							GCMRegistrar.checkDevice(Login.this);
							// Make sure the manifest was properly set.
							GCMRegistrar.checkManifest(Login.this);
							// Registered on every successful login, and unregistered in onDestroy.
							registerReceiver(mHandleMessageReceiver,
									new IntentFilter(
											"com.syvono.its.DISPLAY_MESSAGE"));
							regId = GCMRegistrar.getRegistrationId(Login.this);
							Log.d("Reg Id", regId);
							if (regId.equals("")) {
								// Registers the device with GCM.
								GCMRegistrar.register(Login.this, "YOUR_GCM_SENDER_ID");
							} else {
								// Device is already registered on GCM, check
								// server.
								if (GCMRegistrar.isRegisteredOnServer(Login.this)) {
									// Skips registration.
								} else {
									// Register on the server off the UI thread;
									// the task is cancelled in onDestroy().
									final Context context = Login.this;

									// Calls ServerUtilities.register off the UI thread with regId,
									// Id and user_type as they are when doInBackground runs.
									mRegisterTask = new AsyncTask<Void, Void, Void>() {

										@Override
										protected Void doInBackground(
												Void... params) {
											ServerUtilities
													.register(context, regId,
															Id, user_type);
											return null;
										}

										@Override
										protected void onPostExecute(
												Void result) {
											mRegisterTask = null;
										}

									};
									mRegisterTask.execute(null, null, null);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// finish() removes the login screen, so pressing back in MainActivity does
						// not return here.
						Intent i = new Intent(Login.this, MainActivity.class);
						startActivity(i);
						Login.this.finish();

					}
				} catch (JSONException e) {
					Toast.makeText(Login.this.getApplicationContext(),
							"There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else {
				// On failure both fields are cleared, and a toast and an alert are shown; the OK
				// listener does nothing beyond the dialog's own dismissal.
				user.getText().clear();
				password.getText().clear();
				Toast.makeText(Login.this.getApplicationContext(),
						"Error in Login", Toast.LENGTH_SHORT).show();

				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						Login.this);
				myAlertDialog.setTitle("Employee Authentication Error");
				myAlertDialog.setMessage("Incorrect User name Password");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});

				myAlertDialog.show();
			}
			// Runs after both outcomes, including the JSONException path, so the progress dialog
			// is always closed.
			dialog.dismiss();
		}
	}

	/**
	 * Incharge login, following the same flow as the employee task. It tags the role as
	 * "incharge", keeps only the name and id in the "incharge" file, saves no credentials and
	 * opens InchargeActivity.
	 */
	class InchargeAuthenticate extends AsyncTask<String, Void, String> {
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Login.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false); // PREVENTS USER FROM TURNING IT OFF
			dialog.show();
			// Set before the request so the server registration sends "incharge" as the role.
			user_type = "incharge";
		}

		@Override
		protected String doInBackground(String... params) {
			HttpResponse response;
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(Constants.URL_LOGIN);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("username", user
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("password", password
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("type", type));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				textResult = responseHandler.handleResponse(response);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			JSONObject json;
			if (textResult.contains("{\"success\"")) {
				try {
					json = new JSONObject(textResult);
					JSONArray uservalues = json.getJSONArray("success");

					if (uservalues == null) {
						Toast.makeText(Login.this.getApplicationContext(),
								"There is Problem", Toast.LENGTH_SHORT).show();
					} else {
						JSONObject c = uservalues.getJSONObject(0);
						// Overwrites the shared static Id with the incharge id; this is the value
						// later sent to ServerUtilities.register.
						Id = c.getString("inchargeid").toString();
						inname = c.getString("inchargename").toString();
						inmobile = c.getString("mobile").toString();
						inpassword = c.getString("inpassword").toString();
						inaddress = c.getString("inaddress").toString();
						inheadquter = c.getString("headquater").toString();
						inemail = c.getString("email").toString();
						indistrict = c.getString("district").toString();
						intaluka = c.getString("taluka").toString();
						invillage = c.getString("village").toString();

						// This local variable hides the field of the same name but opens the same
						// "incharge" file.
						SharedPreferences sharedpreferencesincharge = getSharedPreferences(
								"incharge", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpreferencesincharge.edit();
						// Stored under the key "imchargename" exactly as written; any reader must
						// use that same spelling.
						editor.putString("imchargename",
								c.getString("inchargename").toString());
						// Written to the "incharge" file, which is separate from the
						// "empInchargeId" entry the employee path writes to "message".
						editor.putString("empInchargeId",
								c.getString("inchargeid").toString());
						editor.commit();

						try {
							// Make sure the device has the proper dependencies.
							GCMRegistrar.checkDevice(Login.this);
							// Make sure the manifest was properly set.
							GCMRegistrar.checkManifest(Login.this);
							registerReceiver(mHandleMessageReceiver,
									new IntentFilter(
											"com.syvono.its.DISPLAY_MESSAGE"));
							regId = GCMRegistrar.getRegistrationId(Login.this);
							if (regId.equals("")) {
								// Registers the device with GCM.
								GCMRegistrar.register(Login.this, "YOUR_GCM_SENDER_ID");
							} else {
								// Device is already registered on GCM, check
								// server.
								if (GCMRegistrar.isRegisteredOnServer(Login.this)) {
									// Skips registration.
								} else {
									// Register on the server off the UI thread;
									// the task is cancelled in onDestroy().
									final Context context = Login.this;
									mRegisterTask = new AsyncTask<Void, Void, Void>() {

										@Override
										protected Void doInBackground(
												Void... params) {
											ServerUtilities
													.register(context, regId,
															Id, user_type);
											return null;
										}

										@Override
										protected void onPostExecute(
												Void result) {
											mRegisterTask = null;
										}

									};
									mRegisterTask.execute(null, null, null);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Opens the incharge home screen and closes this one.
						Intent i = new Intent(Login.this, InchargeActivity.class);
						startActivity(i);
						Login.this.finish();

					}
				} catch (JSONException e) {
					Toast.makeText(Login.this.getApplicationContext(),
							"There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else {
				user.getText().clear();
				password.getText().clear();
				Toast.makeText(Login.this.getApplicationContext(),
						"Error in Login", Toast.LENGTH_SHORT).show();

				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						Login.this);
				myAlertDialog.setTitle("Incharge Authentication Error");
				myAlertDialog.setMessage("Incorrect User name Password");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});

				myAlertDialog.show();
			}
			dialog.dismiss();
		}
	}

	/**
	 * Distributor login, following the same flow as the employee task. It tags the role as
	 * "dealer", keeps the distributor and incharge ids in the "distributor" file and opens
	 * DistributorActivity.
	 */
	class DistributorAuthenticate extends AsyncTask<String, Void, String> {
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Login.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false); // PREVENTS USER FROM TURNING IT OFF
			dialog.show();
			// "dealer" is the role string this path passes on to server registration.
			user_type = "dealer";
			
		}

		@Override
		protected String doInBackground(String... params) {
			HttpResponse response;
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_LOGIN);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("username", user
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("password", password
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("type", type));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				textResult = responseHandler.handleResponse(response);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			JSONObject json;
			if (textResult.contains("{\"success\"")) {
				try {
					json = new JSONObject(textResult);
					JSONArray uservalues = json.getJSONArray("success");

					if (uservalues == null) {
						Toast.makeText(Login.this.getApplicationContext(),
								"There is Problem", Toast.LENGTH_SHORT).show();
					} else {
						JSONObject c = uservalues.getJSONObject(0);
						// The shared static Id becomes the distributor id, read from the
						// "distributorid" key of the first record.
						Id = c.getString("distributorid").toString();
						disInchargeId = c.getString("inchargeid").toString();
						distName = c.getString("distname").toString();
						distMobile = c.getString("mobileno").toString();
						distPassword = c.getString("password").toString();
						distAddress = c.getString("address").toString();
						distEmail = c.getString("email").toString();
						distrInchargeName = c.getString("inchargename")
								.toString();
						distDistrict = c.getString("district").toString();
						distTaluka = c.getString("taluka").toString();
						distVillage = c.getString("village").toString();

						SharedPreferences sharedpreferencesdistributor = getSharedPreferences(
								"distributor", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpreferencesdistributor.edit();
						// Only these two ids are saved for distributors; the other profile values
						// live in the static fields alone.
						editor.putString("distributorId", Id);
						editor.putString("inchargeId", disInchargeId);
						editor.commit();

						try {
							// Make sure the device has the proper dependencies.
							GCMRegistrar.checkDevice(Login.this);
							// Make sure the manifest was properly set.
							GCMRegistrar.checkManifest(Login.this);
							registerReceiver(mHandleMessageReceiver,
									new IntentFilter(
											"com.syvono.its.DISPLAY_MESSAGE"));
							regId = GCMRegistrar.getRegistrationId(Login.this);
							Log.d("Reg Id", regId);
							if (regId.equals("")) {
								// Registers the device with GCM.
								GCMRegistrar.register(Login.this, "YOUR_GCM_SENDER_ID");
							} else {
								// Device is already registered on GCM, check
								// server.
								if (GCMRegistrar.isRegisteredOnServer(Login.this)) {
									// Skips registration.
								} else {
									// Register on the server off the UI thread;
									// the task is cancelled in onDestroy().
									final Context context = Login.this;
									mRegisterTask = new AsyncTask<Void, Void, Void>() {

										@Override
										protected Void doInBackground(
												Void... params) {
											ServerUtilities
													.register(context, regId,
															Id, user_type);
											return null;
										}

										@Override
										protected void onPostExecute(
												Void result) {
											mRegisterTask = null;
										}

									};
									mRegisterTask.execute(null, null, null);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Opens the distributor home screen and closes this one.
						Intent i = new Intent(Login.this,
								DistributorActivity.class);
						startActivity(i);
						Login.this.finish();

					}
				} catch (JSONException e) {
					Toast.makeText(Login.this.getApplicationContext(),
							"There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else {
				user.getText().clear();
				password.getText().clear();
				Toast.makeText(Login.this.getApplicationContext(),
						"Error in Login", Toast.LENGTH_SHORT).show();

				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						Login.this);
				myAlertDialog.setTitle("Distributor Authentication Error");
				myAlertDialog.setMessage("Incurrect User name Password");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});

				myAlertDialog.show();
			}
			dialog.dismiss();
		}
	}

	/**
	 * Handles "com.syvono.its.DISPLAY_MESSAGE" broadcasts once a login has registered it; each
	 * broadcast acquires the WakeLocker lock and releases it right away.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			WakeLocker.release();
		}
	};

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt the registration task if it is still running.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws when no login registered the receiver; since both calls share
		// one try block, GCMRegistrar.onDestroy is then skipped and only a log line is written.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(getApplicationContext());
		} catch (Exception e) {
			Log.e("UnRegister", "> " + e.getMessage());
		}
		// Called last so the task and receiver cleanup runs before the activity is torn down.
		super.onDestroy();
	}
}
