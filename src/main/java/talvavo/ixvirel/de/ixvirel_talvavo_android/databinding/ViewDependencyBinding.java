/*
 * Declares the typed handles for one dependency row (an icon and two texts) and the
 * DependencyModel the row shows, with static inflate and bind entry points for the view_dependency
 * layout. Three of these rows are nested inside the missing-dependency layout, whose binding gives
 * each its model through setModel.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.dependencies.DependencyModel;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class ViewDependencyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dependencyIcon;

  @NonNull
  public final TextView dependencySupportingText;

  @NonNull
  public final TextView dependencyTitle;

  /**
   * Stored by the subclass's setModel and returned by getModel; reading it starts no rebind.
   */
  @Bindable
  protected DependencyModel mModel;

  /**
   * The views are assigned as given; the subclass supplies them from its slot array.
   */
  protected ViewDependencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dependencyIcon, TextView dependencySupportingText, TextView dependencyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dependencyIcon = dependencyIcon;
    this.dependencySupportingText = dependencySupportingText;
    this.dependencyTitle = dependencyTitle;
  }

  public abstract void setModel(@Nullable DependencyModel model);

  @Nullable
  public DependencyModel getModel() {
    return mModel;
  }

  @NonNull
  public static ViewDependencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the overload that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDependencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDependencyBinding>inflateInternal(inflater, R.layout.view_dependency, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDependencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDependencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root view where it is
    // needed.
    return ViewDataBinding.<ViewDependencyBinding>inflateInternal(inflater, R.layout.view_dependency, null, false, component);
  }

  @NonNull
  public static ViewDependencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDependencyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on view and casts the result to this type.
    return (ViewDependencyBinding)bind(component, view, R.layout.view_dependency);
  }
}
