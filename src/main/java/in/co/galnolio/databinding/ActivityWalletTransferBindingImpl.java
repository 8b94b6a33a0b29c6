/*
 * Builds the wallet transfer binding. mapBindings places the root at slot 0 and nine id'd views at
 * slots 1 to 9 in layout order, and the private constructor reorders them into the parent's
 * alphabetical parameters. The root is not kept in a field; only its layout tag is cleared.
 * Binding passes do nothing but clear the dirty flag.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class ActivityWalletTransferBindingImpl extends ActivityWalletTransferBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Layout order puts contactInput and nextButton first and amountInput and confirmButton
        // last, so the constructor reads them from slots 1, 2, 8 and 9.
        sViewsWithIds.put(R.id.contactInput, 1);
        sViewsWithIds.put(R.id.nextButton, 2);
        sViewsWithIds.put(R.id.hintRow, 3);
        sViewsWithIds.put(R.id.detailsRow, 4);
        sViewsWithIds.put(R.id.memberNameText, 5);
        sViewsWithIds.put(R.id.rchBalanceText, 6);
        sViewsWithIds.put(R.id.summaryRow, 7);
        sViewsWithIds.put(R.id.amountInput, 8);
        sViewsWithIds.put(R.id.confirmButton, 9);
    }
    private long mDirtyFlags = -1L;

    public ActivityWalletTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWalletTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in this order: amountInput 8, confirmButton 9, contactInput 1, detailsRow 4,
        // hintRow 3, memberNameText 5, nextButton 2, rchBalanceText 6, summaryRow 7.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first pass.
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
