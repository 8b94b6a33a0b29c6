/*
 * Screen for looking up transactions by a typed number. onCreate builds the data-bound layout, the
 * presenter, the loading and info dialogs, the toolbar and a two-line balance header, then wires
 * up the search button. A click checks the input length and the network here, hides the keyboard,
 * clears the list and asks the presenter to validate and search. The presenter then calls back
 * through SearchNumberView to show the loader, the results or a message. The activity holds the
 * only adapter and creates a new one for each result set.
 */
package com.lanbefen.report.searchMobile;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.SearchResultAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivitySearchNumberBinding;

import java.util.ArrayList;

public class SearchNumberActivity extends AppCompatActivity implements SearchNumberView {

    LoadingDialog loader;
    DialogHelper messenger;
    ActivitySearchNumberBinding binding;
    SearchNumberPresenter presenter;
    /**
     * Captures the activity so that the anonymous click listener and the adapter get a Context
     * without qualifying this.
     */
    Context context = this;
    SearchResultAdapter adapter;

    private void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getNumber() {
        return binding.numberInput.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        // A case-insensitive substring match on "Data not avai" treats any message containing it
        // as an empty result, hiding the list and showing the no-data view; the dialog is shown
        // for every message either way.
        if (message.toLowerCase().contains("Data not avai".toLowerCase())) {
            binding.resultList.setAdapter(null);
            binding.resultList.setVisibility(View.GONE);
            binding.noDataView.setVisibility(View.VISIBLE);
        }
        messenger.showInfoDialog(message);
    }

    @Override
    public void showResults(ArrayList<SearchResultItem> results) {
        // Detaching the old adapter and attaching a new one replaces all rows rather than merging
        // them; visibility is reset because showMessage may have hidden the list.
        binding.resultList.setAdapter(null);
        binding.resultList.setVisibility(View.VISIBLE);
        binding.noDataView.setVisibility(View.GONE);

        adapter = new SearchResultAdapter(context, results);
        binding.resultList.setAdapter(adapter);
    }

    @Override
    public void showInvalidNumber() {
        // Messages.PLEASE_ENTER is used as a format string, with "valid number" filling its
        // placeholder.
        messenger.showInfoDialog(String.format(Messages.PLEASE_ENTER, "valid number"));
    }

    @Override
    public void showLoader() {
        loader.show();
    }

    @Override
    public void hideLoader() {
        loader.dismiss();
    }

    public void resetSearch() {
        // Clearing the adapter first means the old rows vanish even if the new search fails or
        // returns nothing.
        binding.resultList.setAdapter(null);


        presenter.validateAndSearch();

    }

    TextView balanceText;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number);
        presenter = new SearchNumberPresenter(this);

        loader = new LoadingDialog(this);
        messenger = new DialogHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Quick Search");
        SpannableString s = new SpannableString("Quick Search");
        // The span runs from 0 to the title's length, so the whole title is drawn in the white
        // colour resource; this setTitle replaces the plain one above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Quick Search".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);


        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);


        ((TextView) findViewById(R.id.txtHeader)).setText("Quick Search");


        balanceText = findViewById(R.id.txtToolbarBalance);
        // Reads the balances from UserSession2 only when the screen is created; for example, 150.5
        // and 20 show as "₹ 150.50 :  RCH" and "₹ 20.00 : DMT" on two lines.
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");


        //Transaction container setup
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.resultList.setLayoutManager(layoutManager);
        binding.resultList.setItemAnimator(new DefaultItemAnimator());

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input of fewer than four characters, such as "123", is rejected here, which also
                // covers the empty input that the presenter checks.
                if (binding.numberInput.getText().toString().length() < 4) {
                    showInvalidNumber();
                } else {
                    if (networkChecker.isNetworkConnected(context)) {
                        hideKeyboard();
                        resetSearch();
                    } else {
                        // Without a connection only a short toast appears; no request is sent and
                        // no loader is shown.
                        Toast.makeText(context, Messages.NO_NETWORK, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                // The home arrow goes back and applies the enter and exit animations; super is
                // still called after the switch.
                onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);

                break;

            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
