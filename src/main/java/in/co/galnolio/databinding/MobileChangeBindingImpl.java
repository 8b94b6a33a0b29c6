/*
 * Fills MobileChangeBinding with the views of the mobile-number change layout. The public
 * constructor has mapBindings collect the views into a 6-slot array, with sViewsWithIds deciding
 * the slot of each view found by id. The private constructor casts the slots into the superclass
 * fields and keeps the root LinearLayout privately. mDirtyFlags, set by markDirty and cleared by
 * executeBindings, tells hasPendingBindings whether a rebind is pending.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class MobileChangeBindingImpl extends MobileChangeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 hold the views with ids; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.editOldMobilNo, 2);
        sViewsWithIds.put(R.id.editNewMobilNo, 3);
        sViewsWithIds.put(R.id.editConfirmMobilNo, 4);
        sViewsWithIds.put(R.id.btnChange, 5);
    }
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout, kept privately because the superclass has no field for it.
     */
    private final LinearLayout layoutRoot;

    public MobileChangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the highest mapped slot is 5, for R.id.btnChange, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MobileChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in reverse slot order here, from slot 5, the button, down
        // to slot 1, the FrameLayout. Each cast must match the layout's view type or
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Slot 0 holds the root; its tag is cleared once found.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
            // Always leaves exactly one bit set, then requests the rebind outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
