/*
 * Shows balance transfers in a RecyclerView, one purchase_list_report row each, with the date,
 * sender and receiver names and ids, amount, transfer id, and opening and closing balances. The
 * holder looks up its views once. bindViewHolder then writes each field as plain text, with no
 * formatting, colouring or click handling.
 */
package com.lanbefen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.model2.BalanceTransfer;

import in.co.galnolio.R;

import java.util.List;

public class PurchaseReportAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference with no setter, so a changed list needs the caller to notify the adapter.
     */
    private List<BalanceTransfer> purchases;

    public PurchaseReportAdapter(List<BalanceTransfer> purchases) {
        this.purchases = purchases;
    }


    public class PurchaseReportViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, senderNameText, senderIdText, receiverNameText, receiverIdText, amountText, openingBalanceText, closingBalanceText,transactionIdText;

        public PurchaseReportViewHolder(View itemView) {
            super(itemView);

            dateText = (TextView) itemView.findViewById(R.id.txtdate);
            receiverNameText = (TextView) itemView.findViewById(R.id.txtReceiverName);
            receiverIdText = (TextView) itemView.findViewById(R.id.txtReceiverID);
            senderNameText = (TextView) itemView.findViewById(R.id.txtsenderName);
            senderIdText = (TextView) itemView.findViewById(R.id.txtSenderId);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            transactionIdText = (TextView) itemView.findViewById(R.id.txtTransactionId);
        }
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    @Override
    public PurchaseReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_list_report, parent, false);
        return new PurchaseReportViewHolder(itemView);

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PurchaseReportViewHolder.
        bindViewHolder((PurchaseReportViewHolder) holder, position);

    }

    public void bindViewHolder(PurchaseReportViewHolder holder, int position) {
        final BalanceTransfer model = purchases.get(position);
        holder.dateText.setText(model.getDoc());
        holder.senderNameText.setText(model.getSenderName());
        holder.receiverNameText.setText(model.getReceiverName());
        // Unlike the names, these values go through String.valueOf, so numbers show as Java prints
        // them, with no rounding or currency sign; for example, 250.5 stays "250.5".
        holder.receiverIdText.setText(String.valueOf(model.getReceiverId()));
        holder.senderIdText.setText(String.valueOf(model.getSenderId()));
        holder.amountText.setText(String.valueOf(model.getAmount()));
        holder.transactionIdText.setText(String.valueOf(model.getTransferId()));
        holder.openingBalanceText.setText(String.valueOf(model.getOpeningBalance()));
        holder.closingBalanceText.setText(String.valueOf(model.getClosingBalance()));

    }
}
