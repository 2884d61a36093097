package androidx.databinding;

/**
 * Generated-code replacement: the mapper that DataBindingUtil loads, joining the app's mapper as
 * the data-binding compiler generates it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.drabenix.wawaji.WawajiDataBinderMapper());
  }
}
