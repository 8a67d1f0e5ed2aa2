package androidx.databinding;

// Written by the data binding compiler in a Gradle build. The app declares no binding adapters
// that need a component, so it has no methods.
public interface DataBindingComponent {
}
