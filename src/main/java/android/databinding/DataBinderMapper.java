package android.databinding;

import android.view.View;

import in.co.galnolio.R;
import in.co.galnolio.a.ActivityDayReportBindingImpl;
import in.co.galnolio.a.ActivityRechargeReportReceiptBindingImpl;
import in.co.galnolio.a.ActivitySalesSummaryReportBindingImpl;
import in.co.galnolio.a.ActivitySearchNumberBindingImpl;
import in.co.galnolio.a.DateFilterListBindingImpl;
import in.co.galnolio.a.LoginActivityBindingImpl;

/**
 * Creates the binding class of each data-bound layout.
 */
public class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new LoginActivityBindingImpl(bindingComponent, view);
            // Reports
            case R.layout.activity_balance_report:
                return new DateFilterListBindingImpl(bindingComponent, view);
            case R.layout.activity_day_report:
                return new ActivityDayReportBindingImpl(bindingComponent, view);
            case R.layout.activity_recharge_report_receipt:
                return new ActivityRechargeReportReceiptBindingImpl(bindingComponent, view);
            case R.layout.activity_sales_summary_report:
                return new ActivitySalesSummaryReportBindingImpl(bindingComponent, view);
            case R.layout.activity_search_number:
                return new ActivitySearchNumberBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
