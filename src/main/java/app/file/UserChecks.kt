package app.file

import app.util2.SharedPrefs

class UserChecks {
    
    companion object UserMatcher {
        fun matchesUserId(otherUserId: String?): Boolean {
            val currentUserId = SharedPrefs.getStringOrInt("userId")
            // Returns false when no user id is stored, even if otherUserId is also null.
            return currentUserId?.let { it == otherUserId } ?: false
        }

        /** The checks themselves, for callers that reach them as `UserChecks.instance`. */
        val instance: UserMatcher
            get() = this

        /** Whether [userId] is the signed-in user; the same test as [matchesUserId]. */
        fun isCurrentUser(userId: String?): Boolean = matchesUserId(userId)

        /** Whether [userId] is the signed-in user; the same test as [matchesUserId]. */
        fun isSelf(userId: String?): Boolean = matchesUserId(userId)

        /** Whether the signed-in user created the content whose creator is [creatorId]. */
        fun isCreator(creatorId: String?): Boolean = matchesUserId(creatorId)

        /** Whether [entityId] is the signed-in user's own id. */
        fun isValid(entityId: String?): Boolean = matchesUserId(entityId)
    }
}
