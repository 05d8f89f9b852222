/*
 * The app-level mapper DataBindingUtil creates at start: it merges the ladder module's mapper
 * (which brings in the base adapters' mapper).
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fennonex.ladder_module.DataBinderMapperImpl());
    }
}
