/*
 * Builds the retailer's shortcut menu from the fragment_super_distributor binding and hides the
 * commission structure tile. Each of the nine remaining tiles gets a click listener that starts
 * one activity from this fragment's context. Nothing here reads UserSession2, so, unlike the
 * dealer menu, this view does not need a user type to be set first.
 */
package com.lanbefen.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;

import in.co.galnolio.R;
import in.co.galnolio.databinding.FragmentSuperDistributorBinding;

/**
 * Retailer shortcut menu built from fragment_super_distributor. Unlike the dealer menu, it has no
 * role checks; every tile but commission structure stays visible.
 */
public class ExtrasRetailerFragment extends Fragment {

    View root;
    FragmentSuperDistributorBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same tag and text as the dealer menu, so logcat does not show which of the two menus was
        // created.
        Log.i("Inside Distributor", "Yes");
        // The binding class name comes from the layout name, so renaming
        // fragment_super_distributor also renames FragmentSuperDistributorBinding. Each layoutXxx
        // field below comes from a view id in that layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_distributor, container, false);
        root = binding.getRoot();

        // Commission structure is on the retailer's Services page.
        binding.layoutCommissionStructure.setVisibility(View.GONE);

        // No listener is set on layoutCommissionStructure, so hiding it above is all that is done
        // for that tile.
        binding.layoutBalanceRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceRequestActivity.class);
                startActivity(intent);
            }
        });
        
        // Opens BalanceReportActivity, the same screen the dealer menu's balanceReport tile opens.
        binding.layoutBalanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceReportActivity.class);
                startActivity(intent);
            }
        });
        
        binding.layoutBalanceRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceRequestReportActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutSearchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchNumberActivity.class);
                startActivity(intent);
            }
        });

        binding.layoutDownlineList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DownlineListActivity.class);
                startActivity(intent);
            }
        });

        // This tile opens BalanceReverseRequestActivity and the next one opens
        // BalReverseRequestReportActivity. Both stay visible for every role, unlike the dealer
        // menu, where noRequestRole hides the request tile.
        binding.layoutBalanceReverseRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceReverseRequestActivity.class);
                startActivity(intent);
            }
        });

        binding.layoutBalanceReverseRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalReverseRequestReportActivity.class);
                startActivity(intent);
            }
        });

        // Cash collection and its report appear on both menus with the same target activities, so
        // a change to either screen shows in both.
        binding.layoutCashCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CashCollectionActivity.class);
                startActivity(intent);
            }
        });

        binding.layoutCashCollectionReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CashCollectionReportActivity.class);
                startActivity(intent);
            }
        });

        // The returned root belongs to the binding, so the listeners above act on the views that
        // are displayed.
        return root;
    }
}
