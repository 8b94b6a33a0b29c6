/*
 * Builds the password change binding. mapBindings places the root LinearLayout at slot 0 and seven
 * id'd views at slots 1 to 7, laid out as input then toggle for old, new and confirm, followed by
 * submit. The private constructor passes those slots in the parent's alphabetical order. No
 * variables are bound, so a binding pass just clears the dirty flag.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Odd slots hold the inputs (1, 3, 5) and even slots the toggles (2, 4, 6).
        sViewsWithIds.put(R.id.oldPasswordInput, 1);
        sViewsWithIds.put(R.id.toggleOldPassword, 2);
        sViewsWithIds.put(R.id.newPasswordInput, 3);
        sViewsWithIds.put(R.id.toggleNewPassword, 4);
        sViewsWithIds.put(R.id.confirmPasswordInput, 5);
        sViewsWithIds.put(R.id.toggleConfirmPassword, 6);
        sViewsWithIds.put(R.id.submitButton, 7);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 3, 1, 7, 6, 4, 2 match confirmPasswordInput, newPasswordInput,
        // oldPasswordInput, submitButton, then the confirm, new and old toggles.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from markDirty until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
