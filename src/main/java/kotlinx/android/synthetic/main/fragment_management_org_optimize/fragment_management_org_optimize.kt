// The accessors the kotlin-android-extensions plugin generated for layout fragment_management_org_optimize (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_management_org_optimize

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The View with id btv_remove in this activity's content. */
val Activity.btv_remove: View
    get() = findViewById(R.id.btv_remove)

/** The View with id btv_remove in this fragment's view. */
val Fragment.btv_remove: View
    get() = requireView().findViewById(R.id.btv_remove)

/** The View with id btv_sort in this activity's content. */
val Activity.btv_sort: View
    get() = findViewById(R.id.btv_sort)

/** The View with id btv_sort in this fragment's view. */
val Fragment.btv_sort: View
    get() = requireView().findViewById(R.id.btv_sort)

/** The CheckBox with id cb_select in this activity's content. */
val Activity.cb_select: CheckBox
    get() = findViewById(R.id.cb_select)

/** The CheckBox with id cb_select in this fragment's view. */
val Fragment.cb_select: CheckBox
    get() = requireView().findViewById(R.id.cb_select)

/** The RecyclerView with id rcv in this activity's content. */
val Activity.rcv: RecyclerView
    get() = findViewById(R.id.rcv)

/** The RecyclerView with id rcv in this fragment's view. */
val Fragment.rcv: RecyclerView
    get() = requireView().findViewById(R.id.rcv)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)

/** The TextView with id tv_top_content in this activity's content. */
val Activity.tv_top_content: TextView
    get() = findViewById(R.id.tv_top_content)

/** The TextView with id tv_top_content in this fragment's view. */
val Fragment.tv_top_content: TextView
    get() = requireView().findViewById(R.id.tv_top_content)
