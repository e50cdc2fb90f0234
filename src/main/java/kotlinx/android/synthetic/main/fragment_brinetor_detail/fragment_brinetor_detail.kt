// The accessors the kotlin-android-extensions plugin generated for layout fragment_brinetor_detail
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_brinetor_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ImageView with id iv_mark in this activity's content, or null if it has none. */
val Activity.iv_mark
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_mark)

/** The ImageView with id iv_mark in this fragment's view; null while the fragment has no view. */
val Fragment.iv_mark
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_mark)

/** The RecyclerView with id rv_detail in this activity's content, or null if it has none. */
val Activity.rv_detail
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_detail)

/** The RecyclerView with id rv_detail in this fragment's view; null while the fragment has no view. */
val Fragment.rv_detail
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_detail)

/** The TextView with id tv_name in this activity's content, or null if it has none. */
val Activity.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_name_english in this activity's content, or null if it has none. */
val Activity.tv_name_english
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name_english)

/** The TextView with id tv_name_english in this fragment's view; null while the fragment has no view. */
val Fragment.tv_name_english
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name_english)
