/*
 * Declares the binding type for the photovoltaic dashboard layout. It holds final references to
 * the layout's id-bearing views, exposes two bindable variables through getters, and leaves their
 * setters abstract for subclasses. The static inflate and bind methods all lead to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_dashboard_photovoltaic, which
 * build the binding object. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel;
import de.ixvirel.talvavo.widget.MeasuredValue;
import de.ixvirel.talvavo.widget.ToggleButtonLayout;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

/**
 * Views are public final fields, so callers reach them directly after inflation instead of looking
 * them up by id.
 */
public abstract class FragmentDashboardPhotovoltaicBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundHelper;

  @NonNull
  public final ImageView batteryDashboardIcon;

  @NonNull
  public final Guideline contentGridGuideline;

  @NonNull
  public final ConstraintLayout dashboardToggleButton;

  @NonNull
  public final Guideline guidelineBorderEnd;

  @NonNull
  public final Guideline guidelineBorderStart;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineFirstRow;

  @NonNull
  public final Guideline guidelineSecondRow;

  @NonNull
  public final Guideline guidelineThirdRow;

  @NonNull
  public final FrameLayout historyFragmentContainer;

  @NonNull
  public final MeasuredValue measuredValueChargingLevel;

  @NonNull
  public final TextView outOfRange;

  @NonNull
  public final ImageView photovoltaicDashboardIcon;

  @NonNull
  public final ImageButton resetActionView;

  @NonNull
  public final ToggleButtonLayout toggleButtonView;

  @Bindable
  protected MissingDependencyViewModel mMissingDependencyViewModel;

  @Bindable
  protected PhotovoltaicDashboardViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass will register;
   * subclasses must pass the views in this parameter order, since each is assigned to the field of
   * the same name.
   */
  protected FragmentDashboardPhotovoltaicBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull View backgroundHelper,
      @NonNull ImageView batteryDashboardIcon, @NonNull Guideline contentGridGuideline,
      @NonNull ConstraintLayout dashboardToggleButton, @NonNull Guideline guidelineBorderEnd,
      @NonNull Guideline guidelineBorderStart, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineFirstRow, @NonNull Guideline guidelineSecondRow,
      @NonNull Guideline guidelineThirdRow, @NonNull FrameLayout historyFragmentContainer,
      @NonNull MeasuredValue measuredValueChargingLevel, @NonNull TextView outOfRange,
      @NonNull ImageView photovoltaicDashboardIcon, @NonNull ImageButton resetActionView,
      @NonNull ToggleButtonLayout toggleButtonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundHelper = backgroundHelper;
    this.batteryDashboardIcon = batteryDashboardIcon;
    this.contentGridGuideline = contentGridGuideline;
    this.dashboardToggleButton = dashboardToggleButton;
    this.guidelineBorderEnd = guidelineBorderEnd;
    this.guidelineBorderStart = guidelineBorderStart;
    this.guidelineCenter = guidelineCenter;
    this.guidelineFirstRow = guidelineFirstRow;
    this.guidelineSecondRow = guidelineSecondRow;
    this.guidelineThirdRow = guidelineThirdRow;
    this.historyFragmentContainer = historyFragmentContainer;
    this.measuredValueChargingLevel = measuredValueChargingLevel;
    this.outOfRange = outOfRange;
    this.photovoltaicDashboardIcon = photovoltaicDashboardIcon;
    this.resetActionView = resetActionView;
    this.toggleButtonView = toggleButtonView;
  }

  /**
   * Abstract, so the concrete binding decides how setting this variable updates the views.
   */
  public abstract void setMissingDependencyViewModel(
      @Nullable MissingDependencyViewModel missingDependencyViewModel);

  @Nullable
  public MissingDependencyViewModel getMissingDependencyViewModel() {
    return mMissingDependencyViewModel;
  }

  public abstract void setModel(@Nullable PhotovoltaicDashboardViewModel model);

  /**
   * Returns whatever was last stored in mModel, which is null until a model is set.
   */
  @Nullable
  public PhotovoltaicDashboardViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates with the default component; when attachToRoot is true the new view is added to root.
   */
  @NonNull
  public static FragmentDashboardPhotovoltaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardPhotovoltaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here fixes which binding is built; the component argument lets a caller
    // supply a custom DataBindingComponent.
    return ViewDataBinding.<FragmentDashboardPhotovoltaicBinding>inflateInternal(inflater, R.layout.fragment_dashboard_photovoltaic, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is not attached to any container.
   */
  @NonNull
  public static FragmentDashboardPhotovoltaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardPhotovoltaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout params are applied to the root view, and it is
    // returned unattached.
    return ViewDataBinding.<FragmentDashboardPhotovoltaicBinding>inflateInternal(inflater, R.layout.fragment_dashboard_photovoltaic, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static FragmentDashboardPhotovoltaicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardPhotovoltaicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from fragment_dashboard_photovoltaic, since bind looks up
    // the binding for that layout id.
    return (FragmentDashboardPhotovoltaicBinding)bind(component, view, R.layout.fragment_dashboard_photovoltaic);
  }
}
