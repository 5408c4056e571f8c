/*
 * Maps this module's layout resources to their data-binding classes. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a private index from 1 to 12. The root view's
 * tag is then checked against the one tag string accepted for that layout before the matching
 * BindingImpl is constructed. The reverse lookups, from tag string to resource id and from
 * bindable id to property name, go through two nested classes that are initialised on first
 * access. Layouts from other libraries are handled by the mappers returned from
 * collectDependencies.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ActivityChartViewBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.FragmentDashboardBatteryBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.FragmentDashboardPhotovoltaicBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.FragmentDevicesBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.FragmentStateGraphBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ItemDeviceBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ItemDeviceInfoBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ItemDeviceSectionBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ItemMeasuredValueBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutLoadContentBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutMissingDependencyBindingImpl;
import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYCHARTVIEW = 1;

  private static final int LAYOUT_FRAGMENTDASHBOARDBATTERY = 2;

  private static final int LAYOUT_FRAGMENTDASHBOARDPHOTOVOLTAIC = 3;

  private static final int LAYOUT_FRAGMENTDEVICES = 4;

  private static final int LAYOUT_FRAGMENTSTATEGRAPH = 5;

  private static final int LAYOUT_ITEMDEVICE = 6;

  private static final int LAYOUT_ITEMDEVICEINFO = 7;

  private static final int LAYOUT_ITEMDEVICESECTION = 8;

  private static final int LAYOUT_ITEMMEASUREDVALUE = 9;

  private static final int LAYOUT_LAYOUTLOADCONTENT = 10;

  private static final int LAYOUT_LAYOUTMISSINGDEPENDENCY = 11;

  private static final int LAYOUT_VIEWDEPENDENCY = 12;

  /**
   * Capacity 12 matches the twelve entries added in the static block below; keys are R.layout ids
   * and values are the private indices above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Every layout registered here needs a matching case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup; an index with no case would fall through the switch and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chart_view, LAYOUT_ACTIVITYCHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_battery, LAYOUT_FRAGMENTDASHBOARDBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_photovoltaic, LAYOUT_FRAGMENTDASHBOARDPHOTOVOLTAIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_state_graph, LAYOUT_FRAGMENTSTATEGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_section, LAYOUT_ITEMDEVICESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_measured_value, LAYOUT_ITEMMEASUREDVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_content, LAYOUT_LAYOUTLOADCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_missing_dependency, LAYOUT_LAYOUTMISSINGDEPENDENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dependency, LAYOUT_VIEWDEPENDENCY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId, for example one belonging to a dependency library, yields 0, and the
    // method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is compared against the expected string below; a null tag throws a
      // RuntimeException before any case is examined.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag. For example, R.layout.item_device maps to index 6 and
      // needs the tag "layout/item_device_0" to build ItemDeviceBindingImpl; any other non-null
      // tag throws IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHARTVIEW: {
          if ("layout/activity_chart_view_0".equals(tag)) {
            return new ActivityChartViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chart_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDBATTERY: {
          if ("layout/fragment_dashboard_battery_0".equals(tag)) {
            return new FragmentDashboardBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDPHOTOVOLTAIC: {
          if ("layout/fragment_dashboard_photovoltaic_0".equals(tag)) {
            return new FragmentDashboardPhotovoltaicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_photovoltaic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICES: {
          if ("layout/fragment_devices_0".equals(tag)) {
            return new FragmentDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATEGRAPH: {
          if ("layout/fragment_state_graph_0".equals(tag)) {
            return new FragmentStateGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_state_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEINFO: {
          if ("layout/item_device_info_0".equals(tag)) {
            return new ItemDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESECTION: {
          if ("layout/item_device_section_0".equals(tag)) {
            return new ItemDeviceSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEASUREDVALUE: {
          if ("layout/item_measured_value_0".equals(tag)) {
            return new ItemMeasuredValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_measured_value is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADCONTENT: {
          if ("layout/layout_load_content_0".equals(tag)) {
            return new LayoutLoadContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_load_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMISSINGDEPENDENCY: {
          if ("layout/layout_missing_dependency_0".equals(tag)) {
            return new LayoutMissingDependencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_missing_dependency is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEPENDENCY: {
          if ("layout/view_dependency_0".equals(tag)) {
            return new ViewDependencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dependency is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked for null; no case constructs a
    // binding, so this overload returns null for every input that does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags map to 0, the same value returned for a tag that is not among the twelve keys in
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Accessing InnerLayoutIdLookup here triggers its static initialiser on first use, so the
    // HashMap is filled only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing. For example, "layout/view_dependency_0" returns
    // R.layout.view_dependency, while "layout/view_dependency_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name registered for localId, for example 6 gives "model"; ids outside 0
    // to 8 give null because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the base-adapters mapper from the data-binding
    // library and the mapper of another adapter package. A new list and new mapper instances are
    // created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.bralatix.adapter.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 8 mirror the constants in BR, so a BR id can be turned back into its property
     * name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "alwaysVisible");
      sKeys.put(3, "eventHandler");
      sKeys.put(4, "hint");
      sKeys.put(5, "missingDependencyViewModel");
      sKeys.put(6, "model");
      sKeys.put(7, "state");
      sKeys.put(8, "value");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings, the same ones checked in getDataBinder, and values are the
     * R.layout ids, making this the inverse of the tag check there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_chart_view_0", R.layout.activity_chart_view);
      sKeys.put("layout/fragment_dashboard_battery_0", R.layout.fragment_dashboard_battery);
      sKeys.put("layout/fragment_dashboard_photovoltaic_0", R.layout.fragment_dashboard_photovoltaic);
      sKeys.put("layout/fragment_devices_0", R.layout.fragment_devices);
      sKeys.put("layout/fragment_state_graph_0", R.layout.fragment_state_graph);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_device_info_0", R.layout.item_device_info);
      sKeys.put("layout/item_device_section_0", R.layout.item_device_section);
      sKeys.put("layout/item_measured_value_0", R.layout.item_measured_value);
      sKeys.put("layout/layout_load_content_0", R.layout.layout_load_content);
      sKeys.put("layout/layout_missing_dependency_0", R.layout.layout_missing_dependency);
      sKeys.put("layout/view_dependency_0", R.layout.view_dependency);
    }
  }
}
