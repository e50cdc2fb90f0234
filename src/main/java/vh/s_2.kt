package vh

class s_2(jClass: Class<*>, moduleName: String) : d {
    @JvmField
    val a: Class<*> = jClass

    @JvmField
    val b: String = moduleName

    override fun e(): Class<*> {
        return a
    }

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw UnsupportedOperationException("Kotlin reflection is not available")

    /**
     * Only the class is compared. Module name b is ignored, so the same class under two module
     * names is equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is s_2 && e() == other.e()
    }

    override fun hashCode(): Int {
        return e().hashCode()
    }

    override fun toString(): String {
        return e().toString() + " (Kotlin reflection is not available)"
    }
}
