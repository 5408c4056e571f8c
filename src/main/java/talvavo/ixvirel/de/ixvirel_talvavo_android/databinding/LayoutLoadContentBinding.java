/*
 * Declares the binding for a loading layout that holds one progress bar and a single bindable
 * Boolean model. The inflate and bind overloads load or attach R.layout.layout_load_content
 * through ViewDataBinding, and the shorter overloads only add the default component. setModel is
 * abstract; LayoutLoadContentBindingImpl implements it, and there the Boolean decides whether the
 * whole layout is shown.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public abstract class LayoutLoadContentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar histogramProgressBar;

  /**
   * Boxed, so it can be null; the subclass treats null like false and hides the layout.
   */
  @Bindable
  protected Boolean mModel;

  protected LayoutLoadContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar histogramProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Exposed so callers can reach the bar directly; the bind pass itself only sets the root's
    // visibility.
    this.histogramProgressBar = histogramProgressBar;
  }

  public abstract void setModel(@Nullable Boolean model);

  @Nullable
  public Boolean getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutLoadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadContentBinding>inflateInternal(inflater, R.layout.layout_load_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<LayoutLoadContentBinding>inflateInternal(inflater, R.layout.layout_load_content, null, false, component);
  }

  public static LayoutLoadContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_load_content layout.
    return (LayoutLoadContentBinding)bind(component, view, R.layout.layout_load_content);
  }
}
