/*
 * Binds the transfer layout: mapBindings collects the root and eight id-tagged views into a
 * nine-slot array, the casts hand them typed to the parent class, and markDirty schedules the
 * first pass. With no variables, executeBindings only clears the flags. Every method that touches
 * the flags holds the object's lock, so a flag set on one thread is seen by the pass that clears
 * it.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class TransferBindingImpl extends TransferBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountNumberText, 1);
        sViewsWithIds.put(R.id.amountInput, 2);
        sViewsWithIds.put(R.id.bankNameText, 3);
        sViewsWithIds.put(R.id.beneficiaryNameText, 4);
        sViewsWithIds.put(R.id.ifscCodeText, 5);
        sViewsWithIds.put(R.id.senderNameText, 6);
        sViewsWithIds.put(R.id.transferButton, 7);
        sViewsWithIds.put(R.id.transferTypeSpinner, 8);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public TransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction fails with
        // ClassCastException. Slot numbers follow the map above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Spinner) bindings[8]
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
            // Sets only the lowest bit; any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
