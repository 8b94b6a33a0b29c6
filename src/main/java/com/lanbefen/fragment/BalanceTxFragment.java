/*
 * Shows a two-page swipe view, balance transfer and add user (ActivationFragment), with a styled
 * tab strip on the fragment_recharge layout. onCreateView must fill the pager's adapter before
 * tabs.setupWithViewPager, which creates one tab per page. Only then can setupTabs run, since
 * getTabAt(0) and getTabAt(1) return null until those tabs exist.
 */
package com.lanbefen.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanbefen.activation.ActivationFragment;
import com.lanbefen.adapter.TabPagerAdapter;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;

import in.co.galnolio.R;

public class BalanceTxFragment extends Fragment {

    View root;
    ViewPager viewPager;
    TabLayout tabs;
    Typeface typeface;

    BalanceTransferFragment transferFragment;


    /**
     * Gives each tab a custom_tab TextView in the Muli font, so it must run after typeface is
     * loaded; text size 12 is in sp.
     */
    private void setupTabs() {
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText("Balance Transfer");
        tabOne.setTypeface(typeface);
        tabOne.setTextColor(getResources().getColor(R.color.blue));
        tabOne.setTextSize(12);
        tabs.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Add User");
        tabTwo.setTypeface(typeface);
        tabTwo.setTextColor(getResources().getColor(R.color.blue));
        tabTwo.setTextSize(12);
        tabs.getTabAt(1).setCustomView(tabTwo);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties both pages to this fragment's lifecycle rather than the
        // activity's; their order sets tab indexes 0 and 1 used in setupTabs.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new BalanceTransferFragment(), "Balance Transfer");
        adapter.addFragment(new ActivationFragment(), "Add User");

        viewPager.setAdapter(adapter);
    }

    public BalanceTxFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_recharge, container, false);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Muli.ttf");

        viewPager = (ViewPager) root.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);
        // This sets the soft input mode on the host activity's window, so it stays in effect for
        // that activity after this fragment is gone, until something else changes it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        tabs = (TabLayout) root.findViewById(R.id.tabs_recharge);
        tabs.setupWithViewPager(viewPager);
        setupTabs();

        transferFragment = new BalanceTransferFragment();

        return root;
    }
}
