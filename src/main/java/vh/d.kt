package vh

interface d : kotlin.reflect.KDeclarationContainer {
    /**
     * s_2 bases equals and hashCode on the Class returned here.
     */
    fun e(): Class<*>
}
