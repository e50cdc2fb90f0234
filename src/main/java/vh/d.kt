package vh

interface d : ci.f_2 {
    /**
     * s_2 bases equals and hashCode on the Class returned here.
     */
    fun e(): Class<*>
}
