package vh

import java.lang.reflect.Type

interface n_2 : kotlin.reflect.KType {
    /**
     * Returns java.lang.reflect.Type, which may be a parameterized type, not only a Class.
     */
    fun c(): Type
}
