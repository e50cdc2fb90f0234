// The accessors the kotlin-android-extensions plugin generated for layout fragment_blocked_smo (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_blocked_smo

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The RecyclerView with id rcv in this activity's content. */
val Activity.rcv: RecyclerView
    get() = findViewById(R.id.rcv)

/** The RecyclerView with id rcv in this fragment's view. */
val Fragment.rcv: RecyclerView
    get() = requireView().findViewById(R.id.rcv)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The TextView with id tv_state_title in this activity's content. */
val Activity.tv_state_title: TextView
    get() = findViewById(R.id.tv_state_title)

/** The TextView with id tv_state_title in this fragment's view. */
val Fragment.tv_state_title: TextView
    get() = requireView().findViewById(R.id.tv_state_title)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
