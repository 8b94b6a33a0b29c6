// Stand-in for the support library's ViewPager: a FrameLayout that shows one page of its adapter
// at a time and tells its listeners when the page changes (no swipe; pages change through
// setCurrentItem, e.g. from a TabLayout tab).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;
    private OnPageChangeListener onPageChangeListener;
    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private boolean firstLayout = true;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first page of the new adapter (none for null or an empty adapter). */
    public void setAdapter(PagerAdapter adapter) {
        removeCurrentPage();
        this.adapter = adapter;
        currentItem = 0;
        firstLayout = true;
        if (adapter != null && adapter.getCount() > 0) {
            currentPage = adapter.instantiateItem(this, 0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Shows the page at the position (kept within the adapter's pages) and tells the listeners as
     * a settled scroll would: state settling, page selected, page scrolled into place, state idle.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentPage != null) {
            return;
        }
        removeCurrentPage();
        currentItem = item;
        // Only the current page is ever instantiated; the library also keeps the neighbouring
        // pages, one on each side by default.
        currentPage = adapter.instantiateItem(this, item);
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    /** The one listener the app sets. */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** Further listeners, e.g. the TabLayout that follows this pager. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.remove(listener);
    }

    private void removeCurrentPage() {
        if (adapter != null && currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentPage = null;
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(onPageChangeListeners);
        if (onPageChangeListener != null) {
            // The listener given to setOnPageChangeListener hears each event last here; the
            // library calls it before the added ones.
            all.add(onPageChangeListener);
        }
        return all;
    }

    /** As the real pager does, the first layout reports the current page as scrolled into place. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (firstLayout && currentPage != null) {
            firstLayout = false;
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrolled(currentItem, 0f, 0);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
