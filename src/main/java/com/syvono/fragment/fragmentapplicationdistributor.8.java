package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.R;
import com.syvono.model.Farmer;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class fragmentapplicationdistributor extends SherlockFragment {

	public static String d;
	String TechInwardId,FileName,FarmID,inwardId;
	String DocInwardId;
	List<String> li_tpa;
	List<String> li_work;
	
	
	private ArrayList<Farmer> farmerList;

	/* Array Adapter */
	public class ListViewAdapter extends BaseAdapter {
		private List<Farmer> farmerList = null;
		String str_duplicate,str_ggrc,str_work;
		private ArrayList<Farmer> arraylist;
		protected File file;
		LayoutInflater inflater;

		/**
		 * Caches the row's child views so findViewById runs only once per inflated row; the holder
		 * is stored as the view's tag.
		 */
		protected class ViewHolder {

			TextView name;
			TextView txt_Contact_name;
			TextView mobile, inwardno;
			TextView txt_online_reg_no;
			TextView txt_hactor;
			TextView txt_dist;
			TextView txt_taluka;
			TextView txt_village;
			TextView txt_message;
			Button btntpa,btnpaper,btnho,btnsurvey,btndesign;
			TextView surveyStatus, designStatus, paperStatus, hoStatus, tpaStatus;
			Button btndc, btntc, btnos, btnfs,btn_duplicate,btn_ggrc;
			Button btn_work_pdf, btn_tpa_pdf;
			String tpa, order, advance;
			ImageView iv_advance;
			String iv_advace_image;
			Button btn_work;



		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;

			if (view == null) {
				holder = new ViewHolder();
				// Inflated without a parent; the caption "Message" never changes, so it is set
				// only when the row is first created.
				view = inflater.inflate(R.layout.row_application_status, null);
				holder.name = (TextView) view.findViewById(R.id.txtfarmername);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.txt_online_reg_no = (TextView) view
						.findViewById(R.id.txtonlineregno);
				holder.txt_hactor = (TextView) view.findViewById(R.id.txthactor);
				holder.inwardno = (TextView) view.findViewById(R.id.txtinwardno);
				holder.txt_message = (TextView) view
						.findViewById(R.id.textViewmessage);
				holder.txt_Contact_name = (TextView) view
						.findViewById(R.id.txtcontactname);
				holder.txt_message.setText("Message");
				holder.txt_village = (TextView) view.findViewById(R.id.villagetxt);

				holder.btnsurvey = (Button) view.findViewById(R.id.buttonsurvey);
				holder.btndesign = (Button) view.findViewById(R.id.buttondesign);

				holder.btnpaper = (Button) view.findViewById(R.id.buttonpaper);

				holder.btnho = (Button) view.findViewById(R.id.buttonho);
				holder.btntpa = (Button) view.findViewById(R.id.buttontpa);
				holder.btn_work_pdf = (Button) view.findViewById(R.id.button1);
				holder.btn_tpa_pdf = (Button) view.findViewById(R.id.button2);

				holder.btndc = (Button) view.findViewById(R.id.buttondc);
				holder.btntc = (Button) view.findViewById(R.id.buttontc);
				holder.btnos = (Button) view.findViewById(R.id.buttonos);
				holder.btnfs = (Button) view.findViewById(R.id.buttonfs);
				holder.btn_duplicate = (Button) view.findViewById(R.id.buttonduplicate);
				holder.btn_ggrc=(Button) view.findViewById(R.id.buttonggrc);
				holder.btn_work=(Button) view.findViewById(R.id.buttonworkorder);
				holder.iv_advance = (ImageView) view.findViewById(R.id.imageView1);





				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			str_duplicate=farmerList.get(position).getDuplicatesubmission();
			str_ggrc=farmerList.get(position).getGgrcquery();
			str_work=farmerList.get(position).getWorkorderreceive();
			holder.iv_advace_image = farmerList.get(position).getAdvanceorder();

			// "Pending", "Yes" and "No" each show their own image; any other value hides the
			// image.
			if (holder.iv_advace_image.matches("Pending")) {
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_pending);
			} else if (holder.iv_advace_image.matches("Yes")) {
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_happy);
			} else if (holder.iv_advace_image.matches("No")) {
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_sad);
			} else {
				holder.iv_advance.setVisibility(View.GONE);
			}

			holder.inwardno.setText("Inward No: "+farmerList.get(position).getId());
			holder.txt_Contact_name.setText("Contact Person: "+farmerList.get(position).getContactName());
			holder.name.setText("Farmer: "+farmerList.get(position).getFarmerName());
			holder.mobile.setText("Mobile: "+farmerList.get(position).getMobile());
			// The two registration numbers are joined with no separator, e.g. "12" and "A" give
			// "Online Reg. NO. 12A".
			holder.txt_online_reg_no.setText("Online Reg. NO. "
					+ farmerList.get(position).getOnlineregnumber()+farmerList.get(position).getDuplicateregnumber());
			holder.txt_hactor.setText("Total Hac. "
					+ farmerList.get(position).getTotalHac());
			// Shown as village/taluka/district, e.g. "Village/Ta./Dist.) : V1/T1/D1".
			holder.txt_village.setText("(Village/Ta./Dist.) : "+farmerList.get(position).getVillage()
					+"/"+farmerList.get(position).getTaluka()+"/"+farmerList.get(position).getDistrict());

			
				holder.order = farmerList.get(position).getOdrderfile();
				holder.tpa = farmerList.get(position).getTpafile();
				holder.advance = farmerList.get(position).getAdvanceorder();
			
				// The listener reads the row through the captured position, and it is replaced on
				// every bind so a recycled view acts on its current row.
				holder.txt_message.setOnClickListener(new View.OnClickListener() {
					

					@Override
					public void onClick(View v) {
						// These fields hold the tapped row's ids at the moment the task is
						// started.
						inwardId = farmerList.get(position).getId().toString();
						FarmID = farmerList.get(position).getFarmerId().toString();
						new GetNotification().execute();

					}
				});

				// A row with an empty order file name gets no work-order PDF button; the same rule
				// applies to the TPA file below.
				if (holder.order.matches("")) {
					holder.btn_work_pdf.setVisibility(View.GONE);
				} else {
					holder.btn_work_pdf.setVisibility(View.VISIBLE);
				}

				if (holder.tpa.matches("")) {
					holder.btn_tpa_pdf.setVisibility(View.GONE);
				} else {
					holder.btn_tpa_pdf.setVisibility(View.VISIBLE);
				}
				
				// A comma list is split into names, e.g. "a.pdf,b.pdf" adds "a.pdf" and "b.pdf".
				// An empty string still yields one empty entry.
				String[] Order_Pdf = holder.order.split(",");
				for (int i = 0; i < Order_Pdf.length; i++) {
					li_work.add(Order_Pdf[i]);
				}
				
				String[] tpa_Pdf = holder.tpa.split(",");
				for (int i = 0; i < tpa_Pdf.length; i++) {
					li_tpa.add(tpa_Pdf[i]);
				}
				

				// Each stage id of "1" gives "Complete" and anything else gives "Pending". This
				// text is read back below before being replaced by the label, so these lines must
				// stay ahead of both checks.
				holder.btnsurvey.setText(farmerList.get(position).getServeyId().equals("1")?"Complete":"Pending");
				holder.btndesign.setText(farmerList.get(position).getDesignId().equals("1")?"Complete":"Pending");
				holder.btnpaper.setText(farmerList.get(position).getPaperId().equals("1")?"Complete":"Pending");
				holder.btnho.setText(farmerList.get(position).getHoId().equals("1")?"Complete":"Pending");
					
				holder.btntpa.setText(farmerList.get(position).getTpaId().equals("1")?"Complete":"Pending");
					
				//Hiding Unwanted Button						 
						 if( holder.btnsurvey.getText().toString().matches("Complete") && holder.btndesign.getText().toString().matches("Complete") && holder.btnpaper.getText().toString().matches("Complete")
									&& holder.btnho.getText().toString().matches("Complete")){
							 	
							 	// The document, technical, online and fresh submission buttons
							 	// show only when survey, design, paper and H/O are all complete;
							 	// TPA is not part of this condition.
							 	holder.btndc.setVisibility(View.VISIBLE);
							 	holder.btntc.setVisibility(View.VISIBLE);
							 	holder.btnos.setVisibility(View.VISIBLE);
							 	holder.btnfs.setVisibility(View.VISIBLE);
							 	
						  }else{
							 	holder.btndc.setVisibility(View.GONE);
							    holder.btntc.setVisibility(View.GONE);
							    holder.btnos.setVisibility(View.GONE);
							    holder.btnfs.setVisibility(View.GONE);
							 }
						 
					 //Button Colour Change					 
						 
						  if (str_duplicate.matches("0")) {
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							} else if (str_duplicate.matches("1")) {
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.button));
							} else if (str_duplicate.matches("2")) {
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.flat_green));
							} else {
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							}
						  
						  if (str_ggrc.matches("0")) {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							} else if (str_ggrc.matches("1")) {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.button));
							} else if (str_ggrc.matches("2")) {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.flat_green));
							} else {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							}
						  
						  
						  if (str_work.matches("0")) {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							} else if (str_work.matches("1")) {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.button));
							} else if (str_work.matches("2")) {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.flat_green));
							} else {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							}
						  

						  if (farmerList.get(position).getDocumentcheck().matches("0")) {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position).getDocumentcheck()
									.matches("1")) {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position).getDocumentcheck()
									.matches("2")) {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}

							if (farmerList.get(position).getTechnicalcheck().matches("0")) {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position).getTechnicalcheck()
									.matches("1")) {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position)
									.getTechnicalcheck().matches("2")) {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}

							if (farmerList.get(position).getOnlinesubmission()
									.matches("0")) {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position)
									.getOnlinesubmission().matches("1")) {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position)
									.getOnlinesubmission().matches("2")) {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}
							
							if (farmerList.get(position).getFreshsubmission()
									.matches("0")) {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position)
									.getFreshsubmission().matches("1")) {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position)
									.getFreshsubmission().matches("2")) {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}
							
							


			  
					 // The "Complete" or "Pending" text set above decides the colour, green or
					 // red. After that the text becomes the fixed stage label, so the status can
					 // no longer be read from the text.
					 if (holder.btnsurvey.getText().equals("Complete")) {
							holder.btnsurvey.setText("Survey");
							holder.btnsurvey.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btnsurvey.setText("Survey");
							holder.btnsurvey.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btndesign.getText().equals("Complete")) {
							holder.btndesign.setText("Design");
							holder.btndesign.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btndesign.setText("Design");
							holder.btndesign.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btnpaper.getText().equals("Complete")) {
							holder.btnpaper.setText("Paper");
							holder.btnpaper.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btnpaper.setText("Paper");
							holder.btnpaper.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btnho.getText().equals("Complete")) {
							holder.btnho.setText("H/O");
							holder.btnho.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btnho.setText("H/O");
							holder.btnho.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btntpa.getText().equals("Complete")) {
							holder.btntpa.setText("TPA");
							holder.btntpa.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btntpa.setText("TPA");
							holder.btntpa.setBackgroundColor(Color.RED);
						}
					 
				 
					 
		
				 // A local copy under PIMS on external storage is opened directly. Without one, a
				 // download starts only if the network is up; otherwise a toast is shown.
				 holder.btn_tpa_pdf.setOnClickListener(new View.OnClickListener() {
		     			@Override
		     			public void onClick(View v) {
		     				// FileName and file are set before the download task starts, so they
		     				// refer to the tapped row.
		     				FileName=farmerList.get(position).getTpafile().toString();
		     				file=new File(Environment.getExternalStorageDirectory()+"/PIMS/"+farmerList.get(position).getTpafile().toString());
		            		String str_file=farmerList.get(position).getTpafile().toString();
		            		Log.d("Tpa File", farmerList.get(position).getTpafile().toString());
		     				if(file.exists()){
		     					Uri uri = Uri.fromFile(file);
								viewFile(uri);
		     				}else if(isNetworkAvailable()){
		     					 new DownloadFileTPAPdf().execute();
		     				}else{
		     					Toast.makeText(getActivity(),"check your internet connection", Toast.LENGTH_SHORT).show();
		     				}	

		     			}
		     		});
				 
				 holder.btn_work_pdf.setOnClickListener(new View.OnClickListener() {
		     			@Override
		     			public void onClick(View v) {
		     				FileName=farmerList.get(position).getOdrderfile().toString();
		     				file=new File(Environment.getExternalStorageDirectory()+"/PIMS/"+farmerList.get(position).getOdrderfile().toString());
		     				Log.d("Order File", farmerList.get(position).getOdrderfile().toString());
		     				if(file.exists()){
		     					Uri uri = Uri.fromFile(file);
								viewFile(uri);
		     				}else if(isNetworkAvailable()){
		     					 new DownloadFileWorkPdf().execute();
		     				}else{
		     					Toast.makeText(getActivity(),"check your internet connection", Toast.LENGTH_SHORT).show();
		     				}	

		     			}
		     		});
				 
				 
				 
				 holder.btndc.setOnClickListener(new View.OnClickListener() {
		     			@Override
		     			public void onClick(View v) {
		     				// The row's inward id is stored in a field before the remark task
		     				// starts; the technical check button below does the same with
		     				// TechInwardId.
		     				DocInwardId=farmerList.get(position).getId();
		     				new GetRemarkDocument().execute();
		     				}
		     		});
				 
				 
				 
				 holder.btntc.setOnClickListener(new View.OnClickListener() {
		     			
							
					
					@Override
		     			public void onClick(View v) {
					

		     				TechInwardId=farmerList.get(position).getId();
		     				new GetRemarkTechnical().execute();
		     	}
		     		});
				 
				 holder.btnos.setOnClickListener(new View.OnClickListener() {
					 

		     			@Override
		     			public void onClick(View v) {
		     				
		     				String message;
		     						
		     				// An empty remark is shown as "No Remark Found".
		     				if(farmerList.get(position).getOnlinesubremark().toString().matches("")){
		     					message="No Remark Found";
		     				}else{
		     					message=farmerList.get(position).getOnlinesubremark().toString();
		     					
		     				}
		     				// Use the Builder class for convenient dialog construction
		     				AlertDialog.Builder builder = new AlertDialog.Builder(
		     						getActivity());
		     				builder.setTitle("Online Submission Remark");
		     				builder.setMessage(message);
		     				// The button has no action of its own; an AlertDialog button dismisses
		     				// the dialog by default.
		     				builder.setPositiveButton("Ok",
		     						new DialogInterface.OnClickListener() {
		     							public void onClick(DialogInterface dialog,
		     									int id) {

		     							}
		     						});
		     				builder.show();
		    			} });
				 
				 
				 holder.btn_duplicate.setOnClickListener(new View.OnClickListener() {

		     			@Override
		     			public void onClick(View v) {
		     				
		     				String message;
		     						
		     				if(farmerList.get(position).getDuplicatesubremark().toString().matches("")){
		     					message="No Remark Found";
		     				}else{
		     					message=farmerList.get(position).getDuplicatesubremark().toString();
		     					
		     				}
		     				// Use the Builder class for convenient dialog construction
		     				AlertDialog.Builder builder = new AlertDialog.Builder(
		     						getActivity());
		     				builder.setTitle("Duplicate Submission Remark");
		     				builder.setMessage(message);
		     				builder.setPositiveButton("Ok",
		     						new DialogInterface.OnClickListener() {
		     							public void onClick(DialogInterface dialog,
		     									int id) {

		     							}
		     						});
		     				builder.show();
		    			} });
				 
				 holder.btn_ggrc.setOnClickListener(new View.OnClickListener() {

		     			@Override
		     			public void onClick(View v) {
		     				Log.d("Document Check", farmerList.get(position).getGgrc_doc_query().toString());
		     				Log.d("Technical Check", farmerList.get(position).getGgrc_tech_query().toString());
		     				String Ggrc_Doc;
		     				String Ggrc_Tech;

		     						
		     						// Each of the two remarks falls back to "No Remark Found"
		     						// independently. They are shown together, one per line, e.g.
		     						// "Document Remark: x\nTechnical Remark: No Remark Found".
		     						if(farmerList.get(position).getGgrc_doc_query().toString().matches("")){
		     							Ggrc_Doc="No Remark Found";
		     						}else{
		     							Ggrc_Doc=farmerList.get(position).getGgrc_doc_query().toString();
		     						}
		     						
		     						if(farmerList.get(position).getGgrc_tech_query().toString().matches("")){
		     							Ggrc_Tech="No Remark Found";
		     						}else{
		     							Ggrc_Tech=farmerList.get(position).getGgrc_tech_query().toString();
		     						}
		     					
		     				
		     				// Use the Builder class for convenient dialog construction
		     				AlertDialog.Builder builder = new AlertDialog.Builder(
		     						getActivity());
		     				builder.setTitle("Duplicate Submission Remark");
		     				builder.setMessage("Document Remark: "+Ggrc_Doc+"\nTechnical Remark: "+Ggrc_Tech);
		     				builder.setPositiveButton("Ok",
		     						new DialogInterface.OnClickListener() {
		     							public void onClick(DialogInterface dialog,
		     									int id) {

		     							}
		     						});
		     				builder.show();
		    			} });
				 
				 
				 holder.btnfs.setOnClickListener(new View.OnClickListener() {

		     			@Override
		     			public void onClick(View v) {
		     			} });

			

			return view;

		}

		/**
		 * Rebuilds the shown list from arraylist, keeping rows where any of nine fields contains
		 * the query as a case-insensitive substring. An empty query restores every row. farmerList
		 * and arraylist must be different list objects, because the clear() call would otherwise
		 * also empty the source.
		 */
		public void filter(String charText) {
			// Lowercasing uses the default locale, the same locale used for each field below, so
			// both sides compare in the same case.
			charText = charText.toLowerCase(Locale.getDefault());
			farmerList.clear();
			if (charText.length() == 0) {
				farmerList.addAll(arraylist);
			} else {
				for (Farmer wp : arraylist) {
					if (wp.getContactName().toLowerCase(Locale.getDefault()).contains(charText)
						    || wp.getVillage().toLowerCase(Locale.getDefault()).contains(charText)
						    || wp.getTaluka().toLowerCase(Locale.getDefault()).contains(charText)
						    || wp.getDistrict().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getMobile().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getServeyId().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getId().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getOnlineregnumber().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getFarmerName().toLowerCase(Locale.getDefault()).contains(charText)) 
								{
						farmerList.add(wp);
					}
				}
			}
			// Tells the ListView to rebind its rows from the filtered list.
			notifyDataSetChanged();
		}

	}

	
	

}
