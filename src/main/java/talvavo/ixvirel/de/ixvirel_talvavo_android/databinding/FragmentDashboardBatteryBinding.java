/*
 * Declares the typed binding for the battery dashboard fragment layout. It holds final references
 * to that layout's views: two icons, guidelines, four MeasuredValue widgets, an out-of-range text,
 * a toggle button layout and a frame that holds a history fragment. It also keeps two bindable
 * variables, the battery dashboard view model and the missing-dependency view model. Subclasses
 * resolve the views, pass them to the constructor and implement the two setters, while the getters
 * only return the stored fields. The static overloads without a component fetch DataBindingUtil's
 * default component and delegate to the overloads that take one, which inflate or bind
 * R.layout.fragment_dashboard_battery and cast the result.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel;
import de.ixvirel.talvavo.widget.MeasuredValue;
import de.ixvirel.talvavo.widget.ToggleButtonLayout;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class FragmentDashboardBatteryBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundHelper;

  @NonNull
  public final ImageView batteryDashboardIcon;

  @NonNull
  public final Guideline contentGridGuideline;

  @NonNull
  public final ConstraintLayout dashboardToggleButton;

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
  public final TextView outOfRange;

  @NonNull
  public final ImageView photovoltaicDashboardIcon;

  @NonNull
  public final MeasuredValue primaryBatteryChargeLevel;

  @NonNull
  public final MeasuredValue primaryBatteryChargeLevelPercentage;

  @NonNull
  public final MeasuredValue primaryBatteryVoltage;

  @NonNull
  public final MeasuredValue secondaryBatteryVoltage;

  @NonNull
  public final ToggleButtonLayout toggleButtonView;

  /**
   * Protected so a subclass setter can store the dashboard view model here; it is null until set.
   */
  @Bindable
  protected BatteryDashboardViewModel mModel;

  /**
   * Kept separate from mModel so the missing-dependency state can be bound on its own.
   */
  @Bindable
  protected MissingDependencyViewModel mMissingDependencyViewModel;

  protected FragmentDashboardBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backgroundHelper, ImageView batteryDashboardIcon,
      Guideline contentGridGuideline, ConstraintLayout dashboardToggleButton, Guideline guidelineCenter,
      Guideline guidelineFirstRow, Guideline guidelineSecondRow, Guideline guidelineThirdRow,
      FrameLayout historyFragmentContainer, TextView outOfRange, ImageView photovoltaicDashboardIcon,
      MeasuredValue primaryBatteryChargeLevel, MeasuredValue primaryBatteryChargeLevelPercentage,
      MeasuredValue primaryBatteryVoltage, MeasuredValue secondaryBatteryVoltage,
      ToggleButtonLayout toggleButtonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundHelper = backgroundHelper;
    this.batteryDashboardIcon = batteryDashboardIcon;
    this.contentGridGuideline = contentGridGuideline;
    this.dashboardToggleButton = dashboardToggleButton;
    this.guidelineCenter = guidelineCenter;
    this.guidelineFirstRow = guidelineFirstRow;
    this.guidelineSecondRow = guidelineSecondRow;
    this.guidelineThirdRow = guidelineThirdRow;
    this.historyFragmentContainer = historyFragmentContainer;
    this.outOfRange = outOfRange;
    this.photovoltaicDashboardIcon = photovoltaicDashboardIcon;
    this.primaryBatteryChargeLevel = primaryBatteryChargeLevel;
    this.primaryBatteryChargeLevelPercentage = primaryBatteryChargeLevelPercentage;
    this.primaryBatteryVoltage = primaryBatteryVoltage;
    this.secondaryBatteryVoltage = secondaryBatteryVoltage;
    this.toggleButtonView = toggleButtonView;
  }

  /**
   * Implementations must write mModel, because getModel returns only that field.
   */
  public abstract void setModel(@Nullable BatteryDashboardViewModel model);

  @Nullable
  public BatteryDashboardViewModel getModel() {
    return mModel;
  }

  /**
   * Implementations must write mMissingDependencyViewModel, because the getter below reads only
   * that field.
   */
  public abstract void setMissingDependencyViewModel(
      @Nullable MissingDependencyViewModel missingDependencyViewModel);

  @Nullable
  public MissingDependencyViewModel getMissingDependencyViewModel() {
    return mMissingDependencyViewModel;
  }

  @NonNull
  public static FragmentDashboardBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_dashboard_battery under root, attaching it only when
    // attachToRoot is true, and the cast gives callers this binding type.
    return (FragmentDashboardBatteryBinding)inflateInternal(inflater, R.layout.fragment_dashboard_battery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent, so the caller
    // must place it.
    return (FragmentDashboardBatteryBinding)inflateInternal(inflater, R.layout.fragment_dashboard_battery, null, false, component);
  }

  public static FragmentDashboardBatteryBinding bind(@NonNull View view) {
    // Supplies the default component and reuses the component-taking overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBatteryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses ViewDataBinding's bind with this layout id to wrap a view that was already inflated,
    // then casts to this type.
    return (FragmentDashboardBatteryBinding)bind(component, view, R.layout.fragment_dashboard_battery);
  }
}
