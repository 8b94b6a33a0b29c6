package com.lanbefen.browsPlan;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each plan tab an empty view: the ViewPager below the tabs shows the plans.
 */
public class TabContentFactory implements TabHost.TabContentFactory {
    /**
     * Kept to build the empty views that createTabContent returns.
     */
    private final Context context;

    public TabContentFactory(Context context) {
        this.context = context;
    }

    /**
     * Every tag gets a fresh view with no minimum size, so the tab host's own content area takes
     * no room. The tag is not read.
     */
    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
