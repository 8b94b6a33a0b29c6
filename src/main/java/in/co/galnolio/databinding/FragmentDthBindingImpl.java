/*
 * Connects the DTH form layout to its binding: ten ids map to slots 1 to 10 of an 11-slot array,
 * and the constructor hands each slot to the matching superclass field. It keeps no root view
 * field, so nothing here reads slot 0. After construction, markDirty flags one pending pass and
 * requests it; executeBindings only clears the flags because the layout binds no data.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class FragmentDthBindingImpl extends FragmentDthBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the superclass argument order one for one, so slot n feeds the n-th
        // widget argument, e.g. resetButton at slot 10 is the last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountEdit, 1);
        sViewsWithIds.put(R.id.detailsButton, 2);
        sViewsWithIds.put(R.id.lastTenButton, 3);
        sViewsWithIds.put(R.id.numberEdit, 4);
        sViewsWithIds.put(R.id.offersButton, 5);
        sViewsWithIds.put(R.id.operatorSpinner, 6);
        sViewsWithIds.put(R.id.planText, 7);
        sViewsWithIds.put(R.id.progressLayout, 8);
        sViewsWithIds.put(R.id.rechargeButton, 9);
        sViewsWithIds.put(R.id.resetButton, 10);
    }
    private long mDirtyFlags = -1L;

    public FragmentDthBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is one more than the largest slot, because mapBindings sizes the array by this count
        // and slot 0 belongs to the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout; a mismatch throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            );
        setRootTag(root);
        // Leaves one dirty bit set, so the first rebind runs executeBindings.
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
