/*
 * Declares the typed binding for the chart activity layout. It holds final references to the axis
 * views, the legend view and the chart container, and keeps three bindable variables: the graph
 * presenter, the missing-dependency view model and the event handler. Subclasses must supply the
 * setters for these variables. Static inflate and bind entry points fetch DataBindingUtil's
 * default component when none is given and delegate to the overloads that take one; those inflate
 * or bind R.layout.activity_chart_view and cast the result to this type.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.bralatix.adapter.EventHandler;
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter;
import de.ixvirel.talvavo.graph.view.AbscissasView;
import de.ixvirel.talvavo.graph.view.LegendView;
import de.ixvirel.talvavo.graph.view.PrimaryOrdinateView;
import de.ixvirel.talvavo.graph.view.SecondaryOrdinateView;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class ActivityChartViewBinding extends ViewDataBinding {
  @NonNull
  public final AbscissasView abscissasView;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final LegendView legendView;

  @NonNull
  public final PrimaryOrdinateView primaryOrdinateView;

  @NonNull
  public final SecondaryOrdinateView secondaryOrdinateView;

  /**
   * Protected so a subclass setter can store the value here; getModel reads it back, and it is
   * null until a setter runs.
   */
  @Bindable
  protected GraphPresenter mModel;

  @Bindable
  protected MissingDependencyViewModel mMissingDependencyViewModel;

  @Bindable
  protected EventHandler mEventHandler;

  /**
   * The views arrive already resolved by the subclass and are stored unchanged; _localFieldCount
   * is passed straight to ViewDataBinding together with the component and root.
   */
  protected ActivityChartViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbscissasView abscissasView, FrameLayout chartViewContainer, LegendView legendView,
      PrimaryOrdinateView primaryOrdinateView, SecondaryOrdinateView secondaryOrdinateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abscissasView = abscissasView;
    this.chartViewContainer = chartViewContainer;
    this.legendView = legendView;
    this.primaryOrdinateView = primaryOrdinateView;
    this.secondaryOrdinateView = secondaryOrdinateView;
  }

  /**
   * Implementations must store the value in mModel, because getModel returns only that field.
   */
  public abstract void setModel(@Nullable GraphPresenter model);

  @Nullable
  public GraphPresenter getModel() {
    return mModel;
  }

  public abstract void setMissingDependencyViewModel(
      @Nullable MissingDependencyViewModel missingDependencyViewModel);

  @Nullable
  public MissingDependencyViewModel getMissingDependencyViewModel() {
    return mMissingDependencyViewModel;
  }

  public abstract void setEventHandler(@Nullable EventHandler eventHandler);

  @Nullable
  public EventHandler getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ActivityChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that need no custom binding component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the activity_chart_view layout under root, optionally attaching it,
    // and the cast fixes the return type for callers.
    return (ActivityChartViewBinding)inflateInternal(inflater, R.layout.activity_chart_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned binding's root view has no
    // parent yet and must be added by the caller.
    return (ActivityChartViewBinding)inflateInternal(inflater, R.layout.activity_chart_view, null, false, component);
  }

  public static ActivityChartViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChartViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view with ViewDataBinding's bind, using this layout id to pick the
    // binding type.
    return (ActivityChartViewBinding)bind(component, view, R.layout.activity_chart_view);
  }
}
