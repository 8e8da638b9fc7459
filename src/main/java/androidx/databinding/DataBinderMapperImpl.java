package androidx.databinding;

/**
 * The app-wide mapper the data-binding compiler writes in an app; DataBindingUtil loads it by this
 * name. It merges the app module's mapper (which adds the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenletia.ycfy.DataBinderMapperImpl());
    }
}
