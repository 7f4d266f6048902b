// Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates for
// the app (no such build here): it lists the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melvarel.pdfviewer.pdfreader.DataBinderMapperImpl());
    }
}
