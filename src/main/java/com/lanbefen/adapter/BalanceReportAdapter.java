/*
 * Shows a ledger of balance transfers in a RecyclerView, one row per TransferLedger entry with its
 * date, sender, receiver, balance type, amount and opening and closing balances. The list passed
 * in is used as is, so changes to it appear only after the caller notifies the adapter.
 */
package com.lanbefen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.galnolio.R;

import com.lanbefen.model2.TransferLedger;

import java.util.List;

public class BalanceReportAdapter  extends RecyclerView.Adapter<BalanceReportAdapter.BalanceReportViewHolder> {
	private List<TransferLedger> items;

	public BalanceReportAdapter(List<TransferLedger> items) {
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public BalanceReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_balance_report, parent, false);
		return new BalanceReportViewHolder(view);
	}

	@Override
	public void onBindViewHolder(BalanceReportViewHolder holder, int position) {
		TransferLedger t = items.get(position);
		holder.date.setText(t.getDoc());
		// Parties are shown with the id in brackets right before the name, e.g. sender id 12 gives
		// "(12)" followed directly by the sender name.
		holder.senderName.setText( "(" + t.getSenderId() + ")" + t.getSender());
		holder.receiverName.setText("(" + t.getReceiverId() + ")" + t.getReceiver());
		holder.balanceType.setText(t.getBalanceType());
		// Goes through a string and a double so any numeric type formats to two decimals, e.g. 50
		// becomes "₹ 50.00". A non-numeric value throws NumberFormatException.
		holder.amount.setText("\u20b9 " + String.format("%.02f",Double.parseDouble(String.valueOf(t.getAmount()))));
		// Opening and closing balances take the same string-then-double route as the amount,
		// prefixed with "Op : " or "Cl : "; String.format uses the default locale, so the decimal
		// separator can be a comma on some devices.
		holder.openBalance.setText("Op : \u20b9 " +String.format("%.02f",Double.parseDouble(String.valueOf(t.getOpeningBalance()))));
		holder.closeBalance.setText("Cl : \u20b9 " +String.format("%.02f",Double.parseDouble(String.valueOf(t.getClosingBalance()))));
	}

	/**
	 * Looks up each row's text views once when the holder is created, so binding only sets their
	 * text.
	 */
	public class BalanceReportViewHolder extends RecyclerView.ViewHolder{

		public TextView date ,amount ,openBalance,closeBalance;
		public TextView receiverName,senderName,balanceType;
		public BalanceReportViewHolder(View itemView) {
			super(itemView);
			date = (TextView) itemView.findViewById(R.id.txtdate);
			receiverName=(TextView) itemView.findViewById(R.id.txtReceiverName);
			senderName=(TextView) itemView.findViewById(R.id.txtSenderName);
			balanceType=(TextView) itemView.findViewById(R.id.txtBalanceType);
			amount = (TextView) itemView.findViewById(R.id.txtAmount);
			openBalance=(TextView) itemView.findViewById(R.id.txtOpenbalance);
			closeBalance=(TextView) itemView.findViewById(R.id.txtClosebalance);
		}
	}
}
