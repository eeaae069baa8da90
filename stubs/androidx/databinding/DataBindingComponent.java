// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates per app (it would list the app's binding adapters; this app has none).
package androidx.databinding;

public interface DataBindingComponent {
}
