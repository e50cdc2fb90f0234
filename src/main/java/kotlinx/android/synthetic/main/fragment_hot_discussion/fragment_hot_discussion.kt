// The accessors the kotlin-android-extensions plugin generated for layout fragment_hot_discussion
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_hot_discussion

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_vote in this activity's content, or null if it has none. */
val Activity.cl_vote
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_vote)

/** The ConstraintLayout with id cl_vote in this fragment's view; null while the fragment has no view. */
val Fragment.cl_vote
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_vote)

/** The RecyclerView with id rv_discuss in this activity's content, or null if it has none. */
val Activity.rv_discuss
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_discuss)

/** The RecyclerView with id rv_discuss in this fragment's view; null while the fragment has no view. */
val Fragment.rv_discuss
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_discuss)

/** The RecyclerView with id rv_discuss_type in this activity's content, or null if it has none. */
val Activity.rv_discuss_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_discuss_type)

/** The RecyclerView with id rv_discuss_type in this fragment's view; null while the fragment has no view. */
val Fragment.rv_discuss_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_discuss_type)

/** The RecyclerView with id rv_vote in this activity's content, or null if it has none. */
val Activity.rv_vote
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_vote)

/** The RecyclerView with id rv_vote in this fragment's view; null while the fragment has no view. */
val Fragment.rv_vote
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_vote)

/** The TextView with id tv_vote in this activity's content, or null if it has none. */
val Activity.tv_vote
    get() = SyntheticViews.find<TextView>(this, R.id.tv_vote)

/** The TextView with id tv_vote in this fragment's view; null while the fragment has no view. */
val Fragment.tv_vote
    get() = SyntheticViews.find<TextView>(this, R.id.tv_vote)

/** The TextView with id tv_vote_tip in this activity's content, or null if it has none. */
val Activity.tv_vote_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_vote_tip)

/** The TextView with id tv_vote_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_vote_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_vote_tip)

/** The TextView with id tv_vote_title in this activity's content, or null if it has none. */
val Activity.tv_vote_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_vote_title)

/** The TextView with id tv_vote_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_vote_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_vote_title)
