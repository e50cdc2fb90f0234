// Stand-in for the Kace runtime (com.kanyun.kace, not served here): the view cache behind
// findViewByIdCached for Activities, Fragments, Dialogs and Views.
package com.kanyun.kace

import android.app.Activity
import android.app.Dialog
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Keeps the views found under one owner by id. The cache is dropped whenever the owner's content
 * view is a different one than before (a Fragment whose view was recreated, an Activity that set a
 * new content view), so it never hands out views of a destroyed hierarchy.
 */
class AndroidExtensionsImpl : AndroidExtensions {

    private val cache = SparseArray<View>()
    private var cachedRoot: View? = null

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T {
        val root = rootOf(owner)
            ?: throw IllegalStateException("${owner.javaClass.name} has no view yet for id $id")
        if (root !== cachedRoot) {
            cache.clear()
            cachedRoot = root
        }
        val view = cache.get(id) ?: root.findViewById<View>(id)?.also { cache.put(id, it) }
            ?: throw NullPointerException("No view with id $id in ${owner.javaClass.name}")
        return viewClass.cast(view)!!
    }

    private fun rootOf(owner: AndroidExtensionsBase): View? = when (owner) {
        is Fragment -> owner.view
        is Activity -> owner.findViewById<ViewGroup>(android.R.id.content)?.let { it.getChildAt(0) ?: it }
        is Dialog -> owner.window?.decorView
        is View -> owner
        else -> null
    }
}
