package android.databinding;

import android.view.View;

import in.co.galnolio.R;
import in.co.galnolio.a.FragmentDistributorBindingImpl;
import in.co.galnolio.a.FragmentHomeBindingImpl;
import in.co.galnolio.a.FragmentRetailerBindingImpl;
import in.co.galnolio.a.FragmentSuperDistributorBindingImpl;
import in.co.galnolio.a.LoginActivityBindingImpl;

/**
 * Creates the binding class of each data-bound layout.
 */
public class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new LoginActivityBindingImpl(bindingComponent, view);
            case R.layout.fragment_distributor:
                return new FragmentDistributorBindingImpl(bindingComponent, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(bindingComponent, view);
            case R.layout.fragment_retailer:
                return new FragmentRetailerBindingImpl(bindingComponent, view);
            case R.layout.fragment_super_distributor:
                return new FragmentSuperDistributorBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
