/*
 * Shows recharge plans for the current operator in a tab strip kept in step with a ViewPager. The
 * "btnClick" intent extra chooses the setup: "Mobile" pairs BrowsePlanPagerAdapter with nine tabs,
 * and "DTH" pairs PlansPagerAdapter with two. Tab and page are linked only by index. onTabChanged
 * moves the pager, and onPageScrolled moves the tab and recolors the titles, so tab order must
 * match the adapter's page order. The toolbar shows the operator name and the session's recharge
 * and DMT balances.
 */
package com.lanbefen.browsPlan;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanbefen.adapter.BrowsePlanPagerAdapter;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

public class BrowsePlansActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

    /**
     * Read from the "btnClick" extra; only "Mobile" and "DTH" get a pager adapter and tabs.
     */
    String clickType;
    private TabHost tabHost;
    private ViewPager viewPager;
    private BrowsePlanPagerAdapter mobileAdapter;
    private PlansPagerAdapter dthAdapter;
    TextView balanceText;

    /**
     * Each tab gets a TabContentFactory built on the activity as its content, while the pager is
     * kept in step with the tabs by index.
     */
    private static void addTab(BrowsePlansActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new TabContentFactory(activity));
        tabHost.addTab(tabSpec);
    }

    //TODO Setting Up MobileTabs
    private void setupMobileTabs() {

        // The nine tabs below map by index to BrowsePlanPagerAdapter pages, so adding or
        // reordering a tab means changing the adapter too.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found with findViewById needs setup() before any tab is added.
        tabHost.setup();

        // TODO :Tab Full
        addTab(BrowsePlansActivity.this, tabHost,
                tabHost.newTabSpec("Full").setIndicator("Full"));

        // TODO :Tab TalkTime
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("TalkTime").setIndicator("TalkTime"));

        // TODO :Tab 2G
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("2G").setIndicator("2G"));

        // TODO :Tab 3G/4G
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("3G/4G").setIndicator("3G/4G"));

        // TODO :Tab RateCutter
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("RATECUTTER").setIndicator("RATECUTTER"));

        // TODO :Tab SMS
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("SMS").setIndicator("SMS"));

        // TODO :Tab Romaing
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("Romaing").setIndicator("Romaing"));

        // TODO :Tab COMBO
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("COMBO").setIndicator("COMBO"));

        // TODO :Tab FRC
        addTab(this, this.tabHost,
                this.tabHost.newTabSpec("FRC").setIndicator("FRC"));


        // Set after the tabs are added, so selecting the first tab during addTab does not call
        // onTabChanged.
        tabHost.setOnTabChangedListener(this);
    }

    //TODO Setting DthTabs
    private void setupDthTabs() {

        // Tab order is page order: Add-On Pack is tab 0 and Plans is tab 1, matching
        // PlansPagerAdapter positions 0 and 1.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        //TODO : Tab Add-On Pack
        addTab(BrowsePlansActivity.this, tabHost,
                tabHost.newTabSpec("Add-On Pack").setIndicator("Add-On Pack"));

        //TODO : Tab Plan
        addTab(BrowsePlansActivity.this, tabHost,
                tabHost.newTabSpec("Plans").setIndicator("Plans"));

        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Empty, so the device back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    //TODO :onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plans);

        clickType = getIntent().getExtras().getString("btnClick");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        String headerName = UserSession2.operatorName + " Plans";
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Two lines from the session balances at two decimals; for example, a rechargeBalance of
        // 1250.5 shows as 1250.50 after the rupee sign on the first line.
        balanceText.setText("\u20B9 "+String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH\n\u20B9 "+
                String.format("%.2f", UserSession2.dmtBalance)+" : DMT");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(headerName);

        SpannableString s = new SpannableString(headerName);
        Drawable arrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        // The title is set again as a SpannableString with a white color span over its full
        // length, replacing the plain title set above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0, headerName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(headerName);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Any other btnClick value leaves the pager without an adapter and adds no tabs.
        if (clickType.equals("Mobile")) {
            mobileAdapter = new BrowsePlanPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mobileAdapter);
            setupMobileTabs();
        } else if (clickType.equals("DTH")){
            dthAdapter = new PlansPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(dthAdapter);
            setupDthTabs();
        }

        viewPager.setOnPageChangeListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Calling the superclass goes around the empty override above, and
            // overridePendingTransition then sets the exit animation.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    //TODO  :ViewPager onPageScrollStateChanged Method
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //TODO  :ViewPager onPageScrolled Method
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Runs on every scroll callback. It uses the pager's current item rather than the position
        // argument, then resets every tab to the unselected colors before marking the current one.
        int pos = viewPager.getCurrentItem();
        tabHost.setCurrentTab(pos);

        for(int i=0; i<tabHost.getTabWidget().getChildCount(); i++)
        {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); //unselected
            ((TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#6e6e6e"));
        }

        // The selected tab gets the same background as the others; only its title color differs.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#ffffff")); // selected
        ((TextView)tabHost.getCurrentTabView().findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ed1b24"));

    }

    //TODO  :ViewPager onPageSelected Method
    @Override
    public void onPageSelected(int position) {

    }

    //TODO  :TabHost onTabChanged Method
    @Override
    public void onTabChanged(String tabId) {
        // Passes the tab index straight to the pager, the other half of the index link with
        // onPageScrolled.
        int selectedItem = tabHost.getCurrentTab();
        viewPager.setCurrentItem(selectedItem);
    }

}
