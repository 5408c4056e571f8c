/*
 * Binds a Section to a device-section row: its title resource goes to the name TextView, and an
 * ObservableBoolean on it shows or hides the progress bar. Changes arrive by two routes that both
 * set bits in mDirtyFlags under the object's lock. setModel marks the whole model, while a set on
 * the observed boolean reaches onFieldChange and marks only the progress flag. executeBindings
 * takes and clears the bits, re-reads only what they cover, re-registers the observable in slot 0
 * and writes the views.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.page.devices.Section;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;

public class ItemDeviceSectionBindingImpl extends ItemDeviceSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, both views are found through binding tags, so the mapped array holds
        // root, name and progress bar at 0, 1 and 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDeviceSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which holds model.shouldShowProgress.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views once the views are held.
        this.deviceName.setTag(null);
        this.deviceProgressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((Section) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable Section Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks the model bit; notifyPropertyChanged informs listeners on this binding, and
            // requestRebind schedules the pass that reads the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whichever ObservableBoolean the last bind pass registered;
                // returning true makes the base class request a rebind.
                return onChangeModelShouldShowProgress((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change is acted on; any other field id returns false, so no rebind
     * follows.
     */
    private boolean onChangeModelShouldShowProgress(ObservableBoolean ModelShouldShowProgress, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int modelTitle = 0;
        int modelShouldShowProgressViewVISIBLEViewINVISIBLE = 0;
        ObservableBoolean modelShouldShowProgress = null;
        boolean modelShouldShowProgressGet = false;
        // The flags are taken and cleared under the lock before the model is read, so a model
        // set during this pass stays pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Section model = mModel;
        if ((dirtyFlags & 0x7L) != 0) {


            // The title depends only on the model bit (0x2) or invalidate-all (0x4), so a change
            // to the boolean alone (0x1) skips re-reading it.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.shouldShowProgress
                        modelShouldShowProgress = model.getShouldShowProgress();
                    }
                    // Points slot 0 at the current observable and drops the listener on any
                    // earlier one; with a null model it passes null, so nothing stays observed.
                    updateRegistration(0, modelShouldShowProgress);


                    if (modelShouldShowProgress != null) {
                        // read model.shouldShowProgress.get()
                        modelShouldShowProgressGet = modelShouldShowProgress.get();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(modelShouldShowProgressGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read model.shouldShowProgress.get() ? View.VISIBLE : View.INVISIBLE
                    modelShouldShowProgressViewVISIBLEViewINVISIBLE = ((modelShouldShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Example: setModel(s) where s's boolean is false sets 0x2, so both blocks run, giving the
        // title and an INVISIBLE bar. A later set(true) on that boolean sets only 0x1, so this
        // block is skipped and only the bar turns VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            // modelTitle is an int, so setText(int) treats it as a string resource id.
            this.deviceName.setText(modelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // INVISIBLE rather than GONE, so the bar keeps its space in the row; a null model or
            // null observable counts as false.
            this.deviceProgressBar.setVisibility(modelShouldShowProgressViewVISIBLEViewINVISIBLE);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.shouldShowProgress
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): model.shouldShowProgress.get() is false
        flag 4 (0x10L): model.shouldShowProgress.get() is true
    flag mapping end*/
}
