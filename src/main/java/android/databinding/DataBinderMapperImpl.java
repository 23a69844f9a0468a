// Stands in for code the data-binding compiler generates (the compiler does not run in this build).
package android.databinding;

/**
 * The mapper DataBindingUtil creates at start-up. It hands every layout lookup to the app's
 * mapper, which in turn brings in the base adapters mapper through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalterix.dravirex.DataBinderMapperImpl());
    }
}
