/*
 * Declares the typed view handles and model slot for the layout_missing_dependency screen, with
 * static entry points that inflate that layout or bind an existing view to it. Three of its fields
 * are nested bindings for repeated dependency rows, which the constructor attaches as contained
 * bindings. The model is held here, but only a subclass's setModel pushes it to the views. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

/**
 * Abstract so that a concrete subclass supplies setModel and the binding logic; callers get
 * instances through inflate or bind.
 */
public abstract class LayoutMissingDependencyBinding extends ViewDataBinding {
  @NonNull
  public final ViewDependencyBinding bluetoothDependency;

  @NonNull
  public final ConstraintLayout dependencies;

  @NonNull
  public final ConstraintLayout dependenciesContainer;

  @NonNull
  public final Button dependencyGrantAction;

  @NonNull
  public final TextView dependencyHeader;

  @NonNull
  public final ViewDependencyBinding locationService;

  @NonNull
  public final ViewDependencyBinding missingPermission;

  @Bindable
  protected MissingDependencyViewModel mModel;

  /**
   * The int tells the base how many observable slots the subclass tracks. Each nested binding is
   * passed to setContainedBinding right after assignment, which ties it to this binding as its
   * parent.
   */
  protected LayoutMissingDependencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewDependencyBinding bluetoothDependency, ConstraintLayout dependencies,
      ConstraintLayout dependenciesContainer, Button dependencyGrantAction, TextView dependencyHeader,
      ViewDependencyBinding locationService, ViewDependencyBinding missingPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothDependency = bluetoothDependency;
    setContainedBinding(this.bluetoothDependency);
    this.dependencies = dependencies;
    this.dependenciesContainer = dependenciesContainer;
    this.dependencyGrantAction = dependencyGrantAction;
    this.dependencyHeader = dependencyHeader;
    this.locationService = locationService;
    setContainedBinding(this.locationService);
    this.missingPermission = missingPermission;
    setContainedBinding(this.missingPermission);
  }

  public abstract void setModel(@Nullable MissingDependencyViewModel model);

  @Nullable
  public MissingDependencyViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutMissingDependencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMissingDependencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return ViewDataBinding.<LayoutMissingDependencyBinding>inflateInternal(inflater, R.layout.layout_missing_dependency, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMissingDependencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMissingDependencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated standalone without parent layout
    // parameters.
    return ViewDataBinding.<LayoutMissingDependencyBinding>inflateInternal(inflater, R.layout.layout_missing_dependency, null, false, component);
  }

  @NonNull
  public static LayoutMissingDependencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMissingDependencyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on view and casts the result to this type.
    return (LayoutMissingDependencyBinding)bind(component, view, R.layout.layout_missing_dependency);
  }
}
