/*
 * Binds the distributor menu layout: a static table maps fourteen view ids to slots 1 to 14. The
 * library fills a 15-slot array from the inflated root, and the private constructor passes those
 * slots to the superclass fields while keeping the root ScrollView from slot 0 itself.
 * Construction ends with markDirty, which sets one dirty bit and asks for a rebind.
 * executeBindings later clears the flags and writes nothing to any view, so hasPendingBindings
 * only reports whether that pass has run since the last markDirty.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class FragmentDistributorBindingImpl extends FragmentDistributorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each key is a layout view id and each value is the array slot mapBindings puts that view
        // in; slot 0 holds the root, so values run 1 to 14 and the count passed below is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balanceRequest, 1);
        sViewsWithIds.put(R.id.balanceRequestReport, 2);
        sViewsWithIds.put(R.id.balanceReverse, 3);
        sViewsWithIds.put(R.id.balanceReport, 4);
        sViewsWithIds.put(R.id.balanceReverseRequest, 5);
        sViewsWithIds.put(R.id.balReverseRequestReport, 6);
        sViewsWithIds.put(R.id.cashCollection, 7);
        sViewsWithIds.put(R.id.cashCollectionReport, 8);
        sViewsWithIds.put(R.id.commissionStructure, 9);
        sViewsWithIds.put(R.id.complaintReport, 10);
        sViewsWithIds.put(R.id.searchNumber, 11);
        sViewsWithIds.put(R.id.downlineList, 12);
        sViewsWithIds.put(R.id.changePassword, 13);
        sViewsWithIds.put(R.id.help, 14);
    }
    /**
     * -1L sets every bit, so a pass counts as pending from the start; the constructor then narrows
     * it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.ScrollView mboundView0;

    public FragmentDistributorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDistributorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from table order: the first argument takes slot 6
        // (balReverseRequestReport) and the second takes slot 4, so renumbering the table means
        // editing these casts too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tag the library used to find the root ScrollView, now that it is held
        // in mboundView0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables or expressions are bound, so clearing the flags is all a rebind does.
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
