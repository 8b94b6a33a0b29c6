/*
 * Shows the report entries as rows in the screen's RecyclerView, with one row layout per entry.
 * The activity builds a new adapter over each parsed list. RecyclerView calls onCreateViewHolder
 * to inflate a row and look up its TextViews once in a ReportRowHolder, then onBindViewHolder to
 * fill that holder from the entry at the given position. Text, balance formatting and colours are
 * set on each bind.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.galnolio.R;

import java.util.List;

public class CashCollectionReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    CashCollectionReportActivity activity;
    Context context;
    private List<CashCollectionEntry> cashCollectionEntries;
    /**
     * The list is stored as given; the row count and each bind read it directly.
     */
    public CashCollectionReportAdapter(CashCollectionReportActivity activity,Context context,List<CashCollectionEntry> cashCollectionEntries) {
        this.activity = activity;
        this.context=context;
        this.cashCollectionEntries = cashCollectionEntries;
    }
    @Override
    public int getItemCount() {
        return cashCollectionEntries.size();
    }
    public ReportRowHolder createRowHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_cash_collection_report, viewGroup, false);
        return new ReportRowHolder(v);
    }
    @Override    public void onBindViewHolder(RecyclerView.ViewHolder rvh, int i) {            ReportRowHolder vh = (ReportRowHolder) rvh;        bindRow(vh, i);    }
    public void bindRow(ReportRowHolder vh, final int i) {        final CashCollectionEntry cashCollectionEntry = cashCollectionEntries.get(i);
        vh.dateText.setText(cashCollectionEntry.getDate());
        vh.collectedFromText.setText(cashCollectionEntry.getUserName());
        vh.amountText.setText(String.valueOf(cashCollectionEntry.getAmount()));
        vh.remarkText.setText(cashCollectionEntry.getDescription());
        vh.statusText.setText(cashCollectionEntry.getCreditDebit());
        try {
            // Each balance goes from Double to text to float and prints with two decimals, so
            // 1250.5 shows as " ₹ 1250.50". A null closing balance parses as "null" and throws,
            // which also skips the opening balance line and leaves the text the row had before.
            vh.closingBalanceText.setText(" \u20B9 " + String.format("%.02f", Float.parseFloat(String.valueOf(cashCollectionEntry.getClosingBalance()))));
            vh.openingBalanceText.setText(" \u20B9 " + String.format("%.02f", Float.parseFloat(String.valueOf(cashCollectionEntry.getOpeningBalance()))));
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            // "CREDIT" in any case turns status, amount and rupee symbol red, and any other value
            // turns them green. A null value throws here and the colours stay as they were.
            if (cashCollectionEntry.getCreditDebit().equalsIgnoreCase("CREDIT")) {
                vh.statusText.setTextColor(context.getResources().getColor(R.color.red));
                vh.amountText.setTextColor(context.getResources().getColor(R.color.red));
                vh.rupeeText.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                vh.statusText.setTextColor(context.getResources().getColor(R.color.newgreen));
                vh.amountText.setTextColor(context.getResources().getColor(R.color.newgreen));
                vh.rupeeText.setTextColor(context.getResources().getColor(R.color.newgreen));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The view type is ignored because every row uses the same layout.
     */
    @Override    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {        return createRowHolder(viewGroup, i);    }
    public class ReportRowHolder extends RecyclerView.ViewHolder {
        public TextView dateText, statusText, collectedFromText, amountText, rupeeText,remarkText, closingBalanceText, openingBalanceText;
        public ReportRowHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.txtDate);
            this.statusText = (TextView) view.findViewById(R.id.txtStatus);
            this.collectedFromText = (TextView) view.findViewById(R.id.txtCollectedFrom);
            this.amountText = (TextView) view.findViewById(R.id.txtAmount);
            this.rupeeText = (TextView) view.findViewById(R.id.txtRupeeSymbol);
            this.remarkText = (TextView) view.findViewById(R.id.txtRemark);
            this.closingBalanceText = (TextView) view.findViewById(R.id.txtClosingBalance);
            this.openingBalanceText = (TextView) view.findViewById(R.id.txtOpeningBalance);
        }
    }
}
