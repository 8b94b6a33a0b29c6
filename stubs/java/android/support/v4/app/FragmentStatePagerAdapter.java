// Stand-in for the support library's FragmentStatePagerAdapter: pages like FragmentPagerAdapter
// (no state is saved).
package android.support.v4.app;

/**
 * Extends FragmentPagerAdapter here; the library's class extends PagerAdapter directly.
 */
public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
