/*
 * Builds the retailer menu screen: it inflates fragment_retailer through data binding and wires
 * each menu tile to open one fixed activity. Every listener does the same thing: it builds an
 * explicit Intent from the fragment's context to a set activity class and starts it, so no data
 * passes between screens. All wiring happens once in onCreateView, and the fragment keeps no other
 * state.
 */
package com.lanbefen.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.dayreport.DayReportActivity;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.lanbefen.report.salesSummaryReport.SalesSummaryReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;

import in.co.galnolio.R;
import in.co.galnolio.databinding.FragmentRetailerBinding;

/**
 * Menu fragment for the retailer role; the binding and its root view are created together in
 * onCreateView and are used only there.
 */
public class RetailerFragment extends Fragment {
    /**
     * Generated binding for fragment_retailer; each layoutX field is a clickable tile in that
     * layout, and the field is null until onCreateView runs.
     */
    FragmentRetailerBinding binding;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_retailer, container, false);
        rootView = binding.getRoot();
        binding.layoutMoneyTransferReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is usable here because clicks can only arrive while the view is
                // attached to its host; the Intent names the target class directly and sets no
                // extras or flags.
                Intent i=new Intent(RetailerFragment.this.getContext(),MoneyTransferReportActivity.class);
                startActivity(i);

            }
        });
        binding.layoutBalanceReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),BalanceReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutAddComplaint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),AddComplaintActivity.class);
                startActivity(i);

            }
        });
        binding.layoutSearchNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),SearchNumberActivity.class);
                startActivity(i);
            }
        });
        binding.layoutBalanceRequest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),BalanceRequestActivity.class);
                startActivity(i);
            }
        });
        binding.layoutSalesSummary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),SalesSummaryReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutCashCollectionReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),CashCollectionReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutCommissionStructure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(), ComissionStructure.class);
                startActivity(i);
            }
        });
        binding.layoutDayReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(), DayReportActivity.class);
                startActivity(i);
            }
        });
        // A view holds only one click listener, so this replaces the listener set on
        // layoutBalanceReport above; both open BalanceReportActivity, so the tile behaves the
        // same.
        binding.layoutBalanceReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),BalanceReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutBalanceRequestReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(),BalanceRequestReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutBalanceReverseRequestReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retailers get only the reverse-request report here; this fragment wires no tile
                // that opens the reverse request screen itself.
                Intent i=new Intent(RetailerFragment.this.getContext(), BalReverseRequestReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutComplaintReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RetailerFragment.this.getContext(), ComplaintReportActivity.class);
                startActivity(i);
            }
        });
        // Returning the binding's root hands the wired view to the fragment manager, which places
        // it in container.
        return rootView;
    }
}
