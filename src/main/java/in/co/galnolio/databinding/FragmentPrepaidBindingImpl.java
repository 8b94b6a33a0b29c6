/*
 * Maps the prepaid form layout onto its binding: eleven ids go to slots 1 to 11 of a 12-slot array
 * that the library fills from the inflated root. The private constructor feeds slot n to the n-th
 * widget argument, and the root view at slot 0 is not kept. markDirty runs at the end of
 * construction, leaving one pending pass that executeBindings clears without writing to any view.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class FragmentPrepaidBindingImpl extends FragmentPrepaidBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountInput, 1);
        sViewsWithIds.put(R.id.billButton, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.contactButton, 4);
        sViewsWithIds.put(R.id.historyButton, 5);
        sViewsWithIds.put(R.id.mobileInput, 6);
        sViewsWithIds.put(R.id.offerButton, 7);
        sViewsWithIds.put(R.id.operatorSpinner, 8);
        sViewsWithIds.put(R.id.planLayout, 9);
        sViewsWithIds.put(R.id.planText, 10);
        sViewsWithIds.put(R.id.submitButton, 11);
    }
    /**
     * All bits are set, so a pass is pending from the moment this field is initialised.
     */
    private long mDirtyFlags = -1L;

    public FragmentPrepaidBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the eleven mapped ids plus slot 0; every slot number in the table must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPrepaidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            );
        setRootTag(root);
        // Narrows the flags to one bit and requests the first rebind.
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
            // True from construction until the first executeBindings, and again after each
            // markDirty.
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
