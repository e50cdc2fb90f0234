// The accessors the kotlin-android-extensions plugin generated for layout fragment_brinetor_list (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_brinetor_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The ImageView with id iv_mark in this activity's content. */
val Activity.iv_mark: ImageView
    get() = findViewById(R.id.iv_mark)

/** The ImageView with id iv_mark in this fragment's view. */
val Fragment.iv_mark: ImageView
    get() = requireView().findViewById(R.id.iv_mark)

/** The RecyclerView with id rv_brinetor_list in this activity's content. */
val Activity.rv_brinetor_list: RecyclerView
    get() = findViewById(R.id.rv_brinetor_list)

/** The RecyclerView with id rv_brinetor_list in this fragment's view. */
val Fragment.rv_brinetor_list: RecyclerView
    get() = requireView().findViewById(R.id.rv_brinetor_list)

/** The SmartRefreshLayout with id srf_brinetor in this activity's content. */
val Activity.srf_brinetor: SmartRefreshLayout
    get() = findViewById(R.id.srf_brinetor)

/** The SmartRefreshLayout with id srf_brinetor in this fragment's view. */
val Fragment.srf_brinetor: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_brinetor)

/** The BLTextView with id tv_brinetor_search in this activity's content. */
val Activity.tv_brinetor_search: BLTextView
    get() = findViewById(R.id.tv_brinetor_search)

/** The BLTextView with id tv_brinetor_search in this fragment's view. */
val Fragment.tv_brinetor_search: BLTextView
    get() = requireView().findViewById(R.id.tv_brinetor_search)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
