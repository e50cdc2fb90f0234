// Stand-in for the JPush Android client (not served here; JPush's push server cannot be reached):
// the outcome of an alias operation, matched to its request by sequence.
package cn.jpush.android.api

class JPushMessage(
    val sequence: Int,
    val alias: String?,
    /** 0 on success. */
    val errorCode: Int
) {
    override fun toString(): String = "JPushMessage{sequence=$sequence, alias='$alias', errorCode=$errorCode}"
}
