/*
 * Builds the super-distributor menu screen: it inflates fragment_super_distributor through data
 * binding, hides the soft keyboard for the host window, and wires each tile to start one fixed
 * activity. Besides the shared report tiles, it has tiles for reverse balance requests, cash
 * collection and the downline list. Each listener builds an explicit Intent from the fragment's
 * context with no extras, so screens share nothing through this class.
 */
package com.lanbefen.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.searchMobile.SearchNumberActivity;

import in.co.galnolio.R;
import in.co.galnolio.databinding.FragmentSuperDistributorBinding;

public class SuperDistributorFragment extends Fragment {
    FragmentSuperDistributorBinding binding;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs at info level under a fixed tag each time the view is built, which happens again
        // whenever the fragment's view is recreated.
        Log.i("Inside Distributor", "Yes");
        // attachToRoot is false because the fragment manager attaches the returned root to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_distributor, container, false);
        rootView = binding.getRoot();

        // This changes the host activity's window, not just this fragment, so the keyboard stays
        // hidden on entry for that window until another call changes the mode; getActivity() is
        // non-null here because onCreateView runs only while the fragment is attached.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

       binding.layoutBalanceRequest.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               // The context is taken from the fragment at click time; clicks only arrive while
               // the view is attached, so a context is available.
               Intent i=new Intent(SuperDistributorFragment.this.getContext(),BalanceRequestActivity.class);
               startActivity(i);
           }
       });
        binding.layoutBalanceReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(),BalanceReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutCommissionStructure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(), ComissionStructure.class);
                startActivity(i);
            }
        });
        binding.layoutBalanceRequestReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(),BalanceRequestReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutSearchNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(), SearchNumberActivity.class);
                startActivity(i);
            }
        });
        binding.layoutDownlineList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(), DownlineListActivity.class);
                startActivity(i);
            }
        });
        // The request screen and its report are separate tiles, and cash collection below is
        // paired the same way.
        binding.layoutBalanceReverseRequest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(), BalanceReverseRequestActivity.class);
                startActivity(i);
            }
        });
        binding.layoutBalanceReverseRequestReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(), BalReverseRequestReportActivity.class);
                startActivity(i);
            }
        });
        binding.layoutCashCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(), CashCollectionActivity.class);
                startActivity(i);
            }
        });
        binding.layoutCashCollectionReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SuperDistributorFragment.this.getContext(), CashCollectionReportActivity.class);
                startActivity(i);
            }
        });
        // The returned root is what the fragment manager places in container; the listeners live
        // on its child tiles.
        return rootView;
    }
}
