/*
 * Builds the money transfer receipt binding from an inflated layout. mapBindings gathers the root
 * into slot 0 and the fifteen id'd views into slots 1 to 15. The private constructor casts each
 * slot and passes it to ActivityReportReceiptBinding in that parent's parameter order, which here
 * matches slot order. With no layout variables, executeBindings has nothing to set and only clears
 * the dirty flag that markDirty raises.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class ActivityReportReceiptBindingImpl extends ActivityReportReceiptBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. The slot numbers must stay in step with the casts in the private
     * constructor, or a view is cast to the wrong type at runtime.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCapture, 1);
        sViewsWithIds.put(R.id.txtAccountNo, 2);
        sViewsWithIds.put(R.id.txtAmountList, 3);
        sViewsWithIds.put(R.id.txtBankName, 4);
        sViewsWithIds.put(R.id.txtBeneficiaryName, 5);
        sViewsWithIds.put(R.id.txtDate, 6);
        sViewsWithIds.put(R.id.txtMobileNumber, 7);
        sViewsWithIds.put(R.id.txtNetAmount, 8);
        sViewsWithIds.put(R.id.txtPaymentType, 9);
        sViewsWithIds.put(R.id.txtSenderMobile, 10);
        sViewsWithIds.put(R.id.txtSenderName, 11);
        sViewsWithIds.put(R.id.txtShopName, 12);
        sViewsWithIds.put(R.id.txtStatus, 13);
        sViewsWithIds.put(R.id.txtTransactionId, 14);
        sViewsWithIds.put(R.id.viewHiddenOnCapture, 15);
    }
    /**
     * Every bit is set at first; markDirty lowers it to 1, and executeBindings lowers it to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityReportReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root plus fifteen ids, so R.id.viewHiddenOnCapture, put at 15, is the
        // last index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityReportReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so nothing observable is registered for change tracking.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        // Shares its lock with markDirty and hasPendingBindings, so the flag is read and written
        // consistently across threads.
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
        // Schedules executeBindings instead of running it, and does so only after the lock is
        // released.
        requestRebind();
    }
}
