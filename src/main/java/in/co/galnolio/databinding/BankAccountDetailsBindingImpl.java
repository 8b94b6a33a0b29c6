/*
 * Fills BankAccountDetailsBinding with the views of the bank-account details layout. The public
 * constructor has mapBindings collect the views into a 13-slot array, using sViewsWithIds to put
 * each view found by resource id in its own slot. The private constructor casts those slots into
 * the superclass fields, clears the root's tag and attaches the binding to the root. mDirtyFlags
 * records whether a rebind is pending: markDirty sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings tests it.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class BankAccountDetailsBindingImpl extends BankAccountDetailsBinding  {

    /**
     * Null because mapBindings has no included layouts to resolve here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 12 go to the image and the eleven text views; slot 0 is kept for the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLoginLogo, 1);
        sViewsWithIds.put(R.id.txtAccountName1, 2);
        sViewsWithIds.put(R.id.txtAccountNo1, 3);
        sViewsWithIds.put(R.id.txtBankName1, 4);
        sViewsWithIds.put(R.id.txtBranchName1, 5);
        sViewsWithIds.put(R.id.txtAccountType1, 6);
        sViewsWithIds.put(R.id.txtIFSCode1, 7);
        sViewsWithIds.put(R.id.txtAccountNo2, 8);
        sViewsWithIds.put(R.id.txtBankName2, 9);
        sViewsWithIds.put(R.id.txtBranchName2, 10);
        sViewsWithIds.put(R.id.txtAccountType2, 11);
        sViewsWithIds.put(R.id.txtIFSCode2, 12);
    }
    /**
     * All bits set at the start, so hasPendingBindings answers true until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout layoutRoot;

    public BankAccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover the highest mapped slot, 12 for R.id.txtIFSCode2, plus slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BankAccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the superclass parameter order, so the third and fourth arguments are
        // slots 3 and 8, the R.id.txtAccountNo1 and R.id.txtAccountNo2 views. Each cast must match
        // the layout's view type or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // The root LinearLayout sits in slot 0 and is held privately, not exposed through the
        // superclass.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Attaches this binding to the root view; markDirty then requests the first rebind.
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed as one step under the lock, so a markDirty from another
        // thread is never half-applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
            // Always sets exactly one bit, discarding any others, and calls requestRebind only
            // after leaving the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
