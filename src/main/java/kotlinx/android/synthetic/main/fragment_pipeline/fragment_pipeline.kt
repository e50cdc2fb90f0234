// The accessors the kotlin-android-extensions plugin generated for layout fragment_pipeline (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_pipeline

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The RecyclerView with id rv_pipeline in this activity's content. */
val Activity.rv_pipeline: RecyclerView
    get() = findViewById(R.id.rv_pipeline)

/** The RecyclerView with id rv_pipeline in this fragment's view. */
val Fragment.rv_pipeline: RecyclerView
    get() = requireView().findViewById(R.id.rv_pipeline)

/** The SmartRefreshLayout with id srf_pipeline in this activity's content. */
val Activity.srf_pipeline: SmartRefreshLayout
    get() = findViewById(R.id.srf_pipeline)

/** The SmartRefreshLayout with id srf_pipeline in this fragment's view. */
val Fragment.srf_pipeline: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_pipeline)

/** The BLTextView with id tv_add in this activity's content. */
val Activity.tv_add: BLTextView
    get() = findViewById(R.id.tv_add)

/** The BLTextView with id tv_add in this fragment's view. */
val Fragment.tv_add: BLTextView
    get() = requireView().findViewById(R.id.tv_add)
