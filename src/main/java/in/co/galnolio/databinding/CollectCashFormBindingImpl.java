/*
 * Fills CollectCashFormBinding with the views of the collect-cash form. The public constructor has
 * mapBindings collect the views into a 5-slot array, using sViewsWithIds for the four views with
 * ids and slot 0 for the root. The root goes straight into the superclass field LinearLayout02, so
 * no private root field is kept. markDirty, executeBindings and hasPendingBindings share
 * mDirtyFlags to track whether a rebind is pending.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class CollectCashFormBindingImpl extends CollectCashFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four ids to slots 1 to 4; slot 0 stays free for the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editMemberId, 1);
        sViewsWithIds.put(R.id.editAmonut, 2);
        sViewsWithIds.put(R.id.editRemark, 3);
        sViewsWithIds.put(R.id.btnCollectCash, 4);
    }
    /**
     * All bits set until markDirty replaces them with one flag during construction.
     */
    private long mDirtyFlags = -1L;

    public CollectCashFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the highest mapped slot is 4, for R.id.btnCollectCash, plus slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CollectCashFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the first is slot 0, the root cast
        // to LinearLayout, and the second is slot 4, the button. A type mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        // The root's tag is cleared through the superclass field, since slot 0 was stored there
        // rather than in a private field.
        this.LinearLayout02.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
