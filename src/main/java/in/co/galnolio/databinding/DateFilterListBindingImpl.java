/*
 * Fills DateFilterListBinding with the views of the date-filter list layout. The public
 * constructor has mapBindings gather the views into an 11-slot array, placing each id's view in
 * the slot given by sViewsWithIds. The root view lands in slot 0 and is stored in the superclass
 * field LinearLayout01. mDirtyFlags is shared by markDirty, which sets it and requests a rebind,
 * executeBindings, which clears it, and hasPendingBindings, which tests it.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class DateFilterListBindingImpl extends DateFilterListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 are the views with ids; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateFieldBackground, 1);
        sViewsWithIds.put(R.id.txtFromDate, 2);
        sViewsWithIds.put(R.id.txtToDate, 3);
        sViewsWithIds.put(R.id.LayReceiveText, 4);
        sViewsWithIds.put(R.id.LaySpinner, 5);
        sViewsWithIds.put(R.id.spType, 6);
        sViewsWithIds.put(R.id.btnShow, 7);
        sViewsWithIds.put(R.id.imgDataNotFound, 8);
        sViewsWithIds.put(R.id.layoutListView, 9);
        sViewsWithIds.put(R.id.listv, 10);
    }
    /**
     * Begins with every bit set, so a rebind is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DateFilterListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the highest mapped slot is 10, for R.id.listv, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DateFilterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the first is slot 4, the
        // R.id.LayReceiveText view, and the third is slot 0, the root. Each cast must match the
        // layout's view type or ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag through the superclass field that received slot 0.
        this.LinearLayout01.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock keeps them consistent with markDirty
            // on another thread.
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
            // Replaces any flags with a single bit; requestRebind runs after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
