/*
 * Builds the reverse request binding from an inflated layout. mapBindings places the root at slot
 * 0 and six id'd views at slots 1 to 6 in layout order, and the private constructor reorders them
 * into the parent's alphabetical parameters. The layout has no variables, so each binding pass
 * only clears the dirty flag set by markDirty.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class ActivityReverseRequestBindingImpl extends ActivityReverseRequestBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here and the casts below must agree. memberSpinner is 2 and typeSpinner
        // is 3, both Spinner, so a mix-up between them would not fail a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.memberInput, 1);
        sViewsWithIds.put(R.id.memberSpinner, 2);
        sViewsWithIds.put(R.id.typeSpinner, 3);
        sViewsWithIds.put(R.id.amountInput, 4);
        sViewsWithIds.put(R.id.remarkInput, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
    }
    private long mDirtyFlags = -1L;

    public ActivityReverseRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root slot plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReverseRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 1, 2, 5, 6, 3 give amountInput, memberInput, memberSpinner, remarkInput,
        // submitButton and typeSpinner, in that order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Spinner) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first binding pass right after construction.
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
