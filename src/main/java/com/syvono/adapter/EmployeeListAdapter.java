/*
 * Shows employees as rows with a name, a mobile and a View button, and narrows them with a text
 * filter. The constructor snapshots the given list into arraylist. getCount, getItem and getView
 * read the caller's employeeList, which filter empties and refills from that snapshot before
 * notifying the list. Because employeeList is the caller's own list object, filtering changes it
 * for the caller too.
 */
package com.syvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvono.common.EmployeeDetail;
import com.syvono.common.EmployeeList;
import com.syvono.its.R;
import com.syvono.model.Employee;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * employeeList is the caller's list, and filter clears and refills it from arraylist, which holds
 * every employee as given at construction. A row's View button opens that employee's detail.
 */
public class EmployeeListAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * The rows shown; filter mutates this same object in place, so it must stay the list the
	 * adapter was built with.
	 */
	private List<Employee> employeeList;
	/**
	 * Snapshot taken once at construction; later additions to the caller's list do not reach it,
	 * so filter can only bring back employees present at that point.
	 */
	private ArrayList<Employee> arraylist;

	public EmployeeListAdapter(EmployeeList context, List<Employee> employeeList) {
		mContext = context;
		this.employeeList = employeeList;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Employee>();
		this.arraylist.addAll(employeeList);
	}

	protected class ViewHolder {
		TextView name, mobile;
		Button view;
	}

	@Override
	public int getCount() {
		return employeeList.size();
	}

	@Override
	public Employee getItem(int position) {
		return employeeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.emprow, null);
			holder.name = (TextView) view.findViewById(R.id.txtename);
			holder.mobile = (TextView) view.findViewById(R.id.txtcode);
			holder.view = (Button) view.findViewById(R.id.btn_view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.name.setText("Name : " + employeeList.get(position).getEmpName());
		holder.mobile.setText("Mobile : " + employeeList.get(position).getEmpMobile());
		// A new listener is set on every bind so that a recycled row's button opens the employee
		// now at this position, not the one the row showed before.
		holder.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, EmployeeDetail.class);
				intent.putExtra("empid", employeeList.get(position).getEmployeeId());
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	public void filter(String charText) {
		// Matches the name or the mobile; empty text restores everything.
		charText = charText.toLowerCase(Locale.getDefault());
		// Clearing first leaves the list holding exactly the matches, in snapshot order.
		employeeList.clear();
		for (Employee e : arraylist) {
			if (charText.length() == 0
					|| e.getEmpName().toLowerCase(Locale.getDefault()).contains(charText)
					|| e.getEmpMobile().toLowerCase(Locale.getDefault()).contains(charText)) {
				employeeList.add(e);
			}
		}
		notifyDataSetChanged();
	}
}
