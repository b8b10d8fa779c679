// Stand-in for the data binding runtime (androidx.databinding), which is not served here:
// the component that generated bindings may be handed. The app defines no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
