package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.R;
import com.syvono.util.Utility;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fragment with a search box over a list and nine status buttons that act as mutually exclusive
 * toggles. At most one Flag field is true at a time: selecting a button clears the other eight,
 * and deselecting it leaves none selected. Adding a tenth button means updating all nine click
 * handlers and their colour resets. The NewApi suppression covers executeOnExecutor, which each
 * handler reaches only when SDK_INT is above 11.
 */
@SuppressLint("NewApi")
public class fragmentapplicationdistributor extends SherlockFragment {

	ListView list;
	/**
	 * Must be assigned before the first search edit or button click, because both paths end in
	 * adapter.filter.
	 */
	ListViewAdapter adapter;
	private EditText search;
	Button btn_gc, btn_tc, btn_dc, btn_os, btn_fs, btn_ds, btn_wr, btn_wp, btn_di;
	
	/**
	 * Captured once in onCreateView, so they keep the creation date until the view is created
	 * again.
	 */
	private int year_show, month_show, day_show;

	// Selection state of each status filter button
	Boolean Flagdc = false;
	Boolean Flagtc = false;
	Boolean Flagos = false;
	Boolean Flagfs = false;
	Boolean Flagds = false;
	Boolean Flaggc = false;
	Boolean Flagwr = false;
	Boolean Flagwp = false;
	Boolean Flagdi = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns this view and the framework attaches
		// it; attaching here as well would add it to the container twice.
		View v = inflater.inflate(R.layout.farmerstatusho, container, false);

		btn_dc = (Button) v.findViewById(R.id.buttondc);
		btn_tc = (Button) v.findViewById(R.id.buttontc);
		btn_os = (Button) v.findViewById(R.id.buttonos);
		btn_fs = (Button) v.findViewById(R.id.buttonfs);
		btn_ds = (Button) v.findViewById(R.id.buttonduplicate);
		btn_gc = (Button) v.findViewById(R.id.buttonggrc);
		btn_wr = (Button) v.findViewById(R.id.buttonworkorder);
		btn_wp = (Button) v.findViewById(R.id.buttonworkpending);
		btn_di = (Button) v.findViewById(R.id.buttondeleteinquiry);

		list = (ListView) v.findViewById(R.id.listview);
		search = (EditText) v.findViewById(R.id.edSearch);

		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so on 5 March month_show is 2, not 3.
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);

		// Fires on every text change, including the setText("") each button handler makes, so
		// filtering also runs when a button is clicked.
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Lowercased with the device locale, so matching depends on that locale. For
				// example, a Turkish locale lowercases "I" to a dotless i. The adapter's own
				// comparison has to use the same case rules.
				String text = search.getText().toString()
						.toLowerCase(Locale.getDefault());
				// An empty string reaches here whenever a button clears the box.
				adapter.filter(text);
			}
		});

		// Toggle for btn_dc. A click on the selected button returns to the unfiltered load
		// (GetAllFarmer). A click on any other state selects btn_dc and loads GetAllFarmerDC.
		btn_dc.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Cleared first so the old query does not stay applied to the list that is about
				// to load. This triggers afterTextChanged with "".
				search.setText("");
				// Already selected, so this click deselects and falls back to the full load.
				if (Flagdc == true) {
					Flagdc = false;

					btn_dc.setTextColor(Color.WHITE);
					// The deselected look comes from a literal colour here, while the select
					// branch resets the other buttons from R.color.button. If either colour
					// changes, both places must be kept in step.
					btn_dc.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						// At 11 and below, execute() is used. Above 11, tasks go to the thread
						// pool, so a new load is not queued behind one still running. Loads from
						// quick clicks can therefore run at the same time, and nothing here
						// cancels an earlier one.
						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							// The tasks take no parameters, so an empty array is passed.
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						// Without a network only a toast is shown. The flag and colours above have
						// already changed, so the button stays deselected with the list unchanged.
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}

				} else {

					// Every other flag is cleared explicitly to keep the at-most-one-selected
					// rule. Leaving one out would let two flags be true, and that button's next
					// click would take the deselect path.
					Flagdc = true;
					Flagtc = false;
					Flagos = false;
					Flagfs = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					// Selected is shown by black text on flat_green, and all others get white text
					// on R.color.button. Each of the nine buttons is set explicitly, so the order
					// of these calls does not matter.
					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.BLACK);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					// getActivity() is used for resources and the network check, so these handlers
					// rely on the fragment being attached when a click arrives.
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// Checked only after the selection is applied. With no network the button
					// shows as selected even though no filtered load started.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerDC getAllFarmerdc = new GetAllFarmerDC();
							getAllFarmerdc.execute();
						} else {
							GetAllFarmerDC getAllFarmerdc = new GetAllFarmerDC();
							getAllFarmerdc.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}
					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerTC.
		btn_tc.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flagtc == true) {

					Flagtc = false;

					btn_tc.setTextColor(Color.WHITE);
					btn_tc.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// Clears the other eight flags, as in the btn_dc handler.
					Flagtc = true;
					Flagdc = false;
					Flagos = false;
					Flagfs = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerTC getAllFarmertc = new GetAllFarmerTC();
							getAllFarmertc.execute();
						} else {
							GetAllFarmerTC getAllFarmertc = new GetAllFarmerTC();
							getAllFarmertc.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerOS.
		btn_os.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flagos == true) {

					Flagos = false;

					btn_os.setTextColor(Color.WHITE);
					btn_os.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					Flagos = true;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerOS getAllFarmeros = new GetAllFarmerOS();
							getAllFarmeros.execute();
						} else {
							GetAllFarmerOS getAllFarmeros = new GetAllFarmerOS();
							getAllFarmeros.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerFS.
		btn_fs.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flagfs == true) {

					Flagfs = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_fs.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					Flagfs = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerFS getAllFarmerfs = new GetAllFarmerFS();
							getAllFarmerfs.execute();
						} else {
							GetAllFarmerFS getAllFarmerfs = new GetAllFarmerFS();
							getAllFarmerfs.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerDS.
		btn_ds.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flagds == true) {

					Flagds = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_ds.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					Flagds = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerDS getAllFarmerds = new GetAllFarmerDS();
							getAllFarmerds.execute();
						} else {
							GetAllFarmerDS getAllFarmerds = new GetAllFarmerDS();
							getAllFarmerds.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerGC.
		btn_gc.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flaggc == true) {

					Flaggc = false;

					btn_gc.setTextColor(Color.WHITE);
					btn_gc.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					Flaggc = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flagds = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerGC getAllFarmergc = new GetAllFarmerGC();
							getAllFarmergc.execute();
						} else {
							GetAllFarmerGC getAllFarmergc = new GetAllFarmerGC();
							getAllFarmergc.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerWR.
		btn_wr.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flagwr == true) {

					Flagwr = false;

					btn_wr.setTextColor(Color.WHITE);
					btn_wr.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					Flagwr = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagds = false;
					Flagwp = false;
					Flagdi = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerWR getAllFarmerwr = new GetAllFarmerWR();
							getAllFarmerwr.execute();
						} else {
							GetAllFarmerWR getAllFarmerwr = new GetAllFarmerWR();
							getAllFarmerwr.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerWP.
		btn_wp.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flagwp == true) {

					Flagwp = false;

					btn_wp.setTextColor(Color.WHITE);
					btn_wp.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// The flags and colours are listed in a different order from the other
					// handlers, but all nine are still set.
					Flagwp = true;
					Flagwr = false;
					Flagdi = false;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagds = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.BLACK);
					btn_wr.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerWP getAllFarmerwp = new GetAllFarmerWP();
							getAllFarmerwp.execute();
						} else {
							GetAllFarmerWP getAllFarmerwp = new GetAllFarmerWP();
							getAllFarmerwp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same toggle as btn_dc. Deselecting loads GetAllFarmer, and selecting loads
		// GetAllFarmerDI.
		btn_di.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				if (Flagdi == true) {

					Flagdi = false;

					btn_di.setTextColor(Color.WHITE);
					btn_di.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// The flags are listed in a different order here too, and all nine are still
					// set.
					Flagdi = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagds = false;
					Flagwp = false;
					Flagwr = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.BLACK);
					btn_wp.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= 11) {
							GetAllFarmerDI getAllFarmerdi = new GetAllFarmerDI();
							getAllFarmerdi.execute();
						} else {
							GetAllFarmerDI getAllFarmerdi = new GetAllFarmerDI();
							getAllFarmerdi.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// No load is started here, so the list is filled only by tasks started from the button
		// handlers.
		return v;
	}

}
