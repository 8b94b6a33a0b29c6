/*
 * Builds the quick search binding. mapBindings places the root LinearLayout at slot 0 and four
 * id'd views at slots 1 to 4, and the private constructor passes these straight to the parent. The
 * layout binds no variables, so markDirty only schedules a pass and executeBindings only clears
 * the flag.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.co.galnolio.R;

public class ActivitySearchNumberBindingImpl extends ActivitySearchNumberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.numberInput, 1);
        sViewsWithIds.put(R.id.searchButton, 2);
        sViewsWithIds.put(R.id.noDataView, 3);
        // The resultList slot is cast to the support RecyclerView type in the constructor.
        sViewsWithIds.put(R.id.resultList, 4);
    }
    /**
     * Every bit stays set until the constructor's markDirty sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivitySearchNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has placed it.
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
        requestRebind();
    }
}
