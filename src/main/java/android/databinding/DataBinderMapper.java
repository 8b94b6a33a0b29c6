package android.databinding;

import android.view.View;

import in.co.galnolio.R;
import in.co.galnolio.a.ActivityRechargeReportReceiptBindingImpl;
import in.co.galnolio.a.FragmentDthBindingImpl;
import in.co.galnolio.a.FragmentPrepaidBindingImpl;
import in.co.galnolio.a.LoginActivityBindingImpl;
import in.co.galnolio.a.NewRechargeScreenBindingImpl;

/**
 * Creates the binding class of each data-bound layout.
 */
public class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new LoginActivityBindingImpl(bindingComponent, view);
            case R.layout.fragment_prepaid:
                return new FragmentPrepaidBindingImpl(bindingComponent, view);
            case R.layout.fragment_dth:
                return new FragmentDthBindingImpl(bindingComponent, view);
            case R.layout.new_recharge_screen:
                return new NewRechargeScreenBindingImpl(bindingComponent, view);
            case R.layout.activity_recharge_report_receipt:
                return new ActivityRechargeReportReceiptBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
