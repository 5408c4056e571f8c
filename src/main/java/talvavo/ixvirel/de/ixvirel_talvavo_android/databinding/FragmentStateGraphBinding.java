/*
 * Declares the binding type for the state-graph fragment layout. It holds fixed references to the
 * abscissa, legend, primary and secondary ordinate views and the chart container, plus two
 * bindable variables, an event handler and a graph presenter, whose setters subclasses implement.
 * The getters return the stored fields. Every static inflate and bind method resolves the layout
 * fragment_state_graph through ViewDataBinding, and the overloads without a component argument
 * fill in DataBindingUtil's default component.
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
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter;
import de.ixvirel.talvavo.graph.view.AbscissasView;
import de.ixvirel.talvavo.graph.view.LegendView;
import de.ixvirel.talvavo.graph.view.PrimaryOrdinateView;
import de.ixvirel.talvavo.graph.view.SecondaryOrdinateView;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class FragmentStateGraphBinding extends ViewDataBinding {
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

  @Bindable
  protected EventHandler mEventHandler;

  @Bindable
  protected GraphPresenter mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   * The view arguments come from the subclass's mapped bindings array.
   */
  protected FragmentStateGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations store the handler and schedule a rebind; getEventHandler returns the last
   * stored value or null.
   */
  public abstract void setEventHandler(@Nullable EventHandler eventHandler);

  @Nullable
  public EventHandler getEventHandler() {
    return mEventHandler;
  }

  /**
   * Implementations store the presenter, mark it dirty and schedule a rebind that re-reads its
   * loading flag.
   */
  public abstract void setModel(@Nullable GraphPresenter model);

  @Nullable
  public GraphPresenter getModel() {
    return mModel;
  }

  /**
   * Inflates the layout against root; with attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentStateGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStateGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStateGraphBinding>inflateInternal(inflater, R.layout.fragment_state_graph, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStateGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStateGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the returned root view has no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<FragmentStateGraphBinding>inflateInternal(inflater, R.layout.fragment_state_graph, null, false, component);
  }

  public static FragmentStateGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStateGraphBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // fragment_state_graph.
    return (FragmentStateGraphBinding)bind(component, view, R.layout.fragment_state_graph);
  }
}
