/*
 * Connects an inflated recharge receipt layout to typed view fields. mapBindings walks the view
 * tree once, putting the root at slot 0 and each id listed in sViewsWithIds at its own slot. The
 * private constructor then hands slots 1 to 9 to the parent in that order. The layout has no
 * variables, so a binding pass only clears the dirty flag.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class ActivityRechargeReportReceiptBindingImpl extends ActivityRechargeReportReceiptBinding  {

    /**
     * There are no included layouts, so mapBindings looks only at this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operatorIcon, 1);
        sViewsWithIds.put(R.id.consumerNoText, 2);
        sViewsWithIds.put(R.id.operatorText, 3);
        sViewsWithIds.put(R.id.amountText, 4);
        sViewsWithIds.put(R.id.dateText, 5);
        sViewsWithIds.put(R.id.txnIdText, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.shareLayout, 8);
        sViewsWithIds.put(R.id.shareButton, 9);
    }
    /**
     * Starts with every bit set; the constructor's markDirty then sets it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityRechargeReportReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 10 is the array size: the root slot plus nine id slots, so R.id.shareButton lands in
        // bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeReportReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            );
        // The root is kept as mboundView0, and its layout tag is cleared once mapBindings has used
        // it to place the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so hasPendingBindings reports true until that pass runs.
        markDirty();
    }

    @Override
    protected void executeBindings() {
        // Locked because markDirty may set the flag from another thread while this runs.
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
        // Called after the lock is released; it only schedules executeBindings rather than running
        // it here.
        requestRebind();
    }
}
