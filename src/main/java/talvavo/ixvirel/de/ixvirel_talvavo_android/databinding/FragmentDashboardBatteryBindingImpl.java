/*
 * Connects the battery dashboard layout to a BatteryDashboardViewModel and to an included
 * missing-dependency layout. It pushes the model's string readings and connection flags into
 * MeasuredValue widgets and an out-of-range label. Setters and change callbacks only set bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and clears
 * those bits and, for each set group, rereads the matching model fields, re-registers observation
 * on them and writes the views. Seven observed fields use local ids 0 to 6, and the registration
 * calls, onFieldChange and the low dirty bits all share that numbering.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public class FragmentDashboardBatteryBindingImpl extends FragmentDashboardBatteryBinding{

    /**
     * Records that the root view in slot 0 includes one layout_missing_dependency layout, whose
     * binding is placed in slot 7 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 to 18 of the bindings array; these views are only located, and
     * executeBindings never writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the slot count: slots 0 to 7 hold the root, the bound views and the included
        // binding, and slots 8 to 18 hold the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_missing_dependency"},
            new int[] {7},
            new int[] {R.layout.layout_missing_dependency});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentGridGuideline, 8);
        sViewsWithIds.put(R.id.background_helper, 9);
        sViewsWithIds.put(R.id.guideline_center, 10);
        sViewsWithIds.put(R.id.guideline_first_row, 11);
        sViewsWithIds.put(R.id.guideline_second_row, 12);
        sViewsWithIds.put(R.id.guideline_third_row, 13);
        sViewsWithIds.put(R.id.dashboardToggleButton, 14);
        sViewsWithIds.put(R.id.photovoltaicDashboardIcon, 15);
        sViewsWithIds.put(R.id.batteryDashboardIcon, 16);
        sViewsWithIds.put(R.id.history_fragment_container, 17);
        sViewsWithIds.put(R.id.toggleButtonView, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * MeasuredValue in slot 1 that shows the primary battery amperage; it has no public field, so
     * only this class writes to it.
     */
    @NonNull
    private final de.ixvirel.talvavo.widget.MeasuredValue mboundView1;
    /**
     * Binding of the included missing-dependency layout in slot 7; it receives
     * missingDependencyViewModel and runs its own bind pass at the end of executeBindings.
     */
    @Nullable
    private final LayoutMissingDependencyBinding mboundView7;

    /**
     * mapBindings walks the root view and fills a 19-slot array using sIncludes and sViewsWithIds,
     * which the private constructor then unpacks.
     */
    public FragmentDashboardBatteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching ids 0 to 6 in onFieldChange; the
        // casts hand each slot to the base-class view fields in constructor order, so reordering
        // either list would pair views with the wrong fields or fail a cast.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (de.ixvirel.talvavo.widget.MeasuredValue) bindings[3]
            , (de.ixvirel.talvavo.widget.MeasuredValue) bindings[2]
            , (de.ixvirel.talvavo.widget.MeasuredValue) bindings[5]
            , (de.ixvirel.talvavo.widget.MeasuredValue) bindings[6]
            , (de.ixvirel.talvavo.widget.ToggleButtonLayout) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView7 = (LayoutMissingDependencyBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView7);
        this.mboundView1 = (de.ixvirel.talvavo.widget.MeasuredValue) bindings[1];
        this.mboundView1.setTag(null);
        this.outOfRange.setTag(null);
        this.primaryBatteryChargeLevel.setTag(null);
        this.primaryBatteryChargeLevelPercentage.setTag(null);
        this.primaryBatteryVoltage.setTag(null);
        this.secondaryBatteryVoltage.setTag(null);
        // Associates the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // Schedules the first full bind; field initializers run before this body, so this also
        // replaces the all-ones start value of mDirtyFlags with only the invalidate-all bit.
        invalidateAll();
    }

    /**
     * Sets only bit 9 (0x200), which every group mask in executeBindings includes. The next pass
     * therefore rereads all model fields, reapplies the colour and info resources and rebinds the
     * included layout. The child is invalidated as well before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or the included binding has its own; the
     * lock is released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id to the two typed setters and returns false for any other id, so callers
     * can detect a variable this layout does not declare; a value of the wrong type fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel) variable);
        }
        else if (BR.missingDependencyViewModel == variableId) {
            setMissingDependencyViewModel((de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the model sets bit 7 (0x80), which is in every model group mask, so all seven model
     * fields are reread and their observers move to the new model's objects. Null is accepted: the
     * next pass then writes null strings, INVISIBLE and false to the views.
     */
    public void setModel(@Nullable de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Sets bit 8 (0x100), which only the 0x300 check reads, so changing this variable rebinds just
     * the included layout's model and none of the dashboard views.
     */
    public void setMissingDependencyViewModel(@Nullable de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel MissingDependencyViewModel) {
        this.mMissingDependencyViewModel = MissingDependencyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.missingDependencyViewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding too; LiveData fields are observed only while an
     * owner is set, so without one the readings are bound once and not refreshed.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object reports a change. localFieldId is the index passed to
     * updateRegistration or updateLiveDataRegistration, so id 0 is the amperage LiveData and id 6
     * is activeConnected. Unknown ids return false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrimaryBatteryAmperage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLostConnection((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelSecondaryBatteryVoltage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPrimaryBatteryCapacity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelPrimaryBatteryPercentageCapacity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelPrimaryBatteryVoltage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelActiveConnected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0 only for a whole-object change (BR._all), which is how a LiveData value change
     * arrives; returning true makes the base class schedule a rebind. The six handlers below
     * follow the same pattern with bits 1 to 6.
     */
    private boolean onChangeModelPrimaryBatteryAmperage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPrimaryBatteryAmperage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField.set reports its change as BR._all, so each new lostConnection value takes
     * this path and sets bit 1.
     */
    private boolean onChangeModelLostConnection(androidx.databinding.ObservableField<java.lang.Boolean> ModelLostConnection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryBatteryVoltage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSecondaryBatteryVoltage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryBatteryCapacity(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPrimaryBatteryCapacity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryBatteryPercentageCapacity(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPrimaryBatteryPercentageCapacity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryBatteryVoltage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPrimaryBatteryVoltage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6; the resulting pass rewrites the activated state of all five MeasuredValue
     * widgets at once.
     */
    private boolean onChangeModelActiveConnected(androidx.databinding.ObservableField<java.lang.Boolean> ModelActiveConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads model fields only for dirty groups, then writes only the views whose mask matches.
     * Each group mask is its own bit plus 0x80 (model swapped) and 0x200 (invalidate all). For
     * example, a new primary voltage sets 0x20, which matches 0x2ff and 0x2a0, so only
     * primaryBatteryVoltage is rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelGetPrimaryBatteryAmperageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPrimaryBatteryAmperage = null;
        int modelLostConnectionViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean modelLostConnectionGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLostConnection = null;
        java.lang.String modelGetSecondaryBatteryVoltageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSecondaryBatteryVoltage = null;
        java.lang.String modelGetPrimaryBatteryCapacityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPrimaryBatteryCapacity = null;
        java.lang.String modelGetPrimaryBatteryPercentageCapacityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPrimaryBatteryPercentageCapacity = null;
        java.lang.String modelGetPrimaryBatteryVoltageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPrimaryBatteryVoltage = null;
        boolean modelActiveConnectedGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelActiveConnected = null;
        java.lang.Boolean modelActiveConnectedGetJavaLangObjectNull = null;
        // Both variables are read once into locals, so the pass works on one model even if a
        // setter runs meanwhile.
        de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel model = mModel;
        de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel missingDependencyViewModel = mMissingDependencyViewModel;

        // 0x2ff covers bits 0 to 7 and bit 9, every reason to reread the model; a change to
        // missingDependencyViewModel alone (0x100) skips this block.
        if ((dirtyFlags & 0x2ffL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.primaryBatteryAmperage
                        modelPrimaryBatteryAmperage = model.getPrimaryBatteryAmperage();
                    }
                    // Re-registering slot 0 moves the observer from any previous LiveData to the
                    // current one, or drops it when the model or field is null, in which case the
                    // value stays null.
                    updateLiveDataRegistration(0, modelPrimaryBatteryAmperage);
                if (modelPrimaryBatteryAmperage != null) {
                    // read model.primaryBatteryAmperage.getValue()
                    modelGetPrimaryBatteryAmperageGetValue = modelPrimaryBatteryAmperage.getValue();
                }
            }
            // A null model, null field or null value unboxes to false through safeUnbox, so
            // outOfRange becomes INVISIBLE, keeping its layout space; only true shows it.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (model != null) {
                        // read model.lostConnection
                        modelLostConnection = model.getLostConnection();
                    }
                    // ObservableField uses updateRegistration instead of the LiveData variant;
                    // slot 1 matches its case in onFieldChange.
                    updateRegistration(1, modelLostConnection);


                    // read model.lostConnection.get()
                    modelLostConnectionGet = modelLostConnection != null ? modelLostConnection.get() : null;
                    // read safeUnbox(model.lostConnection.get())
                    boolean modelLostConnectionGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelLostConnectionGet);
                if((dirtyFlags & 0x282L) != 0) {
                    if(modelLostConnectionGetBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read safeUnbox(model.lostConnection.get()) ? View.VISIBLE : View.INVISIBLE
                    modelLostConnectionViewVISIBLEViewINVISIBLE = ((modelLostConnectionGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (model != null) {
                        // read model.secondaryBatteryVoltage
                        modelSecondaryBatteryVoltage = model.getSecondaryBatteryVoltage();
                    }
                    updateLiveDataRegistration(2, modelSecondaryBatteryVoltage);
                if (modelSecondaryBatteryVoltage != null) {
                    // read model.secondaryBatteryVoltage.getValue()
                    modelGetSecondaryBatteryVoltageGetValue = modelSecondaryBatteryVoltage.getValue();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (model != null) {
                        // read model.primaryBatteryCapacity
                        modelPrimaryBatteryCapacity = model.getPrimaryBatteryCapacity();
                    }
                    updateLiveDataRegistration(3, modelPrimaryBatteryCapacity);
                if (modelPrimaryBatteryCapacity != null) {
                    // read model.primaryBatteryCapacity.getValue()
                    modelGetPrimaryBatteryCapacityGetValue = modelPrimaryBatteryCapacity.getValue();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (model != null) {
                        // read model.primaryBatteryPercentageCapacity
                        modelPrimaryBatteryPercentageCapacity = model.getPrimaryBatteryPercentageCapacity();
                    }
                    updateLiveDataRegistration(4, modelPrimaryBatteryPercentageCapacity);
                if (modelPrimaryBatteryPercentageCapacity != null) {
                    // read model.primaryBatteryPercentageCapacity.getValue()
                    modelGetPrimaryBatteryPercentageCapacityGetValue = modelPrimaryBatteryPercentageCapacity.getValue();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (model != null) {
                        // read model.primaryBatteryVoltage
                        modelPrimaryBatteryVoltage = model.getPrimaryBatteryVoltage();
                    }
                    updateLiveDataRegistration(5, modelPrimaryBatteryVoltage);
                if (modelPrimaryBatteryVoltage != null) {
                    // read model.primaryBatteryVoltage.getValue()
                    modelGetPrimaryBatteryVoltageGetValue = modelPrimaryBatteryVoltage.getValue();
                }
            }
            // A null activeConnected unboxes to false, which deactivates every MeasuredValue
            // below.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (model != null) {
                        // read model.activeConnected
                        modelActiveConnected = model.getActiveConnected();
                    }
                    updateRegistration(6, modelActiveConnected);


                    // read model.activeConnected.get()
                    modelActiveConnectedGetJavaLangObjectNull = modelActiveConnected != null ? modelActiveConnected.get() : null;
                    // read safeUnbox(model.activeConnected.get())
                    modelActiveConnectedGet = androidx.databinding.ViewDataBinding.safeUnbox(modelActiveConnectedGetJavaLangObjectNull);
            }
        }
        // 0x300 sends the current missingDependencyViewModel to the included layout on a change of
        // that variable or on a full invalidate.
        if ((dirtyFlags & 0x300L) != 0) {

                this.mboundView7.setModel(missingDependencyViewModel);
        }
        // The resource-based background colour and info text do not depend on the model, so they
        // are applied only on invalidate-all (0x200); a model swap alone leaves them as they are.
        if ((dirtyFlags & 0x200L) != 0) {

                de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.mboundView1, getColorFromResource(this.mboundView1, R.color.alternativeWindowBackgroundColor));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.mboundView1, this.mboundView1.getResources().getString(R.string.dashboard_battery_note_primary_battery_amperage));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.primaryBatteryChargeLevel, getColorFromResource(this.primaryBatteryChargeLevel, R.color.alternativeWindowBackgroundColor));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.primaryBatteryChargeLevel, this.primaryBatteryChargeLevel.getResources().getString(R.string.dashboard_battery_note_primary_battery_capacity));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.primaryBatteryChargeLevelPercentage, getColorFromResource(this.primaryBatteryChargeLevelPercentage, R.color.alternativeWindowBackgroundColor));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.primaryBatteryChargeLevelPercentage, this.primaryBatteryChargeLevelPercentage.getResources().getString(R.string.dashboard_battery_note_primary_battery_capacity_percentage));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.primaryBatteryVoltage, getColorFromResource(this.primaryBatteryVoltage, R.color.alternativeWindowBackgroundColor));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.primaryBatteryVoltage, this.primaryBatteryVoltage.getResources().getString(R.string.dashboard_battery_note_primary_battery_voltage));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.secondaryBatteryVoltage, getColorFromResource(this.secondaryBatteryVoltage, R.color.alternativeWindowBackgroundColor));
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.secondaryBatteryVoltage, this.secondaryBatteryVoltage.getResources().getString(R.string.dashboard_battery_note_secondary_battery_voltage));
        }
        // All five value widgets share one activated state taken from activeConnected.
        if ((dirtyFlags & 0x2c0L) != 0) {

                de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.mboundView1, modelActiveConnectedGet);
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.primaryBatteryChargeLevel, modelActiveConnectedGet);
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.primaryBatteryChargeLevelPercentage, modelActiveConnectedGet);
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.primaryBatteryVoltage, modelActiveConnectedGet);
                de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.secondaryBatteryVoltage, modelActiveConnectedGet);
        }
        // Values go in as strings; a null from a missing model or an unset LiveData is passed to
        // bindValue unchanged.
        if ((dirtyFlags & 0x281L) != 0) {

                de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.mboundView1, modelGetPrimaryBatteryAmperageGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {

                this.outOfRange.setVisibility(modelLostConnectionViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x288L) != 0) {

                de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.primaryBatteryChargeLevel, modelGetPrimaryBatteryCapacityGetValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {

                de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.primaryBatteryChargeLevelPercentage, modelGetPrimaryBatteryPercentageCapacityGetValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

                de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.primaryBatteryVoltage, modelGetPrimaryBatteryVoltageGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {

                de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.secondaryBatteryVoltage, modelGetSecondaryBatteryVoltageGetValue);
        }
        // Runs the included binding's pending bindings after its model was set above, so both
        // layouts update in the same pass.
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.primaryBatteryAmperage
        flag 1 (0x2L): model.lostConnection
        flag 2 (0x4L): model.secondaryBatteryVoltage
        flag 3 (0x8L): model.primaryBatteryCapacity
        flag 4 (0x10L): model.primaryBatteryPercentageCapacity
        flag 5 (0x20L): model.primaryBatteryVoltage
        flag 6 (0x40L): model.activeConnected
        flag 7 (0x80L): model
        flag 8 (0x100L): missingDependencyViewModel
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): model.lostConnection.get() is false
        flag 11 (0x800L): model.lostConnection.get() is true
    flag mapping end*/
}
