package app.util2

/**
 * Marks a fragment field that [FragmentArgsInjector] fills from the fragment's arguments, under
 * the key [value]; an empty value means the field's own name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldAlias(val value: String = "")
