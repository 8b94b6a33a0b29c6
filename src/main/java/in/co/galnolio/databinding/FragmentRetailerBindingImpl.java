/*
 * Connects the retailer menu layout to its binding: twelve ids are numbered 1 to 12 in the order
 * of the table, and mapBindings fills a 13-slot array. The constructor reorders those slots to
 * match the superclass's alphabetical parameters and keeps the root ScrollView from slot 0.
 * markDirty at the end of construction sets one pending pass, which executeBindings clears without
 * updating any view.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class FragmentRetailerBindingImpl extends FragmentRetailerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are not alphabetical like the fields, so the constructor below must
        // translate; for example, layoutMoneyTransferReport is slot 1 but the tenth superclass
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMoneyTransferReport, 1);
        sViewsWithIds.put(R.id.layoutBalanceReport, 2);
        sViewsWithIds.put(R.id.layoutAddComplaint, 3);
        sViewsWithIds.put(R.id.layoutSearchNumber, 4);
        sViewsWithIds.put(R.id.layoutBalanceRequest, 5);
        sViewsWithIds.put(R.id.layoutSalesSummary, 6);
        sViewsWithIds.put(R.id.layoutCashCollectionReport, 7);
        sViewsWithIds.put(R.id.layoutCommissionStructure, 8);
        sViewsWithIds.put(R.id.layoutDayReport, 9);
        sViewsWithIds.put(R.id.layoutBalanceRequestReport, 10);
        sViewsWithIds.put(R.id.layoutBalanceReverseRequestReport, 11);
        sViewsWithIds.put(R.id.layoutComplaintReport, 12);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.ScrollView mboundView0;

    public FragmentRetailerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRetailerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for the first argument: layoutAddComplaint was put at slot 3 above, so it is read
        // from bindings[3]; each later cast follows the same lookup.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the library's binding tag on the root once it is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to these views, so a rebind only resets the flags.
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
