// The accessors the kotlin-android-extensions plugin generated for layout fragment_admin_msg (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_admin_msg

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The View with id ib_more in this activity's content. */
val Activity.ib_more: View
    get() = findViewById(R.id.ib_more)

/** The View with id ib_more in this fragment's view. */
val Fragment.ib_more: View
    get() = requireView().findViewById(R.id.ib_more)

/** The RecyclerView with id rv_admin_msg in this activity's content. */
val Activity.rv_admin_msg: RecyclerView
    get() = findViewById(R.id.rv_admin_msg)

/** The RecyclerView with id rv_admin_msg in this fragment's view. */
val Fragment.rv_admin_msg: RecyclerView
    get() = requireView().findViewById(R.id.rv_admin_msg)

/** The SmartRefreshLayout with id smartRefreshLayout in this activity's content. */
val Activity.smartRefreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.smartRefreshLayout)

/** The SmartRefreshLayout with id smartRefreshLayout in this fragment's view. */
val Fragment.smartRefreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.smartRefreshLayout)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
