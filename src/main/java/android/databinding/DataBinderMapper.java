package android.databinding;

import android.view.View;

import in.co.galnolio.R;
import in.co.galnolio.a.LoginActivityBindingImpl;
import in.co.galnolio.a.ActivityMoneyTxReportBindingImpl;
import in.co.galnolio.a.ActivityReportReceiptBindingImpl;
import in.co.galnolio.a.SearchNumberBindingImpl;
import in.co.galnolio.a.TransferBindingImpl;

/**
 * Creates the binding class of each data-bound layout.
 */
public class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new LoginActivityBindingImpl(bindingComponent, view);
            // Money transfer
            case R.layout.activity_transfer_admr:
                return new TransferBindingImpl(bindingComponent, view);
            case R.layout.activity_search_number_amoney_transfer:
                return new SearchNumberBindingImpl(bindingComponent, view);
            case R.layout.activity_money_tx_report:
                return new ActivityMoneyTxReportBindingImpl(bindingComponent, view);
            case R.layout.activity_report_receipt:
                return new ActivityReportReceiptBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
