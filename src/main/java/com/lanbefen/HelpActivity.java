/*
 * Support screen that shows the recharge and DMT balances from UserSession2 in its toolbar, sets a
 * white "Support" title with a custom up arrow, and goes back to the previous screen with custom
 * animations when up is pressed. The balances are read once in onCreate, so changes made while the
 * screen is open are not shown until it is recreated.
 */
package com.lanbefen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

public class HelpActivity extends AppCompatActivity {

    TextView balanceLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        balanceLabel = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals, so 150.5 shows as "₹ 150.50", and the newline
        // puts the DMT line under the RCH line.
        balanceLabel.setText("\u20B9 "+String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH"+"\n"+"\u20B9 "+String.format("%.2f", UserSession2.dmtBalance)+" : DMT");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Support");
        SpannableString s = new SpannableString("Support");
        // The span runs from 0 to 7, the whole length of "Support", so every character renders
        // white; this styled title replaces the plain one set just before.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Support".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww );
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView textView = (TextView) findViewById(R.id.txtHeader);
        textView.setText("Support");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            // Called right after going back so the custom enter and exit animations replace the
            // default transition.
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }




}
