/*
 * Binds the super distributor menu: ten ids take slots 1 to 10 of an 11-slot array filled from the
 * inflated root. The constructor reorders those slots into the superclass's alphabetical
 * parameters, and the root ScrollView is kept from slot 0. One dirty bit is set and a rebind
 * requested at the end of construction; executeBindings clears it without writing to any view.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.co.galnolio.R;

public class FragmentSuperDistributorBindingImpl extends FragmentSuperDistributorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table's order, not field order; layoutBalanceReport is slot 2, which
        // is why bindings[2] is the first constructor argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutBalanceRequest, 1);
        sViewsWithIds.put(R.id.layoutBalanceReport, 2);
        sViewsWithIds.put(R.id.layoutCommissionStructure, 3);
        sViewsWithIds.put(R.id.layoutBalanceRequestReport, 4);
        sViewsWithIds.put(R.id.layoutSearchNumber, 5);
        sViewsWithIds.put(R.id.layoutDownlineList, 6);
        sViewsWithIds.put(R.id.layoutBalanceReverseRequest, 7);
        sViewsWithIds.put(R.id.layoutBalanceReverseRequestReport, 8);
        sViewsWithIds.put(R.id.layoutCashCollection, 9);
        sViewsWithIds.put(R.id.layoutCashCollectionReport, 10);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.ScrollView mboundView0;

    public FragmentSuperDistributorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 allows slots 0 to 10, so adding an id needs both a new slot in the table and a larger
        // count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSuperDistributorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Assumes the layout root is a ScrollView; the cast fails otherwise.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
        // Asks the library to schedule a rebind, during which executeBindings runs.
        requestRebind();
    }
}
