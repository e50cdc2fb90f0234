package androidx.databinding;

/**
 * The component the bindings get their binding adapters from. Every adapter of this app is a
 * static method (@JvmStatic in an object), so the component supplies no adapter instances.
 */
public interface DataBindingComponent {
}
