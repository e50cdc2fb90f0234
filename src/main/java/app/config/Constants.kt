package app.config

/**
 * Fixed lists the screens show.
 */
object Constants {

    /**
     * Record (study) type names indexed by their code, 1 药物 to 5 特医; index 0 stands for a
     * missing type and shows nothing.
     */
    @JvmField
    val RECORD_TYPE = arrayOf("", "药物", "器械", "体细胞", "干细胞", "特医")

    /** The chance filter chips: "全部" first, then each record type at the position of its code. */
    fun chanceTypes(): List<String> = listOf("全部") + RECORD_TYPE.drop(1)
}
