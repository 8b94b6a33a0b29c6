/*
 * Fills RequestFormBinding with the views of the request form. The public constructor has
 * mapBindings gather the views into an 11-slot array, using sViewsWithIds to place each view found
 * by id. The root view lands in slot 0 and goes into the superclass field LinearLayout02, so no
 * private root field is kept. markDirty sets mDirtyFlags and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class RequestFormBindingImpl extends RequestFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 are the views with ids; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRequestTo, 1);
        sViewsWithIds.put(R.id.editAmonut, 2);
        sViewsWithIds.put(R.id.spRequestBalanceType, 3);
        sViewsWithIds.put(R.id.spPayMode, 4);
        sViewsWithIds.put(R.id.editBankName, 5);
        sViewsWithIds.put(R.id.layoutBankDetails, 6);
        sViewsWithIds.put(R.id.txtBankDetails, 7);
        sViewsWithIds.put(R.id.editUTRNumber, 8);
        sViewsWithIds.put(R.id.editRemark, 9);
        sViewsWithIds.put(R.id.btnRequest, 10);
    }
    /**
     * Starts with every bit set, so a rebind counts as pending before markDirty first runs.
     */
    private long mDirtyFlags = -1L;

    public RequestFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the highest mapped slot is 10, for R.id.btnRequest, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RequestFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 5, the R.id.editBankName view,
        // is cast to Spinner and slot 7, the R.id.txtBankDetails view, to EditText. A layout view
        // of another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag through the superclass field that received slot 0.
        this.LinearLayout02.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset in one locked step, so a concurrent markDirty is never
            // lost in between.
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
            // Discards any other bits and sets one; requestRebind is called once the lock is
            // released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
