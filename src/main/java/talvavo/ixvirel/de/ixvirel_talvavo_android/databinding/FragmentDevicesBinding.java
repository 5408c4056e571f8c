/*
 * Abstract binding for the devices layout (R.layout.fragment_devices). It holds the RecyclerView
 * and SwipeRefreshLayout found in that layout and the two bindable view models. Static inflate and
 * bind methods create or attach the concrete binding. Subclasses implement both setters, and the
 * getters return only what those setters stored in mModel and mMissingDependencyViewModel. The
 * non-deprecated entry points pass DataBindingUtil's default component.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.page.devices.DevicesViewModel;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class FragmentDevicesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected MissingDependencyViewModel mMissingDependencyViewModel;

  @Bindable
  protected DevicesViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the concrete binding tracks.
   */
  protected FragmentDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Implementations store the value in mMissingDependencyViewModel and schedule a rebind.
   */
  public abstract void setMissingDependencyViewModel(
      @Nullable MissingDependencyViewModel missingDependencyViewModel);

  @Nullable
  public MissingDependencyViewModel getMissingDependencyViewModel() {
    return mMissingDependencyViewModel;
  }

  /**
   * Implementations store the value in mModel, which getModel then returns.
   */
  public abstract void setModel(@Nullable DevicesViewModel model);

  @Nullable
  public DevicesViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_devices and returns its binding; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, null, false, component);
  }

  public static FragmentDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from the fragment_devices layout.
    return (FragmentDevicesBinding)bind(component, view, R.layout.fragment_devices);
  }
}
