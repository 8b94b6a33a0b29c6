/*
 * Supplies the two DTH pages, each a PlansListFragment whose "plans" argument selects its
 * category.
 */
package com.lanbefen.browsPlan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PlansPagerAdapter extends FragmentPagerAdapter {

    public PlansPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {

        // Returning POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the
        // pager removes each one and instantiates it again.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        PlansListFragment listFragment = new PlansListFragment();
        Bundle bundle = new Bundle();

        String plans = null;

        // Position 0 is "Add-On Pack" and position 1 is "Plans", the keys PlansListFragment
        // compares and the same order as the DTH tabs.
        switch (position) {
            case 0:
                plans = "Add-On Pack";
                break;

            case 1:
                plans = "Plans";
                break;

            default:
                return listFragment;
        }

        bundle.putString("plans", plans);
        listFragment.setArguments(bundle);

        return listFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
