/*
 * Wires the free user registration form. mapBindings walks the layout and fills an eleven-slot
 * array, with the root LinearLayout in slot 0 and the views listed in sViewsWithIds in slots 1 to
 * 10. The private constructor then casts those slots into the parent's field order. The layout has
 * no expressions, so the dirty bit only records whether a rebind was requested.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class ActivityFreeUserRegistrationBindingImpl extends ActivityFreeUserRegistrationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots are numbered in the order listed here; for example editMobile is slot 4. Changing
        // a slot number means changing its cast in the private constructor as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editFirstName, 1);
        sViewsWithIds.put(R.id.editLastName, 2);
        sViewsWithIds.put(R.id.radioGroupGender, 3);
        sViewsWithIds.put(R.id.editMobile, 4);
        sViewsWithIds.put(R.id.editEmail, 5);
        sViewsWithIds.put(R.id.editDateOfBirth, 6);
        sViewsWithIds.put(R.id.editPassword, 7);
        sViewsWithIds.put(R.id.checkBoxTerms, 8);
        sViewsWithIds.put(R.id.textTermsAndConditions, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityFreeUserRegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: ten views with ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFreeUserRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot order; for example btnSubmit
        // comes first from slot 10, and radioGroupGender comes ninth from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[9]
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
