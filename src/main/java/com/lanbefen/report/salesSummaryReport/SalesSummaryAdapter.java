/*
 * Renders one card per sales summary entry in a RecyclerView. The list given to the constructor
 * supplies both the row count and each row's data. onCreateViewHolder inflates the row layout, and
 * the holder looks up its fifteen text views once. onBindViewHolder then copies one entry into
 * those views. Identity fields are written first as plain text, with the mobile numbers and the id
 * wrapped in parentheses. The nine money fields follow as rupee amounts with two decimals. The
 * list is held by reference, so changes to it show only after the adapter is notified.
 */
package com.lanbefen.report.salesSummaryReport;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.report.salesSummaryReport.model.SalesSummaryItem;

import in.co.galnolio.R;

import java.util.List;

public class SalesSummaryAdapter extends RecyclerView.Adapter<SalesSummaryAdapter.SummaryViewHolder> {

    private List<SalesSummaryItem> items;
    SalesSummaryReportActivity activity;

    public SalesSummaryAdapter(SalesSummaryReportActivity activity, List<SalesSummaryItem> items) {

        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null; an empty list simply shows no
        // rows.
        return items.size();
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_sales_summary_report, parent, false);
        return new SummaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder viewHolder, int position) {

        SalesSummaryItem entry = items.get(position);
        viewHolder.userName.setText(entry.getName());
        // A null mobile number is shown as "(null)", because string concatenation turns null into
        // that text; the same holds for the id and the upline number.
        viewHolder.userMobile.setText("(" + entry.getMobileNo() + ")");
        viewHolder.role.setText(entry.getRole());
        viewHolder.userId.setText("(" + entry.getUserId() + ")");
        viewHolder.parentName.setText(entry.getUplineName());
        viewHolder.parentMobile.setText("(" + entry.getUplineNo() + ")");

        try {
            // Each Double goes through String.valueOf and back through Float.parseFloat, so 1234.5
            // becomes the float 1234.5; a null amount becomes the text "null", and parsing it
            // throws NumberFormatException.
            float commission = Float.parseFloat(String.valueOf(entry.getCommissionAmount()));
            float opening = Float.parseFloat(String.valueOf(entry.getOpeningBalance()));
            float closing = Float.parseFloat(String.valueOf(entry.getClosingBalance()));
            float receive = Float.parseFloat(String.valueOf(entry.getReceiveAmount()));
            float refund = Float.parseFloat(String.valueOf(entry.getRefundAmount()));
            float reverse = Float.parseFloat(String.valueOf(entry.getReverseAmount()));
            float transfer = Float.parseFloat(String.valueOf(entry.getTransferAmount()));
            float sales = Float.parseFloat(String.valueOf(entry.getSalesAmount()));
            float difference = Float.parseFloat(String.valueOf(entry.getDifference()));

            // "%.02f" gives two decimals, so 1234.5 shows as "₹ 1234.50"; String.format uses the
            // default locale, so the decimal separator follows the device.
            viewHolder.commission.setText("₹ " + String.format("%.02f", commission));
            viewHolder.openingBalance.setText("₹ " + String.format("%.02f", opening));
            viewHolder.closingBalance.setText("₹ " + String.format("%.02f", closing));
            viewHolder.receiveAmount.setText("₹ " + String.format("%.02f", receive));
            viewHolder.refundAmount.setText("₹ " + String.format("%.02f", refund));
            viewHolder.reverseAmount.setText("₹ " + String.format("%.02f", reverse));
            viewHolder.transferAmount.setText("₹ " + String.format("%.02f", transfer));
            viewHolder.salesAmount.setText("₹ " + String.format("%.02f", sales));
            viewHolder.difference.setText("₹ " + String.format("%.02f", difference));

        } catch (Exception e) {
            // All nine parses run before any amount is written, so one exception skips every
            // amount setText; those views keep the text they already had, which for a recycled
            // holder is the previous row's values.
            e.printStackTrace();
        }
    }

    /**
     * Keeps the fifteen views of one row so that binding does not search the layout again for each
     * row.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public TextView userMobile;
        public TextView role;
        public TextView userId;
        public TextView parentName;
        public TextView parentMobile;
        public TextView commission;
        public TextView openingBalance;
        public TextView closingBalance;
        public TextView receiveAmount;
        public TextView refundAmount;
        public TextView reverseAmount;
        public TextView transferAmount;
        public TextView salesAmount;
        public TextView difference;

        public SummaryViewHolder(View v) {
            super(v);

            // Each id must exist in adapter_sales_summary_report; a missing id leaves its field
            // null, and the matching setText in onBindViewHolder then throws.
            userName = v.findViewById(R.id.txtUserName);
            userMobile = v.findViewById(R.id.txtUserMobile);
            role = v.findViewById(R.id.txtRole);
            userId = v.findViewById(R.id.txtUserID);
            parentName = v.findViewById(R.id.txtParentName);
            parentMobile = v.findViewById(R.id.txtParentMobile);
            commission = v.findViewById(R.id.txtCommission);
            openingBalance = v.findViewById(R.id.txtOpeningBalance);
            closingBalance = v.findViewById(R.id.txtClosingBalance);
            receiveAmount = v.findViewById(R.id.txtReceiveAmount);
            refundAmount = v.findViewById(R.id.txtRefundAmount);
            reverseAmount = v.findViewById(R.id.txtReverseAmount);
            transferAmount = v.findViewById(R.id.txtTransferAmount);
            salesAmount = v.findViewById(R.id.txtSalesAmount);
            difference = v.findViewById(R.id.txtDifference);

        }
    }
}
