/*
 * Binds the notification history layout. The constructor maps the inflated tree into an array,
 * hands the Button and RecyclerView to the parent class, and schedules a first binding pass. There
 * are no variables, so a pass only clears the dirty flags: the binding is pending after
 * construction or markDirty, and clean after executeBindings.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class NotificationHistoryBindingImpl extends NotificationHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to an array slot. mapBindings is sized 3 so that slot 0 holds the root and
        // slots 1 and 2 hold these two views.
        sViewsWithIds.put(R.id.deleteButton, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is already true before markDirty runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public NotificationHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
