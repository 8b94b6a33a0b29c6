/*
 * Binds the sender search layout by collecting its root and its nine id-tagged views into one
 * array and passing them to the field-holding parent. There are no variables, so executeBindings
 * only clears the dirty flags. hasPendingBindings reports whether a pass is still owed, and
 * markDirty sets a flag and asks for a new pass.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class SearchNumberBindingImpl extends SearchNumberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are array slots, one per view. With the root at slot 0 the highest slot is
        // 9, which is why mapBindings is asked for 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addBeneficiaryButton, 1);
        sViewsWithIds.put(R.id.balanceText, 2);
        sViewsWithIds.put(R.id.beneficiaryLayout, 3);
        sViewsWithIds.put(R.id.beneficiaryList, 4);
        sViewsWithIds.put(R.id.limitText, 5);
        sViewsWithIds.put(R.id.mobileInput, 6);
        sViewsWithIds.put(R.id.senderLayout, 7);
        sViewsWithIds.put(R.id.senderMobileText, 8);
        sViewsWithIds.put(R.id.senderNameText, 9);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * markDirty runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public SearchNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the array holds the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every final field is assigned, so the rebind it requests never sees a
        // half-built object.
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
