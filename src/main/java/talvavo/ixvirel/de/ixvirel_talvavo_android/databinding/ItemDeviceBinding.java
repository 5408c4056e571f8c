/*
 * Declares the binding type for a device list item. It exposes the device-name text, the
 * connect-action text and its container, and three bindable variables: a Device model, an
 * ObservableBoolean alwaysVisible and an ObservableInt state. Subclasses implement the setters,
 * and the getters return the stored fields. The static inflate and bind methods resolve the
 * item_device layout, and the overloads without a component argument use DataBindingUtil's default
 * component.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.bluetooth.device.Device;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceActionConnect;

  @NonNull
  public final ConstraintLayout deviceActionContainer;

  @NonNull
  public final TextView deviceName;

  @Bindable
  protected ObservableBoolean mAlwaysVisible;

  @Bindable
  protected Device mModel;

  @Bindable
  protected ObservableInt mState;

  /**
   * The view references are fixed at construction; only the bindable variables change afterwards.
   */
  protected ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceActionConnect, ConstraintLayout deviceActionContainer, TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceActionConnect = deviceActionConnect;
    this.deviceActionContainer = deviceActionContainer;
    this.deviceName = deviceName;
  }

  public abstract void setModel(@Nullable Device model);

  @Nullable
  public Device getModel() {
    return mModel;
  }

  /**
   * Takes the observable itself rather than its current value, so later changes to it can update
   * the item without calling the setter again.
   */
  public abstract void setAlwaysVisible(@Nullable ObservableBoolean alwaysVisible);

  @Nullable
  public ObservableBoolean getAlwaysVisible() {
    return mAlwaysVisible;
  }

  /**
   * Takes the observable itself, so a later state change updates only the action text.
   */
  public abstract void setState(@Nullable ObservableInt state);

  @Nullable
  public ObservableInt getState() {
    return mState;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item view carries no parent layout parameters until it is
    // added to a list.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, null, false, component);
  }

  public static ItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_device.
    return (ItemDeviceBinding)bind(component, view, R.layout.item_device);
  }
}
