package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name; Android's data binding processor
 * would generate it. It hands each layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gardatra.depressiondetection.DataBinderMapperImpl());
    }
}
