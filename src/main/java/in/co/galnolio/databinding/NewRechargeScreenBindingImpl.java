/*
 * Maps the recharge screen layout onto its binding: eight ids take slots 1 to 8 of a 9-slot array,
 * and each slot feeds the same-numbered constructor argument. The root at slot 0 is not kept.
 * Construction ends with markDirty, which sets one pending pass; executeBindings clears it and
 * writes nothing to the views.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class NewRechargeScreenBindingImpl extends NewRechargeScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnRecharge, 1);
        sViewsWithIds.put(R.id.btnReset, 2);
        sViewsWithIds.put(R.id.dthIcon, 3);
        sViewsWithIds.put(R.id.etAmount, 4);
        sViewsWithIds.put(R.id.etMobileNumber, 5);
        sViewsWithIds.put(R.id.etOperator, 6);
        sViewsWithIds.put(R.id.mobileIcon, 7);
        sViewsWithIds.put(R.id.postpaidIcon, 8);
    }
    private long mDirtyFlags = -1L;

    public NewRechargeScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the eight ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewRechargeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's widget types; a Button id pointing at an ImageView, say,
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Tags the root with this binding so it can be found from the view later.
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
