/*
 * Fills SearchListBinding with the views of the search list layout. The public constructor has
 * mapBindings collect the views into a 10-slot array, placing each view found by resource id in
 * the slot that sViewsWithIds assigns it. The private constructor casts the slots into the
 * superclass fields and keeps the root LinearLayout privately. mDirtyFlags is shared by markDirty,
 * which sets it and asks for a rebind, executeBindings, which clears it, and hasPendingBindings,
 * which tests it.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class SearchListBindingImpl extends SearchListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 hold the views with ids; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editSearch, 1);
        sViewsWithIds.put(R.id.txtFromDate, 2);
        sViewsWithIds.put(R.id.txtToDate, 3);
        sViewsWithIds.put(R.id.LaySpinner, 4);
        sViewsWithIds.put(R.id.spType, 5);
        sViewsWithIds.put(R.id.btnShow, 6);
        sViewsWithIds.put(R.id.imgDataNotFound, 7);
        sViewsWithIds.put(R.id.layoutListView, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }
    /**
     * Every bit set at the start, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout layoutRoot;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the highest mapped slot is 9, for R.id.listView, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the first is slot 4, the
        // R.id.LaySpinner view, and the third is slot 1, the search view cast to TextView. A type
        // mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root layout, which has no id entry; its tag is cleared once found.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // One locked read-and-clear, so flags set by markDirty on another thread are never
            // half-consumed.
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
            // Overwrites the flags with a single bit, then requests the rebind after leaving the
            // lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
