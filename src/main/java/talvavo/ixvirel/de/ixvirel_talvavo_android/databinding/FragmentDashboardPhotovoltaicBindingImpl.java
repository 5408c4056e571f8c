/*
 * Binds the photovoltaic dashboard layout to a PhotovoltaicDashboardViewModel and a
 * MissingDependencyViewModel. It pushes the model's observable values into the MeasuredValue
 * widgets, the out-of-range view and the reset button. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose bits are set. Each observed model property has a local
 * field id from 0 to 7 that equals its bit number, so onFieldChange and the registration calls in
 * executeBindings must use the same numbering. The included missing-dependency layout has its own
 * binding, which is invalidated, given the lifecycle owner and executed together with this one.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

/**
 * Concrete binding holding the views that the base class does not expose, plus the click listener
 * and the dirty-bit state that drives every refresh.
 */
public class FragmentDashboardPhotovoltaicBindingImpl extends FragmentDashboardPhotovoltaicBinding  {

    /**
     * Describes the single included layout under the root (index 0), whose binding is stored in
     * slot 9 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that need no expressions to the slots mapBindings fills for them
     * (10 through 22), which the constructor then hands to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the total slot count and must match the count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"layout_missing_dependency"},
            new int[] {9},
            new int[] {R.layout.layout_missing_dependency});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentGridGuideline, 10);
        sViewsWithIds.put(R.id.background_helper, 11);
        sViewsWithIds.put(R.id.guideline_center, 12);
        sViewsWithIds.put(R.id.guideline_first_row, 13);
        sViewsWithIds.put(R.id.guideline_second_row, 14);
        sViewsWithIds.put(R.id.guideline_third_row, 15);
        sViewsWithIds.put(R.id.guideline_border_start, 16);
        sViewsWithIds.put(R.id.guideline_border_end, 17);
        sViewsWithIds.put(R.id.dashboardToggleButton, 18);
        sViewsWithIds.put(R.id.batteryDashboardIcon, 19);
        sViewsWithIds.put(R.id.photovoltaicDashboardIcon, 20);
        sViewsWithIds.put(R.id.history_fragment_container, 21);
        sViewsWithIds.put(R.id.toggleButtonView, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included layout_missing_dependency layout; its model, lifecycle owner,
     * invalidation and execution are all driven from this class.
     */
    @NonNull
    private final talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutMissingDependencyBinding mboundView01;
    /**
     * executeBindings fills mboundView1 with solar panel amperage, 2 with battery voltage, 3 with
     * active power, 4 with electrical work and 6 with controller status flags.
     */
    @NonNull
    private final de.ixvirel.talvavo.widget.MeasuredValue mboundView1;
    @NonNull
    private final de.ixvirel.talvavo.widget.MeasuredValue mboundView2;
    @NonNull
    private final de.ixvirel.talvavo.widget.MeasuredValue mboundView3;
    @NonNull
    private final de.ixvirel.talvavo.widget.MeasuredValue mboundView4;
    @NonNull
    private final de.ixvirel.talvavo.widget.MeasuredValue mboundView6;
    // listeners
    private OnClickListenerImpl mModelResetAccumulatorAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view hierarchy once and fills the 23-slot array that the private
     * constructor reads by index.
     */
    public FragmentDashboardPhotovoltaicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardPhotovoltaicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable fields (ids 0 to 7) the base class keeps
        // registrations for; the remaining arguments are the views exposed by the superclass,
        // pulled out of their fixed slots.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.FrameLayout) bindings[21]
            , (de.ixvirel.talvavo.widget.MeasuredValue) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageButton) bindings[8]
            , (de.ixvirel.talvavo.widget.ToggleButtonLayout) bindings[22]
            );
        // Clearing the tag removes the marker mapBindings used to find this bound view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutMissingDependencyBinding) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (de.ixvirel.talvavo.widget.MeasuredValue) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.ixvirel.talvavo.widget.MeasuredValue) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.ixvirel.talvavo.widget.MeasuredValue) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.ixvirel.talvavo.widget.MeasuredValue) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (de.ixvirel.talvavo.widget.MeasuredValue) bindings[6];
        this.mboundView6.setTag(null);
        this.measuredValueChargingLevel.setTag(null);
        this.outOfRange.setTag(null);
        this.resetActionView.setTag(null);
        // Associates this binding with the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is flag 10, the full-refresh bit, and it is assigned rather than OR-ed.
                // Every mask in executeBindings includes 0x400 (for example 0x501 & 0x400 is
                // nonzero), so this single bit makes all reads and writes run.
                mDirtyFlags = 0x400L;
        }
        // The included layout is refreshed with the same full pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included one still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so callers can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel) variable);
        }
        else if (BR.missingDependencyViewModel == variableId) {
            setMissingDependencyViewModel((de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel Model) {
        // Sets flag 8 (0x100). Every model mask, 0x501 through 0x580, contains 0x100, so replacing
        // the model re-reads all of its properties and rebinds the click listener.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding's bindable model property learn about the change.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setMissingDependencyViewModel(@Nullable de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel MissingDependencyViewModel) {
        // Flag 9 (0x200) only feeds the 0x600 branch, which passes this model on to the included
        // binding.
        this.mMissingDependencyViewModel = MissingDependencyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.missingDependencyViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding also observes LiveData, so it needs the same owner to follow the
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. A true result tells the base class a rebind is needed, and unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelElectricalWork((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLostConnection((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelActivePower((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelControllerStatusFlags((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelPrimaryBatteryVoltage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelSolarPanelsAmperage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelChargingLevel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelActiveConnected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for BR._all sets bit 0 (0x1); any other field id is ignored and
     * returns false.
     */
    private boolean onChangeModelElectricalWork(androidx.lifecycle.MutableLiveData<java.lang.String> ModelElectricalWork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the others; a whole-value change sets bit 1 (0x2), which selects the
     * visibility branch for outOfRange.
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
    /**
     * A whole-value change sets bit 2 (0x4), so only mboundView3 is rewritten.
     */
    private boolean onChangeModelActivePower(androidx.lifecycle.MutableLiveData<java.lang.String> ModelActivePower, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change sets bit 3 (0x8), so only mboundView6 is rewritten.
     */
    private boolean onChangeModelControllerStatusFlags(androidx.lifecycle.MutableLiveData<java.lang.String> ModelControllerStatusFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change sets bit 4 (0x10), so only mboundView2 is rewritten.
     */
    private boolean onChangeModelPrimaryBatteryVoltage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPrimaryBatteryVoltage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change sets bit 5 (0x20), so only mboundView1 is rewritten.
     */
    private boolean onChangeModelSolarPanelsAmperage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSolarPanelsAmperage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change sets bit 6 (0x40), so only measuredValueChargingLevel is rewritten.
     */
    private boolean onChangeModelChargingLevel(androidx.lifecycle.MutableLiveData<java.lang.String> ModelChargingLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change sets bit 7 (0x80), which refreshes the activated state of all six
     * widgets and the reset button's enabled state.
     */
    private boolean onChangeModelActiveConnected(androidx.databinding.ObservableField<java.lang.Boolean> ModelActiveConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes arriving during this pass set fresh
        // bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelElectricalWorkGetValue = null;
        java.lang.String modelChargingLevelGetValue = null;
        java.lang.String modelActivePowerGetValue = null;
        de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel model = mModel;
        java.lang.String modelSolarPanelsAmperageGetValue = null;
        OnClickListenerImpl modelResetAccumulatorAndroidViewViewOnClickListener = null;
        de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel missingDependencyViewModel = mMissingDependencyViewModel;
        java.lang.String modelControllerStatusFlagsGetValue = null;
        int modelLostConnection = 0;
        java.lang.String modelPrimaryBatteryVoltageGetValue = null;
        boolean modelActiveConnectedGet = false;

        // 0x5ff covers bits 0 to 8 plus bit 10, so any observed property change, a model swap or a
        // full refresh enters this block.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // 0x501 means bit 0 (electricalWork), bit 8 (model replaced) or bit 10 (full refresh).
            if ((dirtyFlags & 0x501L) != 0) {
                    // read model.electricalWork
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelElectricalWork = null;
                if (model != null) {
                    // read model.electricalWork
                    modelElectricalWork = model.getElectricalWork();
                }
                // Registering on every pass moves the observer from the old LiveData to the new
                // one when the model changes. With a null model, null is registered under id 0.
                updateLiveDataRegistration(0, modelElectricalWork);


                // With no model or no LiveData the value stays null, and bindValue below receives
                // null.
                if (modelElectricalWork != null) {
                    // read model.electricalWork.getValue()
                    modelElectricalWorkGetValue = modelElectricalWork.getValue();
                }
            }
            // 0x502 selects this branch on bit 1, 8 or 10.
            if ((dirtyFlags & 0x502L) != 0) {

                    // read model.lostConnection
                    androidx.databinding.ObservableField<java.lang.Boolean> modelLostConnection1 = null;
                    // read model.lostConnection.get()
                    boolean modelLostConnectionGet1 = false;
                if (model != null) {
                    // read model.lostConnection
                    modelLostConnection1 = model.getLostConnection();
                }
                updateRegistration(1, modelLostConnection1);


                if (modelLostConnection1 != null) {
                    // read model.lostConnection.get()
                    modelLostConnectionGet1 = androidx.databinding.ViewDataBinding.safeUnbox(modelLostConnection1.get());
                }


                // Example: lostConnection holding true gives VISIBLE. False, or a null field or
                // value (safeUnbox yields false), gives INVISIBLE, which hides outOfRange but
                // keeps its layout space.
                modelLostConnection = ((modelLostConnectionGet1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x500L) != 0) {


                // One listener object is reused across passes and repointed at the current model.
                // With a null model the local stays null, and later setOnClickListener(null)
                // removes click handling.
                if (model != null) {
                    // read (model::resetAccumulator)
                    if (mModelResetAccumulatorAndroidViewViewOnClickListener == null) {
                        mModelResetAccumulatorAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    modelResetAccumulatorAndroidViewViewOnClickListener = mModelResetAccumulatorAndroidViewViewOnClickListener.setValue(model);
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    // read model.activePower
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelActivePower = null;
                if (model != null) {
                    // read model.activePower
                    modelActivePower = model.getActivePower();
                }
                updateLiveDataRegistration(2, modelActivePower);


                if (modelActivePower != null) {
                    // read model.activePower.getValue()
                    modelActivePowerGetValue = modelActivePower.getValue();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    // read model.controllerStatusFlags
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelControllerStatusFlags = null;
                if (model != null) {
                    // read model.controllerStatusFlags
                    modelControllerStatusFlags = model.getControllerStatusFlags();
                }
                updateLiveDataRegistration(3, modelControllerStatusFlags);


                if (modelControllerStatusFlags != null) {
                    // read model.controllerStatusFlags.getValue()
                    modelControllerStatusFlagsGetValue = modelControllerStatusFlags.getValue();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                    // read model.primaryBatteryVoltage
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelPrimaryBatteryVoltage = null;
                if (model != null) {
                    // read model.primaryBatteryVoltage
                    modelPrimaryBatteryVoltage = model.getPrimaryBatteryVoltage();
                }
                updateLiveDataRegistration(4, modelPrimaryBatteryVoltage);


                if (modelPrimaryBatteryVoltage != null) {
                    // read model.primaryBatteryVoltage.getValue()
                    modelPrimaryBatteryVoltageGetValue = modelPrimaryBatteryVoltage.getValue();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                    // read model.solarPanelsAmperage
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelSolarPanelsAmperage = null;
                if (model != null) {
                    // read model.solarPanelsAmperage
                    modelSolarPanelsAmperage = model.getSolarPanelsAmperage();
                }
                updateLiveDataRegistration(5, modelSolarPanelsAmperage);


                if (modelSolarPanelsAmperage != null) {
                    // read model.solarPanelsAmperage.getValue()
                    modelSolarPanelsAmperageGetValue = modelSolarPanelsAmperage.getValue();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    // read model.chargingLevel
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelChargingLevel = null;
                if (model != null) {
                    // read model.chargingLevel
                    modelChargingLevel = model.getChargingLevel();
                }
                updateLiveDataRegistration(6, modelChargingLevel);


                if (modelChargingLevel != null) {
                    // read model.chargingLevel.getValue()
                    modelChargingLevelGetValue = modelChargingLevel.getValue();
                }
            }
            // 0x580 selects this branch on bit 7, 8 or 10.
            if ((dirtyFlags & 0x580L) != 0) {
                    // read model.activeConnected
                    androidx.databinding.ObservableField<java.lang.Boolean> modelActiveConnected = null;
                    // read model.activeConnected.get()
                    boolean modelActiveConnectedGet1 = false;
                if (model != null) {
                    // read model.activeConnected
                    modelActiveConnected = model.getActiveConnected();
                }
                updateRegistration(7, modelActiveConnected);


                if (modelActiveConnected != null) {
                    // read model.activeConnected.get()
                    modelActiveConnectedGet1 = androidx.databinding.ViewDataBinding.safeUnbox(modelActiveConnected.get());
                }

                // Stays false when there is no model or value, which deactivates the widgets and
                // disables the reset button.
                modelActiveConnectedGet = modelActiveConnectedGet1;
            }
        }
        // 0x600 means bit 9 (new missing-dependency model) or bit 10 (full refresh).
        if ((dirtyFlags & 0x600L) != 0) {

            this.mboundView01.setModel(missingDependencyViewModel);
        }
        // Background colors and info strings come only from resources, so they are written only on
        // a full refresh.
        if ((dirtyFlags & 0x400L) != 0) {

            de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.mboundView1, getColorFromResource(this.mboundView1, R.color.alternativeWindowBackgroundColor));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.mboundView1, this.mboundView1.getResources().getString(R.string.dashboard_photovoltaic_note_amperage));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.mboundView2, getColorFromResource(this.mboundView2, R.color.alternativeWindowBackgroundColor));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.mboundView2, this.mboundView2.getResources().getString(R.string.dashboard_photovoltaic_note_primary_battery_voltage));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.mboundView3, getColorFromResource(this.mboundView3, R.color.alternativeWindowBackgroundColor));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.mboundView3, this.mboundView3.getResources().getString(R.string.dashboard_photovoltaic_note_primary_active_power));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.mboundView4, getColorFromResource(this.mboundView4, R.color.alternativeItemBackgroundColor));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.mboundView4, this.mboundView4.getResources().getString(R.string.dashboard_photovoltaic_note_electrical_work));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.mboundView6, getColorFromResource(this.mboundView6, R.color.alternativeWindowBackgroundColor));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.mboundView6, this.mboundView6.getResources().getString(R.string.dashboard_photovoltaic_note_controller_state));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindBackgroundColorResource(this.measuredValueChargingLevel, getColorFromResource(this.measuredValueChargingLevel, R.color.alternativeItemBackgroundColor));
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindInfo(this.measuredValueChargingLevel, this.measuredValueChargingLevel.getResources().getString(R.string.dashboard_photovoltaic_note_charge_level));
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // One activeConnected value drives all six widgets and the reset button together.
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.mboundView1, modelActiveConnectedGet);
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.mboundView2, modelActiveConnectedGet);
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.mboundView3, modelActiveConnectedGet);
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.mboundView4, modelActiveConnectedGet);
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.mboundView6, modelActiveConnectedGet);
            de.ixvirel.talvavo.widget.MeasuredValueKt.bindActivated(this.measuredValueChargingLevel, modelActiveConnectedGet);
            this.resetActionView.setEnabled(modelActiveConnectedGet);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.mboundView1, modelSolarPanelsAmperageGetValue);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.mboundView2, modelPrimaryBatteryVoltageGetValue);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.mboundView3, modelActivePowerGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.mboundView4, modelElectricalWorkGetValue);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.mboundView6, modelControllerStatusFlagsGetValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            de.ixvirel.talvavo.widget.MeasuredValueKt.bindValue(this.measuredValueChargingLevel, modelChargingLevelGetValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.outOfRange.setVisibility(modelLostConnection);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // Applied on bit 8 or 10 only, since the listener depends on nothing but the model
            // reference.
            this.resetActionView.setOnClickListener(modelResetAccumulatorAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending work in the same pass, after this layout's views are
        // set.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model whose resetAccumulator handles clicks. onClick does not check for null, because
         * the binding only installs this listener when setValue returned it for a non-null model.
         */
        private de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel value;
        public OnClickListenerImpl setValue(de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller install no listener instead of one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the model.
            this.value.resetAccumulator(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.electricalWork
        flag 1 (0x2L): model.lostConnection
        flag 2 (0x4L): model.activePower
        flag 3 (0x8L): model.controllerStatusFlags
        flag 4 (0x10L): model.primaryBatteryVoltage
        flag 5 (0x20L): model.solarPanelsAmperage
        flag 6 (0x40L): model.chargingLevel
        flag 7 (0x80L): model.activeConnected
        flag 8 (0x100L): model
        flag 9 (0x200L): missingDependencyViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
