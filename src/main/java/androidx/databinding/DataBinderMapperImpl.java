package androidx.databinding;

// Written by the data binding compiler in a Gradle build: DataBindingUtil creates this class and
// asks it for every binding. It hands the app's layouts to the app's own mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.volumebooster.DataBinderMapperImpl());
  }
}
