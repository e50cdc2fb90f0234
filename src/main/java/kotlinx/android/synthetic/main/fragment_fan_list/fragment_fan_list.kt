// The accessors the kotlin-android-extensions plugin generated for layout fragment_fan_list (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_fan_list

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv_fan in this activity's content. */
val Activity.rv_fan: RecyclerView
    get() = findViewById(R.id.rv_fan)

/** The RecyclerView with id rv_fan in this fragment's view. */
val Fragment.rv_fan: RecyclerView
    get() = requireView().findViewById(R.id.rv_fan)

/** The TextView with id tv_fan_count in this activity's content. */
val Activity.tv_fan_count: TextView
    get() = findViewById(R.id.tv_fan_count)

/** The TextView with id tv_fan_count in this fragment's view. */
val Fragment.tv_fan_count: TextView
    get() = requireView().findViewById(R.id.tv_fan_count)
