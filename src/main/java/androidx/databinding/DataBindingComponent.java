package androidx.databinding;

/**
 * All binding adapters of the app are static, so the component has no getters.
 */
public interface DataBindingComponent {
}
