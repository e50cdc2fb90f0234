/*
 * Finds a view by id under the root view of whatever holds it and casts it to the requested class.
 * The object's other methods and the top-level functions all delegate to findView, so every lookup
 * follows the same rules.
 */
package views

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 按 id 查找控件。source 可以是 View、ViewHolder、ViewBinding、Activity、Fragment 或 Dialog；
 * 找不到或类型不符时抛出异常。
 */
object ViewFinder {

    fun <T : View> findView(source: Any, id: Int, clazz: Class<T>): T {
        // A Fragment without a view throws from requireView, and a Dialog without a window fails
        // on the non-null assertion.
        val root = when (source) {
            is View -> source
            is RecyclerView.ViewHolder -> source.itemView
            is ViewBinding -> source.root
            is Activity -> source.window.decorView
            is Fragment -> source.requireView()
            is Dialog -> source.window!!.decorView
            else -> throw IllegalArgumentException("Cannot find views in ${source.javaClass.name}")
        }
        val view = root.findViewById<View>(id) ?: throw NoSuchElementException("No view with id $id")
        // clazz.cast throws ClassCastException when the found view is not a T, for example a
        // TextView requested as ImageView.
        return clazz.cast(view)!!
    }

    // 以下名称都是 findView 的别名

    fun <T : View> find(source: Any, id: Int, clazz: Class<T>): T = findView(source, id, clazz)

    fun <T : View> getView(source: Any, id: Int, clazz: Class<T>): T = findView(source, id, clazz)

    fun <T : View> findById(source: Any, id: Int, clazz: Class<T>): T = findView(source, id, clazz)
}

fun <T : View> findView(source: Any, id: Int, clazz: Class<T>): T = ViewFinder.findView(source, id, clazz)

/**
 * Runs the same lookup as findView on every call; no result is kept between calls.
 */
fun <T : View> findViewByIdCached(source: Any, id: Int, clazz: Class<T>): T = ViewFinder.findView(source, id, clazz)

fun <T : View> View.findView(id: Int, clazz: Class<T>): T = ViewFinder.findView(this, id, clazz)

/**
 * The reified T supplies the class, so callers write find<TextView>(id).
 */
inline fun <reified T : View> View.find(id: Int): T = ViewFinder.findView(this, id, T::class.java)
