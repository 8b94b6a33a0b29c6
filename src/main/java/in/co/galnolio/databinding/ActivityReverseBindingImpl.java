/*
 * Builds the reverse form binding. mapBindings fills a five-slot array with the root and the four
 * id'd views, and the private constructor reorders those slots into the parent's alphabetical
 * parameter order. No root field is kept; the root's tag is cleared through a plain View cast.
 * Binding passes only clear the dirty flag.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class ActivityReverseBindingImpl extends ActivityReverseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order; for example, memberInput is slot 1 but is the second
        // constructor argument.
        sViewsWithIds.put(R.id.memberInput, 1);
        sViewsWithIds.put(R.id.typeSpinner, 2);
        sViewsWithIds.put(R.id.amountInput, 3);
        sViewsWithIds.put(R.id.submitButton, 4);
    }
    /**
     * Starts with all bits set; markDirty sets it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityReverseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityReverseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is amountInput, memberInput, submitButton, typeSpinner, hence slots
        // 3, 1, 4, 2.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Spinner) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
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
