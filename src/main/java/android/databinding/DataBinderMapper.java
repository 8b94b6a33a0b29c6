package android.databinding;

import android.view.View;

import in.co.galnolio.R;
import in.co.galnolio.a.LoginActivityBindingImpl;

/**
 * Creates the binding class of each data-bound layout.
 */
public class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new LoginActivityBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
