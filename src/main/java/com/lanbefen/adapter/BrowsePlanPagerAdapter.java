/*
 * Supplies nine pages of plan lists, each a new PlansListFragment told which plan category to load
 * through a "plans" argument chosen by page position.
 */
package com.lanbefen.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanbefen.browsPlan.PlansListFragment;

public class BrowsePlanPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	public BrowsePlanPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE: pages are always recreated
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		// Must match cases 0 to 8 below; any position outside them would get a fragment with no
		// arguments.
		return 9;
	}

	@Override
	public Fragment getItem(int position) {

		// FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
		// each call builds a new fragment.
		Fragment fragment = new PlansListFragment();
		Bundle args = new Bundle();

		String plan_type;
		switch (position) {
			case 0:
				plan_type = "full";
				break;
			case 1:
				plan_type = "top";
				break;

			case 2:
				plan_type = "2g";
				break;
			case 3:
				plan_type = "3g";
				break;
			case 4:
				plan_type = "RATECUTTER";
				break;
			case 5:
				plan_type = "SMS";
				break;

			case 6:
				plan_type = "Romaing";
				break;

			case 7:
				plan_type = "COMBO";
				break;

			case 8:
				plan_type = "FRC";
				break;

			default:
				return fragment;
		}

		args.putString("plans", plan_type);
		fragment.setArguments(args);

		return fragment;
	}
}
