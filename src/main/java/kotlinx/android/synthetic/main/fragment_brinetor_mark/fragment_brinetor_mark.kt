// The accessors the kotlin-android-extensions plugin generated for layout fragment_brinetor_mark (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_brinetor_mark

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The RecyclerView with id rv_brinetor_mark in this activity's content. */
val Activity.rv_brinetor_mark: RecyclerView
    get() = findViewById(R.id.rv_brinetor_mark)

/** The RecyclerView with id rv_brinetor_mark in this fragment's view. */
val Fragment.rv_brinetor_mark: RecyclerView
    get() = requireView().findViewById(R.id.rv_brinetor_mark)

/** The SmartRefreshLayout with id srf_brinetor_mark in this activity's content. */
val Activity.srf_brinetor_mark: SmartRefreshLayout
    get() = findViewById(R.id.srf_brinetor_mark)

/** The SmartRefreshLayout with id srf_brinetor_mark in this fragment's view. */
val Fragment.srf_brinetor_mark: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_brinetor_mark)
