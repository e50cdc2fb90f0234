package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on first use. It starts from the app module's mapper;
 * MergedDataBinderMapper then adds the mappers each of them lists in collectDependencies, so the
 * application module's 80 layouts and the library mappers are all reached from here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sollanix.main.DataBinderMapperImpl());
  }
}
