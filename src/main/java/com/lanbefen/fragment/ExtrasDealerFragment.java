/*
 * Builds the dealer's shortcut menu from the fragment_distributor binding. It first hides tiles
 * according to UserSession2.userType, then gives every tile a click listener that starts one
 * activity from this fragment's context. The two role checks are independent, so a role matching
 * both constants would lose all four of those tiles. Hidden tiles still get listeners, but a GONE
 * view takes no clicks, so those listeners stay idle.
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

import com.lanbefen.HelpActivity;
import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.FragmentDistributorBinding;

public class ExtrasDealerFragment extends Fragment {

    View root;
    FragmentDistributorBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retailer menu logs the same tag and text, so this line does not tell the two menus
        // apart in logcat.
        Log.i("Inside Distributor", "Yes");
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. The binding keeps typed references to the tiles used below.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor, container, false);
        root = binding.getRoot();




        // UserSession2.userType (set at login) must be non-null before this view is created. The comparison
        // ignores case. noReverseRole hides balance reverse and complaint report.
        if (UserSession2.userType.equalsIgnoreCase(UserRole.noReverseRole)) {
            binding.balanceReverse.setVisibility(View.GONE);
            binding.complaintReport.setVisibility(View.GONE);
        }

        // Checked separately from noReverseRole; noRequestRole hides the balance request and
        // balance reverse request tiles.
        if (UserSession2.userType.equalsIgnoreCase(UserRole.noRequestRole)) {
            binding.balanceRequest.setVisibility(View.GONE);
            binding.balanceReverseRequest.setVisibility(View.GONE);
        }




        // This tile is hidden for noReverseRole above; its listener is still set but cannot fire
        // while the tile is GONE.
        binding.complaintReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ComplaintReportActivity.class);
                startActivity(intent);
            }
        });
        // This tile gets another listener further down, which opens the same report screen. A view
        // holds only one click listener, so the later one is the one in effect.
        binding.balanceRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceRequestReportActivity.class);
                startActivity(intent);
            }
        });

        binding.balanceRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceRequestActivity.class);
                startActivity(intent);
            }
        });

        // Opens BalanceReverseActivity from the balanceTransfer package, a different screen from
        // BalanceReverseRequestActivity wired further down.
        binding.balanceReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceReverseActivity.class);
                startActivity(intent);
            }
        });


        binding.balanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceReportActivity.class);
                startActivity(intent);
            }
        });
        binding.cashCollectionReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CashCollectionReportActivity.class);
                startActivity(intent);
            }
        });


        // ComissionStructure is used under that spelling; this is the tile that the retailer menu
        // hides.
        binding.commissionStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ComissionStructure.class);
                startActivity(intent);
            }
        });
        // Replaces the listener set earlier on this tile, so an edit to the earlier block has no
        // effect while this one remains.
        binding.balanceRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceRequestReportActivity.class);
                startActivity(intent);
            }
        });
        binding.searchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchNumberActivity.class);
                startActivity(intent);
            }
        });

        binding.help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                startActivity(intent);
            }
        });

        binding.changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        // Unlike the balanceReverseRequest tile, this report tile is not hidden for noRequestRole,
        // so those users still see it.
        binding.balReverseRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalReverseRequestReportActivity.class);
                startActivity(intent);
            }
        });

        binding.downlineList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DownlineListActivity.class);
                startActivity(intent);
            }
        });

        // Hidden for noRequestRole, so this listener only matters for other roles.
        binding.balanceReverseRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceReverseRequestActivity.class);
                startActivity(intent);
            }
        });

        // Adding a tile means adding a view with an id to fragment_distributor, which gives the
        // binding a field, plus a listener in this method.
        binding.cashCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), CashCollectionActivity.class);
                startActivity(intent);

            }
        });


        // The binding's root is returned, so the listeners above act on the views actually shown.
        return root;
    }
}
