/*
 * Extends KType with a way to get the matching Java reflection Type.
 */
package vh

import java.lang.reflect.Type

interface KTypeBase : kotlin.reflect.KType {
    fun javaType(): Type
}
