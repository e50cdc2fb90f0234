package app.util2

/**
 * Marks a fragment field that [FragmentArgsInjector] fills from the fragment's arguments like
 * [FieldAlias], and also keeps across recreation: its value is saved with the fragment's state
 * and put back when the fragment is attached again. The key is [value], or the field's own name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SaveField(val value: String = "")
