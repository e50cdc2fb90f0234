/*
 * Builds SharedPrefs key strings that embed the stored userId, so each user keeps separate values.
 */
package app.file

import app.util2.SharedPrefs

class SpKeys {
    companion object {
        fun companyIdKey() = "${SharedPrefs.getStringOrInt("userId")}_SP_COMPANY_ID"
        fun orgIdKey() = "${SharedPrefs.getStringOrInt("userId")}_SP_ORG_ID"

        /**
         * orgId further splits these timestamp keys per organisation.
         */
        fun infoUncompleteTimeKey(
            orgId: String
        ) = "SP_INFO_UNCOMPLETE_TIME_${SharedPrefs.getStringOrInt("userId")}_${orgId}"

        fun ssuUncompleteTimeKey(
            orgId: String
        ) = "SP_SSU_UNCOMPLETE_TIME_${SharedPrefs.getStringOrInt("userId")}_${orgId}"
    }
}
