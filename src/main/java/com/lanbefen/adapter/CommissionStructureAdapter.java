/*
 * Lists commission rates per service and operator, showing in the third column the rate that
 * applies to the logged-in user's role as read from UserSession2.
 */
package com.lanbefen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.galnolio.R;

import com.lanbefen.report.commissionStructure.CommissionItem;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import java.util.List;

public class CommissionStructureAdapter  extends RecyclerView.Adapter<CommissionStructureAdapter.CommissionStructureViewHolder>{

	private List<CommissionItem> items;

	public CommissionStructureAdapter(List<CommissionItem> items) {
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public CommissionStructureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_structure_adapter, parent, false);
		return new CommissionStructureViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CommissionStructureViewHolder holder, int position) {
		CommissionItem t = items.get(position);

		holder.service.setText(t.getServiceName());
		holder.operator.setText(t.getOperatorName());

		// This default stays for roles other than retailer and distributor, so such users see the
		// retailer rate.
		holder.retailer.setText(t.getRetailerCommission());

		// The role is the user type the login sets.
		if(UserSession2.userType.equals(UserRole.retailer)){
			// For retailers this repeats the value already set above.
			holder.retailer.setText(t.getRetailerCommission());
		}else if(UserSession2.userType.equals(UserRole.distributor)){
			// Distributors see their own rate in the same view, whose id names retailers.
			holder.retailer.setText(t.getDistributorCommission());
		}
	}

	/**
	 * Each holder finds its three text views once, so rebinding a recycled row only changes text.
	 */
	public class CommissionStructureViewHolder extends RecyclerView.ViewHolder {

		public TextView service,operator,retailer;

		public CommissionStructureViewHolder(View itemView) {
			super(itemView);
			service=(TextView) itemView.findViewById(R.id.txtService);
			operator=(TextView) itemView.findViewById(R.id.txtOprator);
			retailer=(TextView) itemView.findViewById(R.id.txtRetailer);
		}
	}
}
