/*
 * The package-private constructor registers unnamed.LiveDataBinderMapper through the inherited
 * addMapper.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it merges the app's mapper with the mappers
 * that mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new unnamed.LiveDataBinderMapper());
  }
}
