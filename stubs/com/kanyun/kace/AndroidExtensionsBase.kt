// Stand-in for the Kace runtime (com.kanyun.kace, not served here): the cached view lookup that
// classes implementing AndroidExtensionsBase answer, usually by delegating to AndroidExtensionsImpl.
package com.kanyun.kace

import android.view.View

interface AndroidExtensionsBase {

    /** The view with [id] under [owner]'s content, looked up once and then served from a cache. */
    fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T
}
