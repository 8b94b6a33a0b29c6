/*
 * Connects the cash-collection layout's views to CashCollectionBinding. The public constructor has
 * mapBindings gather the views into a 10-slot array, placing each view found by resource id in the
 * slot given by sViewsWithIds. The private constructor casts the slots into the superclass fields
 * and keeps the root LinearLayout privately. mDirtyFlags is the state these methods share:
 * markDirty sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class CashCollectionBindingImpl extends CashCollectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot table; slots 1 to 9 are mapped views and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMemberID, 1);
        sViewsWithIds.put(R.id.spCashCollectionType, 2);
        sViewsWithIds.put(R.id.editMemberId, 3);
        sViewsWithIds.put(R.id.txtMemUnderLine, 4);
        sViewsWithIds.put(R.id.txtFromDate, 5);
        sViewsWithIds.put(R.id.txtToDate, 6);
        sViewsWithIds.put(R.id.btnShow, 7);
        sViewsWithIds.put(R.id.imgDataNotFound, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }
    /**
     * Every bit set at first, so a rebind reads as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout layoutRoot;

    public CashCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the highest mapped slot is 9, for R.id.listView, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CashCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the first is slot 7, the
        // R.id.btnShow view cast to Button, and the fourth is slot 1 cast to LinearLayout. A type
        // mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 holds the root layout, which has no id entry; its tag is cleared once found.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one synchronized block keeps a concurrent markDirty
        // from being lost.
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
            // Overwrites the flags with one bit, then requests the rebind outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
