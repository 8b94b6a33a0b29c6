/*
 * Finds the report screen's views through ViewDataBinding.mapBindings and passes them to the
 * abstract parent in the parent's constructor order. It keeps a single dirty bit. Because the
 * layout binds no expressions, executeBindings only clears that bit, markDirty sets it and
 * requests a rebind, and hasPendingBindings reports it.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class ActivityBalRevReqReportBindingImpl extends ActivityBalRevReqReportBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 8 slots, and these indices must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtFromDate, 1);
        sViewsWithIds.put(R.id.txtToDate, 2);
        sViewsWithIds.put(R.id.spinnerStatus, 3);
        sViewsWithIds.put(R.id.btnSearch, 4);
        sViewsWithIds.put(R.id.layoutReport, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.layoutNoData, 7);
    }
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work even before markDirty
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityBalRevReqReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBalRevReqReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order; for example btnSearch comes
        // first but sits in slot 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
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
