/*
 * Turns a layout resource id into the binding object for that layout, built over a view that is
 * already inflated. getDataBinder switches on layoutId and hands the caller's DataBindingComponent
 * and view unchanged to the matching binding constructor. Every call therefore builds a new
 * binding, and no state is kept here. Ids with no case fall through to null.
 */
package android.databinding;

import android.view.View;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityChangePinBindingImpl;
import in.co.galnolio.databinding.ActivityFreeUserRegistrationBindingImpl;
import in.co.galnolio.databinding.ChangePasswordBindingImpl;
import in.co.galnolio.databinding.ActivityDayReportBindingImpl;
import in.co.galnolio.databinding.ActivityRechargeReportReceiptBindingImpl;
import in.co.galnolio.databinding.ActivitySalesSummaryReportBindingImpl;
import in.co.galnolio.databinding.ActivitySearchNumberBindingImpl;
import in.co.galnolio.databinding.DateFilterListBindingImpl;
import in.co.galnolio.databinding.FragmentDistributorBindingImpl;
import in.co.galnolio.databinding.FragmentHomeBindingImpl;
import in.co.galnolio.databinding.FragmentRetailerBindingImpl;
import in.co.galnolio.databinding.FragmentSuperDistributorBindingImpl;
import in.co.galnolio.databinding.LoginActivityBindingImpl;
import in.co.galnolio.databinding.NotificationHistoryBindingImpl;
import in.co.galnolio.databinding.ActivityBalRevReqReportBindingImpl;
import in.co.galnolio.databinding.ActivityReverseBindingImpl;
import in.co.galnolio.databinding.ActivityReverseRequestBindingImpl;
import in.co.galnolio.databinding.ActivityWalletTransferBindingImpl;
import in.co.galnolio.databinding.BalanceTransferBindingImpl;
import in.co.galnolio.databinding.CashCollectionBindingImpl;
import in.co.galnolio.databinding.CollectCashFormBindingImpl;
import in.co.galnolio.databinding.RequestFormBindingImpl;
import in.co.galnolio.databinding.ActivityMoneyTxReportBindingImpl;
import in.co.galnolio.databinding.ActivityReportReceiptBindingImpl;
import in.co.galnolio.databinding.SearchNumberBindingImpl;
import in.co.galnolio.databinding.TransferBindingImpl;
import in.co.galnolio.databinding.FragmentDthBindingImpl;
import in.co.galnolio.databinding.FragmentPrepaidBindingImpl;
import in.co.galnolio.databinding.NewRechargeScreenBindingImpl;

/**
 * Creates the binding class of each data-bound layout.
 */
public class DataBinderMapper {
    /**
     * The binding is chosen by layoutId alone; nothing here looks at the view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Binding class names do not follow the layout names: activity_cash_collection builds
        // CollectCashFormBindingImpl and activity_balance_report builds DateFilterListBindingImpl.
        // A new data-bound layout therefore needs its own case pointing at its own class, not a
        // name derived from its file name.
        switch (layoutId) {
            // Each layout id may appear in only one case, because a switch with duplicate constant
            // labels does not compile.
            case R.layout.activity_login:
                return new LoginActivityBindingImpl(bindingComponent, view);
            case R.layout.activity_change_password:
                return new ChangePasswordBindingImpl(bindingComponent, view);
            case R.layout.activity_change_pin:
                return new ActivityChangePinBindingImpl(bindingComponent, view);
            case R.layout.activity_free_user_ragistration:
                return new ActivityFreeUserRegistrationBindingImpl(bindingComponent, view);
            case R.layout.activity_notification_history:
                return new NotificationHistoryBindingImpl(bindingComponent, view);
            case R.layout.activity_balance_transfer:
                return new BalanceTransferBindingImpl(bindingComponent, view);
            case R.layout.activity_reverse:
                return new ActivityReverseBindingImpl(bindingComponent, view);
            case R.layout.activity_wallet_to_wallet_transfer:
                return new ActivityWalletTransferBindingImpl(bindingComponent, view);
            case R.layout.activity_reverse_request:
                return new ActivityReverseRequestBindingImpl(bindingComponent, view);
            case R.layout.activity_bal_rev_req_report:
                return new ActivityBalRevReqReportBindingImpl(bindingComponent, view);
            // The cash collection form layout builds CollectCashFormBindingImpl, while the cash
            // collection report layout builds CashCollectionBindingImpl. The two names are close,
            // so check which case you are editing.
            case R.layout.activity_cash_collection:
                return new CollectCashFormBindingImpl(bindingComponent, view);
            case R.layout.activity_cash_collection_report:
                return new CashCollectionBindingImpl(bindingComponent, view);
            case R.layout.activity_balance_request:
                return new RequestFormBindingImpl(bindingComponent, view);
            case R.layout.activity_transfer_admr:
                return new TransferBindingImpl(bindingComponent, view);
            // activity_search_number_amoney_transfer and activity_search_number further down are
            // separate layouts with separate bindings: SearchNumberBindingImpl and
            // ActivitySearchNumberBindingImpl.
            case R.layout.activity_search_number_amoney_transfer:
                return new SearchNumberBindingImpl(bindingComponent, view);
            case R.layout.activity_money_tx_report:
                return new ActivityMoneyTxReportBindingImpl(bindingComponent, view);
            case R.layout.activity_report_receipt:
                return new ActivityReportReceiptBindingImpl(bindingComponent, view);
            // Fragment layouts are resolved by the same id lookup as activity layouts; the switch
            // makes no distinction between them.
            case R.layout.fragment_prepaid:
                return new FragmentPrepaidBindingImpl(bindingComponent, view);
            case R.layout.fragment_dth:
                return new FragmentDthBindingImpl(bindingComponent, view);
            case R.layout.new_recharge_screen:
                return new NewRechargeScreenBindingImpl(bindingComponent, view);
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
            case R.layout.fragment_distributor:
                return new FragmentDistributorBindingImpl(bindingComponent, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(bindingComponent, view);
            case R.layout.fragment_retailer:
                return new FragmentRetailerBindingImpl(bindingComponent, view);
            case R.layout.fragment_super_distributor:
                return new FragmentSuperDistributorBindingImpl(bindingComponent, view);
        }
        // Reached for any layoutId without a case, such as a layout with no data binding; the
        // caller gets null instead of an exception.
        return null;
    }
}
