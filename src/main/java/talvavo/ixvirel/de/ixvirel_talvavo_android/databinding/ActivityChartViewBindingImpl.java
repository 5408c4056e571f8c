/*
 * Implements the chart activity binding. It maps the inflated views into fields, records which
 * variables changed in a dirty-flag bitmask, and in executeBindings pushes three things to the
 * views: the presenter's loading flag into the included loading-content layout, the
 * missing-dependency view model into the included missing-dependency layout, and a click listener
 * onto the root ConstraintLayout. Setters and the observable callback set bits under the instance
 * lock and request a rebind. executeBindings copies and clears the mask, updates only the views
 * whose bits are set, and then runs both included bindings. Clicks on the root reach
 * _internalCallbackOnClick, which forwards the view and the current presenter to the event
 * handler.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bralatix.adapter.EventHandler;
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public class ActivityChartViewBindingImpl extends ActivityChartViewBinding implements talvavo.ixvirel.de.ixvirel_talvavo_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in total. Slot 0 is the root ConstraintLayout, and its two included
        // layouts go into slots 1 and 2 with their layout ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_load_content", "layout_missing_dependency"},
            new int[] {1, 2},
            new int[] {R.layout.layout_load_content,
                R.layout.layout_missing_dependency});
        // Maps view ids to slots 3 to 7; the constructor casts exactly these slots to the axis,
        // legend and container views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.legend_view, 3);
        sViewsWithIds.put(R.id.primary_ordinate_view, 4);
        sViewsWithIds.put(R.id.secondary_ordinate_view, 5);
        sViewsWithIds.put(R.id.abscissasView, 6);
        sViewsWithIds.put(R.id.chart_view_container, 7);
    }
    // views
    @Nullable
    private final talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutLoadContentBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    @Nullable
    private final talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutMissingDependencyBinding mboundView02;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public ActivityChartViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an eight-element array indexed by the
        // slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChartViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked; the only one is model.isLoading at
        // local field id 0, used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (de.ixvirel.talvavo.graph.view.AbscissasView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (de.ixvirel.talvavo.graph.view.LegendView) bindings[3]
            , (de.ixvirel.talvavo.graph.view.PrimaryOrdinateView) bindings[4]
            , (de.ixvirel.talvavo.graph.view.SecondaryOrdinateView) bindings[5]
            );
        this.mboundView0 = (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutLoadContentBinding) bindings[1];
        // Each included binding is registered as contained, linking it to this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutMissingDependencyBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback2 = new talvavo.ixvirel.de.ixvirel_talvavo_android.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass, so the click listener and both included models are set before
        // anything is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x10 is part of every mask tested
                // in executeBindings. For example, 0x10 & 0x13 and 0x10 & 0x14 are both nonzero,
                // so every branch runs.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so they also rebind fully on the next pass.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true if this binding's own mask has any bit set, or if either included
            // binding still has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable (int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for ids this layout does not declare. A value of
        // the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((GraphPresenter) variable);
        }
        else if (BR.missingDependencyViewModel == variableId) {
            setMissingDependencyViewModel((MissingDependencyViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable GraphPresenter Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read isLoading from the new presenter.
            // requestRebind then schedules that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setMissingDependencyViewModel(@Nullable MissingDependencyViewModel MissingDependencyViewModel) {
        this.mMissingDependencyViewModel = MissingDependencyViewModel;
        synchronized(this) {
            // Bit 0x4 selects only the branch that passes the view model into the
            // missing-dependency include.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.missingDependencyViewModel);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x8 is tested by no branch in executeBindings, because the handler is read at
            // click time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered model.isLoading, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsLoading(androidx.databinding.ObservableBoolean ModelIsLoading, int fieldId) {
        // Only a change reported with BR._all marks the loading bit; any other field id is ignored
        // and returns false.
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
        // Copying and clearing under the lock means that a setter called during this pass sets
        // fresh bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsLoading = false;
        de.ixvirel.talvavo.graph.interfaces.GraphPresenter model = mModel;
        androidx.databinding.ObservableBoolean modelIsLoading1 = null;
        de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel missingDependencyViewModel = mMissingDependencyViewModel;
        de.bralatix.adapter.EventHandler eventHandler = mEventHandler;

        // 0x13 covers the loading flag (0x1), a new model (0x2) and full invalidation (0x10). For
        // example, a lone setEventHandler leaves the mask at 0x8, and 0x8 & 0x13 is 0, so this
        // branch is skipped.
        if ((dirtyFlags & 0x13L) != 0) {



                if (model != null) {
                    // read model.isLoading
                    modelIsLoading1 = model.isLoading();
                }
                // Listens to the current ObservableBoolean in slot 0 and replaces any earlier
                // registration; passing null clears it when there is no model or no flag.
                updateRegistration(0, modelIsLoading1);


                // If the model or its flag is null, the loading value stays false.
                if (modelIsLoading1 != null) {
                    // read model.isLoading.get()
                    modelIsLoading = modelIsLoading1.get();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            mboundView0.setModel(modelIsLoading);
        }
        // Set only on full invalidation, because mCallback2 is created once and never replaced.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView01.setOnClickListener(mCallback2);
        }
        // 0x14 means the missing-dependency view model changed (0x4) or a full invalidation
        // happened (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView02.setModel(missingDependencyViewModel);
        }
        // The included bindings run after their variables are set, so they apply the new values
        // within this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    /**
     * sourceId is not checked, since this binding creates only one click callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        de.ixvirel.talvavo.graph.interfaces.GraphPresenter model = mModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        de.bralatix.adapter.EventHandler eventHandler = mEventHandler;



        // The handler and model are read at click time, so the latest values are used. With no
        // handler the click does nothing, and a null model is passed through as is.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onEvent(callbackArg_0, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isLoading
        flag 1 (0x2L): model
        flag 2 (0x4L): missingDependencyViewModel
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): null
    flag mapping end*/
}
