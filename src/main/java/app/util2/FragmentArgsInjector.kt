/*
 * Copies Bundle values into fields that carry FieldAlias or SaveField, using reflection. The key
 * is the annotation value, or the field name when that value is empty. injectArguments binds the
 * fragment arguments first and then binds the saved-state bundle, so a saved SaveField value
 * overrides an argument stored under the same key. The provider registered with the saved-state
 * registry reads the fields when state is saved, so it stores their current values rather than the
 * injected ones.
 */
package app.util2

import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.lang.reflect.Field

/**
 * 自动注入Fragment上被标记的字段，注意：仅支持与arguments打交道的字段注入，其他具体用法请参照下例：
 *
 *
 *    <pre>
 *        class DemoFragment : BaseFragment<FragmentEventGroupBinding, BaseViewModel>() {
 *
 *              @FieldAlias(value = "fr") // 匹配arguments中指定的key，使用默认的时候，key为name
 *              private var fontIndex: Int = 1
 *      }
 *    </pre>
 */
object FragmentArgsInjector {
    /**
     * The registry holds one provider per key, so this key must not clash with any other provider
     * on the same fragment.
     */
    private const val SAVED_FIELDS_KEY = "app.util2.FragmentArgsInjector.savedFields"

    /**
     * 注入fragment当中的字段值
     */
    fun injectArguments(fragment: Fragment) {
        fragment.javaClass
        val arguments = fragment.arguments
        arguments?.let { bundle ->
            bindArguments(fragment, bundle)
        }
        // Restoring runs after the arguments are bound so that values saved before recreation
        // replace the original arguments.
        restoreSavedFields(fragment)
    }

    /**
     * Puts back the [SaveField] values saved with the fragment's state, and has the fragment's
     * saved-state registry save them again. The registry is restored before onAttach, where the
     * base fragments call [injectArguments].
     */
    private fun restoreSavedFields(fragment: Fragment) {
        val fields = fragment.javaClass.declaredFields.filter { it.isAnnotationPresent(SaveField::class.java) }
        // Fragments with no SaveField fields never touch the registry.
        if (fields.isEmpty()) return
        val registry = fragment.savedStateRegistry
        // The registry hands the restored bundle back only once; a later call for the same key
        // returns null.
        registry.consumeRestoredStateForKey(SAVED_FIELDS_KEY)?.let { saved ->
            bindArguments(fragment, saved)
        }
        // The check is needed because registering a key a second time throws
        // IllegalArgumentException, and injectArguments may run more than once on one fragment.
        if (registry.getSavedStateProvider(SAVED_FIELDS_KEY) == null) {
            registry.registerSavedStateProvider(SAVED_FIELDS_KEY) {
                bundleOf(*fields.map { field ->
                    field.isAccessible = true
                    // These keys are built the same way as in bindArguments, so saved values come
                    // back to the same fields; bundleOf accepts only types a Bundle can hold.
                    keyOf(field, field.getAnnotation(SaveField::class.java)!!.value) to field.get(fragment)
                }.toTypedArray())
            }
        }
    }

    /**
     * For example, FieldAlias("fr") gives the key "fr", while an empty alias on fontIndex gives
     * "fontIndex".
     */
    private fun keyOf(field: Field, alias: String): String =
        if (TextUtils.isEmpty(alias)) field.name else alias

    /**
     * Only fields declared on the target's own class are scanned, not inherited ones. When a field
     * has both annotations, the FieldAlias value wins.
     */
    fun bindArguments(target: Any, bundle: Bundle) {
        val clazz: Class<*> = target.javaClass
        val fields: Array<Field> = clazz.declaredFields
        // 遍历Fragment当中的所有的字段
        for (field in fields) {
            // 仅对包含FieldAlias或SaveField的字段做自动注入
            val alias = field.getAnnotation(FieldAlias::class.java)?.value
                ?: field.getAnnotation(SaveField::class.java)?.value
                ?: continue
            val key = keyOf(field, alias)
            // A missing key leaves the field at its current value.
            if (!bundle.containsKey(key)) {
                continue
            }
            val type = field.getType()
            // Primitive fields use the typed getters. A nullable Kotlin type such as Int? is
            // java.lang.Integer, so it goes to getSerializable. If the stored value has a
            // different type, a typed getter returns its default, so an Int field whose key holds
            // "5" receives 0.
            val result: Any? = when (type) {
                Boolean::class.javaPrimitiveType -> {
                    bundle.getBoolean(key, false)
                }

                Int::class.javaPrimitiveType -> {
                    bundle.getInt(key, 0)
                }

                Long::class.javaPrimitiveType -> {
                    bundle.getLong(key, 0)
                }

                String::class.java -> {
                    bundle.getString(key)
                }

                Double::class.javaPrimitiveType -> {
                    bundle.getDouble(key, 0.0)
                }

                Byte::class.javaPrimitiveType -> {
                    bundle.getByte(key, 0)
                }

                Char::class.javaPrimitiveType -> {
                    bundle.getChar(key, '\u0000')
                }

                Float::class.javaPrimitiveType -> {
                    bundle.getFloat(key, 0.toFloat())
                }

                null -> {
                    bundle.getParcelable(key)
                }

                else -> {
                    bundle.getSerializable(key)
                }
            }
            // A null read, such as a stored null String, leaves the field unchanged.
            if (result == null) {
                continue
            }
            field.isAccessible = true
            try {
                // Only IllegalAccessException is caught. A value whose type doesn't fit the field
                // makes set throw IllegalArgumentException, which propagates to the caller.
                field.set(target, result)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            field.isAccessible = false
        }
    }
}
