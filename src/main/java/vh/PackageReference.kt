package vh

class PackageReference(jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {
    @JvmField
    val jClass: Class<*> = jClass

    @JvmField
    val moduleName: String = moduleName

    override fun jClass(): Class<*> {
        return jClass
    }

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw UnsupportedOperationException("Kotlin reflection is not available")

    /**
     * Only the class is compared. The module name is ignored, so the same class under two module
     * names is equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PackageReference && jClass() == other.jClass()
    }

    override fun hashCode(): Int {
        return jClass().hashCode()
    }

    override fun toString(): String {
        return jClass().toString() + " (Kotlin reflection is not available)"
    }
}
