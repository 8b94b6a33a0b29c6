package android.databinding;

import android.view.View;

import in.co.galnolio.R;
import in.co.galnolio.a.ActivityChangePinBindingImpl;
import in.co.galnolio.a.ActivityFreeUserRegistrationBindingImpl;
import in.co.galnolio.a.ChangePasswordBindingImpl;
import in.co.galnolio.a.LoginActivityBindingImpl;
import in.co.galnolio.a.NotificationHistoryBindingImpl;

/**
 * Creates the binding class of each data-bound layout.
 */
public class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new LoginActivityBindingImpl(bindingComponent, view);
            // Account screens
            case R.layout.activity_change_password:
                return new ChangePasswordBindingImpl(bindingComponent, view);
            case R.layout.activity_change_pin:
                return new ActivityChangePinBindingImpl(bindingComponent, view);
            case R.layout.activity_free_user_ragistration:
                return new ActivityFreeUserRegistrationBindingImpl(bindingComponent, view);
            case R.layout.activity_notification_history:
                return new NotificationHistoryBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
