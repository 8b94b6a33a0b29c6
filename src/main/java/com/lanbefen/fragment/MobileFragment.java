/*
 * Shows three recharge pages, prepaid, DTH and postpaid, in a pager with a custom-styled tab strip
 * on the shared fragment_recharge layout. The adapter must be filled before
 * tabs.setupWithViewPager creates the tabs. setupTabs runs after that, because getTabAt(0),
 * getTabAt(1) and getTabAt(2) return null until then.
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
import android.widget.TextView;

import com.lanbefen.adapter.TabPagerAdapter;
import com.lanbefen.recharge.dth.DthRechargeFragment;
import com.lanbefen.recharge.dth.PostpaidRechargeFragment;
import com.lanbefen.recharge.dth.PrepaidRechargeFragment;

import in.co.galnolio.R;

public class MobileFragment extends Fragment {

    View root;
    ViewPager viewPager;
    TabLayout tabs;
    Typeface typeface;

    /**
     * Custom views are matched to pages by index, so the tab order here must follow the order in
     * which setupViewPager adds pages.
     */
    private void setupTabs() {
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText("Prepaid");
        tabOne.setTypeface(typeface);
        tabOne.setTextColor(getResources().getColor(R.color.blue));
        tabOne.setTextSize(12);
        tabs.getTabAt(0).setCustomView(tabOne);


        TextView tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabTwo.setText("DTH");
        tabTwo.setTypeface(typeface);
        tabTwo.setTextColor(getResources().getColor(R.color.blue));
        tabTwo.setTextSize(12);
        tabs.getTabAt(1).setCustomView(tabTwo);


        TextView tabThree = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabThree.setText("Postpaid");
        tabThree.setTypeface(typeface);
        tabThree.setTextColor(getResources().getColor(R.color.blue));
        tabThree.setTextSize(12);
        tabs.getTabAt(2).setCustomView(tabThree);

    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Pages are added in the order prepaid, DTH, postpaid, matching tab indexes 0, 1 and 2 in
        // setupTabs; all three page classes come from the recharge.dth package.
        adapter.addFragment(new PrepaidRechargeFragment(), "Mobile");
        adapter.addFragment(new DthRechargeFragment(), "Dth");
        adapter.addFragment(new PostpaidRechargeFragment(), "Postpaid");

        viewPager.setAdapter(adapter);
    }

    public MobileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_recharge, container, false);
        // The typeface is loaded before setupTabs, which applies it. Unlike the balance transfer
        // screen, this one does not change the window's soft input mode.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Muli.ttf");

        viewPager = (ViewPager) root.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);

        tabs = (TabLayout) root.findViewById(R.id.tabs_recharge);
        tabs.setupWithViewPager(viewPager);
        setupTabs();
        return root;
    }
}
