/*
 * Reads the btnPress extra, sets a white toolbar title from it, and for three values places a
 * fragment in one committed transaction. Comparisons ignore case and use shorter keys than the
 * pager-based host, such as "Prepaid" and "Postpaid". BalanceReport and SaleSummary set a title
 * only and place no fragment.
 */
package com.lanbefen.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import com.lanbefen.recharge.dth.DthRechargeFragment;
import com.lanbefen.recharge.dth.PostpaidRechargeFragment;
import com.lanbefen.recharge.dth.PrepaidRechargeFragment;

import in.co.galnolio.R;

/**
 * Older single-fragment host. The press type picks a title and, for Prepaid, DTH and Postpaid, the
 * fragment placed in content_recharge.
 */
public class RechargeActivity extends AppCompatActivity {
    String pressType;
    Context context = this;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    String title;
    Bundle arguments;

    /**
     * Each replace needs its own transaction, since a committed transaction cannot be committed
     * again; every fragment branch calls this first.
     */
    private void setupFragmentManager() {
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        this.pressType = getIntent().getExtras().getString("btnPress");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Titles and the white span are applied only when the toolbar became the action bar.
        if (getSupportActionBar() != null) {
            // Matching ignores case, so "prepaid" and "PREPAID" both select this title.
            if (this.pressType.equalsIgnoreCase("Prepaid")) {
                this.title = "Prepaid Recharge";
            } else if (this.pressType.equalsIgnoreCase("Postpaid")) {
                this.title = "Postpaid Recharge";
            } else if (this.pressType.equalsIgnoreCase("DTH")) {
                this.title = "DTH Recharge";
            } else if (this.pressType.equalsIgnoreCase("BalanceReport")) {
                this.title = "Transfer Report";
            } else if (this.pressType.equalsIgnoreCase("SaleSummary")) {
                this.title = "SaleSummary Report";
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(this.title);
            SpannableString s = new SpannableString(this.title);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, this.title.length(), Spanned.SPAN_PRIORITY);
            getSupportActionBar().setTitle(s);
        }
        // These are separate ifs, but the three keys differ, so at most one fragment is placed.
        if (this.pressType.equalsIgnoreCase("DTH")) {
            DthRechargeFragment dthRechargeFragment = new DthRechargeFragment();
            setupFragmentManager();
            dthRechargeFragment.setArguments(this.arguments);
            this.fragmentTransaction.replace(R.id.content_recharge, dthRechargeFragment);
            this.fragmentTransaction.commit();
        }
        if (this.pressType.equalsIgnoreCase("Prepaid")) {
            PrepaidRechargeFragment prepaidRechargeFragment = new PrepaidRechargeFragment();
            setupFragmentManager();
            prepaidRechargeFragment.setArguments(this.arguments);
            this.fragmentTransaction.replace(R.id.content_recharge, prepaidRechargeFragment);
            this.fragmentTransaction.commit();
        }
        if (this.pressType.equalsIgnoreCase("Postpaid")) {
            PostpaidRechargeFragment postpaidRechargeFragment = new PostpaidRechargeFragment();
            setupFragmentManager();
            postpaidRechargeFragment.setArguments(this.arguments);
            this.fragmentTransaction.replace(R.id.content_recharge, postpaidRechargeFragment);
            this.fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like back with the enter/exit transition before the superclass
        // handles the item.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
