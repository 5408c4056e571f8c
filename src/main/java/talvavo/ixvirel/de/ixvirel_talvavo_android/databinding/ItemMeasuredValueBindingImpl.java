/*
 * Pushes three inputs into the measured-value row: the value text, the hint text, and whether the
 * value view is enabled. Each setter stores its input, sets its own bit in mDirtyFlags under the
 * object's lock, notifies property listeners and requests a rebind. executeBindings then takes and
 * clears the bits and writes only the views whose bit, or the invalidate-all bit, is set.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;

public class ItemMeasuredValueBindingImpl extends ItemMeasuredValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemMeasuredValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMeasuredValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings found the views by binding tag, putting the value TextView in slot 1 and the
        // hint in slot 2, so they are passed in reverse array order to match the base constructor.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each view once the view is held.
        this.hintMessage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR ids route generic setVariable calls to the typed setters; an unknown id returns
        // false, so the caller knows nothing was set.
        if (BR.active == variableId) {
            setActive((Boolean) variable);
        }
        else if (BR.value == variableId) {
            setValue((String) variable);
        }
        else if (BR.hint == variableId) {
            setHint((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActive(@Nullable Boolean Active) {
        this.mActive = Active;
        synchronized(this) {
            // Each setter sets only its own bit, so setting active alone leaves both text views
            // untouched on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.active);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean active = mActive;
        java.lang.String value = mValue;
        boolean activeBoolean = false;
        java.lang.String hint = mHint;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the active bit or invalidate-all; a null active leaves activeBoolean false, so
        // the value view ends up disabled.
        if ((dirtyFlags & 0x9L) != 0) {

                if (active != null) {
                    // read active.booleanValue()
                    activeBoolean = active.booleanValue();
                }
        }
        // 0xc is the hint bit or invalidate-all, and 0xa below is the value bit or invalidate-all.
        // Example: setValue("12") sets only 0x2, so 0xa is non-zero while 0xc and 0x9 are zero,
        // and only the value text is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.hintMessage, hint);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.value, value);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.value.setEnabled(activeBoolean);
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x8, so the first
     * pass writes all three views.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): active
        flag 1 (0x2L): value
        flag 2 (0x4L): hint
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
