/*
 * Binds the balance-transfer layout's views to the fields of BalanceTransferBinding through the
 * Android data binding library. The public constructor has mapBindings walk the view tree into a
 * 21-slot array, with sViewsWithIds deciding which slot each view found by resource id lands in.
 * The private constructor casts those slots into the superclass fields and keeps the root itself.
 * mDirtyFlags is the only mutable state: markDirty sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero. A rebind sets no view values;
 * it only clears the pending flag.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class BalanceTransferBindingImpl extends BalanceTransferBinding  {

    /**
     * Null tells mapBindings there are no included layouts to resolve for this binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array; slots run 1 to 20 and slot 0
     * is left for the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spType, 1);
        sViewsWithIds.put(R.id.txtSenderName, 2);
        sViewsWithIds.put(R.id.txtSenderOpeningBalance, 3);
        sViewsWithIds.put(R.id.editMemberId, 4);
        sViewsWithIds.put(R.id.txtReceiverName, 5);
        sViewsWithIds.put(R.id.txtReceiverOpeningBalance, 6);
        sViewsWithIds.put(R.id.txtReceiverOSAmount, 7);
        sViewsWithIds.put(R.id.editAmount, 8);
        sViewsWithIds.put(R.id.txtBalanceTxAmountInWords, 9);
        sViewsWithIds.put(R.id.editConfirmAmount, 10);
        sViewsWithIds.put(R.id.txtSenderClosingBalance, 11);
        sViewsWithIds.put(R.id.editBalanceTxRemark, 12);
        sViewsWithIds.put(R.id.editCashCollectedAmount, 13);
        sViewsWithIds.put(R.id.txtCashCollectedAmountInWords, 14);
        sViewsWithIds.put(R.id.editCashCollectionRemark, 15);
        sViewsWithIds.put(R.id.btnTransfer, 16);
        sViewsWithIds.put(R.id.imgDataNotFound, 17);
        sViewsWithIds.put(R.id.layoutDownLineSearch, 18);
        sViewsWithIds.put(R.id.editSearch, 19);
        sViewsWithIds.put(R.id.listView, 20);
    }
    /**
     * Starts with every bit set, so a rebind counts as pending even before markDirty runs; every
     * read and write happens while holding this object's monitor.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout layoutRoot;

    public BalanceTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is one more than the highest slot, 20 for R.id.listView, so every mapped view has a
        // place and slot 0 still holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BalanceTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must match the view stored at that slot: slot 16 holds the R.id.btnTransfer view
        // and is cast to Button. A layout view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root LinearLayout, which has no entry in sViewsWithIds; its tag is cleared
        // once it has been located.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Attaches this binding to the root view before markDirty schedules the first rebind.
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a concurrent markDirty cannot slip in between
        // the two steps and be wiped out.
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
            // Replaces whatever bits were set with a single flag; requestRebind is called only
            // after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
