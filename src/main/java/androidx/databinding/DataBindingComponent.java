package androidx.databinding;

/**
 * The app's binding component (what the binding compiler generates): empty, as no binding adapter
 * of the app needs an instance.
 */
public interface DataBindingComponent {
}
