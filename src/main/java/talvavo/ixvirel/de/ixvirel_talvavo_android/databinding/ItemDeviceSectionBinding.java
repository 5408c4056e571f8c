/*
 * Declares the typed binding for a device-section row: a name TextView, a ProgressBar and one
 * bindable Section model. The inflate overloads load R.layout.item_device_section through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * that layout. The shorter overloads only add DataBindingUtil's default component. setModel is
 * abstract; ItemDeviceSectionBindingImpl implements it and turns the model into view updates.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.page.devices.Section;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class ItemDeviceSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ProgressBar deviceProgressBar;

  /**
   * The subclass's bind pass reads this model's title and its shouldShowProgress observable to
   * drive the two views.
   */
  @Bindable
  protected Section mModel;

  protected ItemDeviceSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName, ProgressBar deviceProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.deviceProgressBar = deviceProgressBar;
  }

  public abstract void setModel(@Nullable Section model);

  @Nullable
  public Section getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeviceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemDeviceSectionBinding>inflateInternal(inflater, R.layout.item_device_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<ItemDeviceSectionBinding>inflateInternal(inflater, R.layout.item_device_section, null, false, component);
  }

  public static ItemDeviceSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_device_section layout.
    return (ItemDeviceSectionBinding)bind(component, view, R.layout.item_device_section);
  }
}
