package app.file

import app.util2.SharedPrefs

class UserChecks {
    
    companion object UserMatcher {
        fun matchesUserId(otherUserId: String?): Boolean {
            val currentUserId = SharedPrefs.getStringOrInt("userId")
            // Returns false when no user id is stored, even if otherUserId is also null.
            return currentUserId?.let { it == otherUserId } ?: false
        }
    }
}
