/*
 * Holds process-wide session values as mutable companion-object fields that any code can read or
 * write: login and user details, a guide flag, and three string-keyed maps.
 */
package app.binding

import com.sollanix.application.bean.LikeResBean

class AppState {
    companion object {
        var showGuide = true
        var isLoggedIn = false
        var userId: String? = null
        var nickname: String? = null
        var phone: String? = null
        var isCertificated = false

        var likeStates = mutableMapOf<String, Boolean>()

        var likeResults = mutableMapOf<String, LikeResBean>()

        var extras = mutableMapOf<String, String>()
    }
}
