/*
 * Shows recharge records in a RecyclerView, one row per record with its date, consumer number,
 * recharge id, status and amount.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.galnolio.R;

import com.lanbefen.model2.RechargeRecord;

import java.util.List;

public class ComplaintReportAdapter extends RecyclerView.Adapter<ComplaintReportAdapter.ComplaintReportViewHolder> {
	private List<RechargeRecord> items;
	/**
	 * The record list is stored by reference, so later changes to it show only after the caller
	 * notifies the adapter.
	 */
	public ComplaintReportAdapter(Context c, List<RechargeRecord> records) {
		items = records;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ComplaintReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complaint_report, parent, false);
		return new ComplaintReportViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ComplaintReportViewHolder holder, int position) {
		RechargeRecord t = items.get(position);
		holder.date.setText(t.getDoc());
		holder.mobileNo.setText(t.getConsumerNumber());
		// The id is numeric, so it is turned into text first; passing an int to setText directly
		// would be read as a string resource id.
		holder.rechargeId.setText(Integer.toString(t.getRechargeId()));
		holder.status.setText(t.getStatus());
		// The amount is shown as its plain String.valueOf text with no fixed decimals, unlike the
		// two-decimal format of the balance report.
		holder.amount.setText("\u20b9 " + String.valueOf(t.getAmount()));
	}

	public class ComplaintReportViewHolder extends RecyclerView.ViewHolder{

		public TextView date ,mobileNo ,rechargeId;
		public TextView status,amount;

		public ComplaintReportViewHolder(View itemView) {
			super(itemView);
			date = (TextView) itemView.findViewById(R.id.txtdate);
			mobileNo=(TextView) itemView.findViewById(R.id.txtMobileNo);
			rechargeId=(TextView) itemView.findViewById(R.id.txtRechargeID);
			status=(TextView) itemView.findViewById(R.id.txtStatus);
			amount=(TextView) itemView.findViewById(R.id.txtamount);
		}
	}

}
