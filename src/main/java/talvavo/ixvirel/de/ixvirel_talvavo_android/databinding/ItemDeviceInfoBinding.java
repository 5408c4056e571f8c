/*
 * Declares the typed binding for the device-info list item. It exposes the layout's name TextView
 * and holds one bindable Info model. The inflate overloads load R.layout.item_device_info through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * that layout. The shorter overloads of each only add DataBindingUtil's default component. Writing
 * the model is left abstract, to a subclass such as ItemDeviceInfoBindingImpl.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.page.devices.Info;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class ItemDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  /**
   * Written only through the subclass's setModel, so getModel returns it as stored, and null until
   * a model is set.
   */
  @Bindable
  protected Info mModel;

  protected ItemDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
  }

  public abstract void setModel(@Nullable Info model);

  @Nullable
  public Info getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a container itself.
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, null, false, component);
  }

  public static ItemDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_device_info layout.
    return (ItemDeviceInfoBinding)bind(component, view, R.layout.item_device_info);
  }
}
