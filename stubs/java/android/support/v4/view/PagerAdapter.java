// Stand-in for the support library's PagerAdapter: the pages a ViewPager shows, one at a time.
package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Has no notifyDataSetChanged, unlike the library's adapter, whose method makes the pager update
 * its pages.
 */
public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    public abstract int getCount();

    /** Puts the page for the position into the container and returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page made by instantiateItem out of the container again. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
}
