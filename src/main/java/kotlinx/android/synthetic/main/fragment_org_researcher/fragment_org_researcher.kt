// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_researcher
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_researcher

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_device_major in this activity's content, or null if it has none. */
val Activity.cl_device_major
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_device_major)

/** The ConstraintLayout with id cl_device_major in this fragment's view; null while the fragment has no view. */
val Fragment.cl_device_major
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_device_major)

/** The ConstraintLayout with id cl_device_researcher in this activity's content, or null if it has none. */
val Activity.cl_device_researcher
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_device_researcher)

/** The ConstraintLayout with id cl_device_researcher in this fragment's view; null while the fragment has no view. */
val Fragment.cl_device_researcher
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_device_researcher)

/** The ConstraintLayout with id cl_medicine_major in this activity's content, or null if it has none. */
val Activity.cl_medicine_major
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_medicine_major)

/** The ConstraintLayout with id cl_medicine_major in this fragment's view; null while the fragment has no view. */
val Fragment.cl_medicine_major
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_medicine_major)

/** The ConstraintLayout with id cl_medicine_researcher in this activity's content, or null if it has none. */
val Activity.cl_medicine_researcher
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_medicine_researcher)

/** The ConstraintLayout with id cl_medicine_researcher in this fragment's view; null while the fragment has no view. */
val Fragment.cl_medicine_researcher
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_medicine_researcher)

/** The ImageView with id iv_device_researcher in this activity's content, or null if it has none. */
val Activity.iv_device_researcher
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_device_researcher)

/** The ImageView with id iv_device_researcher in this fragment's view; null while the fragment has no view. */
val Fragment.iv_device_researcher
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_device_researcher)

/** The ImageView with id iv_medicine_researcher in this activity's content, or null if it has none. */
val Activity.iv_medicine_researcher
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_medicine_researcher)

/** The ImageView with id iv_medicine_researcher in this fragment's view; null while the fragment has no view. */
val Fragment.iv_medicine_researcher
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_medicine_researcher)

/** The RecyclerView with id rv_device_major in this activity's content, or null if it has none. */
val Activity.rv_device_major
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_device_major)

/** The RecyclerView with id rv_device_major in this fragment's view; null while the fragment has no view. */
val Fragment.rv_device_major
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_device_major)

/** The RecyclerView with id rv_device_researcher in this activity's content, or null if it has none. */
val Activity.rv_device_researcher
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_device_researcher)

/** The RecyclerView with id rv_device_researcher in this fragment's view; null while the fragment has no view. */
val Fragment.rv_device_researcher
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_device_researcher)

/** The RecyclerView with id rv_medicine_major in this activity's content, or null if it has none. */
val Activity.rv_medicine_major
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_medicine_major)

/** The RecyclerView with id rv_medicine_major in this fragment's view; null while the fragment has no view. */
val Fragment.rv_medicine_major
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_medicine_major)

/** The RecyclerView with id rv_medicine_researcher in this activity's content, or null if it has none. */
val Activity.rv_medicine_researcher
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_medicine_researcher)

/** The RecyclerView with id rv_medicine_researcher in this fragment's view; null while the fragment has no view. */
val Fragment.rv_medicine_researcher
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_medicine_researcher)

/** The TextView with id tv_device_major_more in this activity's content, or null if it has none. */
val Activity.tv_device_major_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_major_more)

/** The TextView with id tv_device_major_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_device_major_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_major_more)

/** The TextView with id tv_device_major_title in this activity's content, or null if it has none. */
val Activity.tv_device_major_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_major_title)

/** The TextView with id tv_device_major_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_device_major_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_major_title)

/** The TextView with id tv_device_researcher_more in this activity's content, or null if it has none. */
val Activity.tv_device_researcher_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_researcher_more)

/** The TextView with id tv_device_researcher_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_device_researcher_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_researcher_more)

/** The TextView with id tv_device_researcher_title in this activity's content, or null if it has none. */
val Activity.tv_device_researcher_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_researcher_title)

/** The TextView with id tv_device_researcher_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_device_researcher_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_researcher_title)

/** The TextView with id tv_medicine_major_more in this activity's content, or null if it has none. */
val Activity.tv_medicine_major_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_major_more)

/** The TextView with id tv_medicine_major_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_medicine_major_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_major_more)

/** The TextView with id tv_medicine_major_title in this activity's content, or null if it has none. */
val Activity.tv_medicine_major_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_major_title)

/** The TextView with id tv_medicine_major_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_medicine_major_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_major_title)

/** The TextView with id tv_medicine_researcher_more in this activity's content, or null if it has none. */
val Activity.tv_medicine_researcher_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_researcher_more)

/** The TextView with id tv_medicine_researcher_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_medicine_researcher_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_researcher_more)

/** The TextView with id tv_medicine_researcher_title in this activity's content, or null if it has none. */
val Activity.tv_medicine_researcher_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_researcher_title)

/** The TextView with id tv_medicine_researcher_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_medicine_researcher_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_researcher_title)
