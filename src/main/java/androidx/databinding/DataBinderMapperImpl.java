/*
 * Root binding mapper that, when built, registers the splash module's mapper so layout lookups
 * also reach that module's bindings.
 */
package androidx.databinding;

/**
 * The app's root mapper, loaded by DataBindingUtil. The app module's mapper brings in the mappers
 * of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gallalor.splash.DataBinderMapperImpl());
  }
}
