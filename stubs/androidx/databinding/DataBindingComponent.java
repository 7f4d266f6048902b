// Stands in for the androidx.databinding.DataBindingComponent that the data-binding compiler generates (no
// such build here): the app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
