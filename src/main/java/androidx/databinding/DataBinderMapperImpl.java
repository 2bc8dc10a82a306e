package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (what the binding compiler generates for the
 * app): it merges the app's mapper and, through it, the base adapters' one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The app's own mapper is the only one added here; this class adds no other mapper itself.
    addMapper(new de.calrorix.merchant.DataBinderMapperImpl());
  }
}
