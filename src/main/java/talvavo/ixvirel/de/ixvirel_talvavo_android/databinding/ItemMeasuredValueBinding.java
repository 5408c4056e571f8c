/*
 * Declares the binding for a measured-value row: a value TextView, a hint TextView, and three
 * bindable inputs, which are an active flag and value and hint strings. The inflate and bind
 * overloads load or attach R.layout.item_measured_value through ViewDataBinding, and the shorter
 * overloads only add the default component. The setters are abstract; ItemMeasuredValueBindingImpl
 * implements them and turns each into a view update.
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

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class ItemMeasuredValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintMessage;

  @NonNull
  public final TextView value;

  /**
   * Boxed, so it can be null; the subclass's bind pass treats null as false and disables the value
   * view.
   */
  @Bindable
  protected Boolean mActive;

  /**
   * The string shares its name with the value TextView field: the view is this.value, while the
   * string is mValue and getValue().
   */
  @Bindable
  protected String mValue;

  @Bindable
  protected String mHint;

  protected ItemMeasuredValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintMessage, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintMessage = hintMessage;
    this.value = value;
  }

  public abstract void setActive(@Nullable Boolean active);

  public abstract void setValue(@Nullable String value);

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public Boolean getActive() {
    return mActive;
  }

  @Nullable
  public String getValue() {
    return mValue;
  }

  @Nullable
  public String getHint() {
    return mHint;
  }

  @NonNull
  public static ItemMeasuredValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeasuredValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMeasuredValueBinding>inflateInternal(inflater, R.layout.item_measured_value, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeasuredValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeasuredValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back detached for the caller to place.
    return ViewDataBinding.<ItemMeasuredValueBinding>inflateInternal(inflater, R.layout.item_measured_value, null, false, component);
  }

  public static ItemMeasuredValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMeasuredValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_measured_value layout.
    return (ItemMeasuredValueBinding)bind(component, view, R.layout.item_measured_value);
  }
}
