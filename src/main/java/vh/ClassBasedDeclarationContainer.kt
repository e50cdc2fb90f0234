package vh

interface ClassBasedDeclarationContainer : kotlin.reflect.KDeclarationContainer {
    /**
     * PackageReference bases equals and hashCode on the Class returned here.
     */
    fun jClass(): Class<*>
}
