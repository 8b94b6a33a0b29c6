// Stand-in for the design library's TabLayout: a horizontal LinearLayout with one tab per page of
// a ViewPager; a tab click shows its page, and the selected tab follows the pager.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout rather than HorizontalScrollView as the design library's TabLayout does, so
 * tabs share the width by weight and never scroll.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes one tab per page of the pager's adapter, titled by getPageTitle. */
    public void setupWithViewPager(final ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        // The adapter is read once here; later adapter changes do not rebuild the tabs, unlike the
        // design library, which observes the adapter when it sets up with a pager.
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            Tab tab = new Tab(new FrameLayout(getContext()));
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            tab.setCustomView(title);
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.add(tab);
            addView(tab.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(pager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position);
        }
    }

    public static class Tab {
        private final FrameLayout view;

        Tab(FrameLayout view) {
            this.view = view;
            int padding = (int) (12 * view.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
        }

        /** Shows the given view, centred, as this tab in place of its title. */
        public Tab setCustomView(View customView) {
            view.removeAllViews();
            view.addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            customView.setSelected(view.isSelected());
            return this;
        }
    }
}
