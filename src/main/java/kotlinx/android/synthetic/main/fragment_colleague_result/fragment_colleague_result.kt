// The accessors the kotlin-android-extensions plugin generated for layout fragment_colleague_result (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_colleague_result

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The Group with id group_recommend in this activity's content. */
val Activity.group_recommend: Group
    get() = findViewById(R.id.group_recommend)

/** The Group with id group_recommend in this fragment's view. */
val Fragment.group_recommend: Group
    get() = requireView().findViewById(R.id.group_recommend)

/** The RecyclerView with id rv_recommend in this activity's content. */
val Activity.rv_recommend: RecyclerView
    get() = findViewById(R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view. */
val Fragment.rv_recommend: RecyclerView
    get() = requireView().findViewById(R.id.rv_recommend)

/** The RecyclerView with id rv_result in this activity's content. */
val Activity.rv_result: RecyclerView
    get() = findViewById(R.id.rv_result)

/** The RecyclerView with id rv_result in this fragment's view. */
val Fragment.rv_result: RecyclerView
    get() = requireView().findViewById(R.id.rv_result)

/** The SmartRefreshLayout with id srf_result in this activity's content. */
val Activity.srf_result: SmartRefreshLayout
    get() = findViewById(R.id.srf_result)

/** The SmartRefreshLayout with id srf_result in this fragment's view. */
val Fragment.srf_result: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_result)

/** The TextView with id tv_count in this activity's content. */
val Activity.tv_count: TextView
    get() = findViewById(R.id.tv_count)

/** The TextView with id tv_count in this fragment's view. */
val Fragment.tv_count: TextView
    get() = requireView().findViewById(R.id.tv_count)
