package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name. It merges the app's mapper, which brings in the
 * mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new talvavo.ixvirel.de.ixvirel_talvavo_android.DataBinderMapperImpl());
  }
}
