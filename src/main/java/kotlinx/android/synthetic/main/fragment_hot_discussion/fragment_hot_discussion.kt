// The accessors the kotlin-android-extensions plugin generated for layout fragment_hot_discussion (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_hot_discussion

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The ConstraintLayout with id cl_vote in this activity's content. */
val Activity.cl_vote: ConstraintLayout
    get() = findViewById(R.id.cl_vote)

/** The ConstraintLayout with id cl_vote in this fragment's view. */
val Fragment.cl_vote: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_vote)

/** The RecyclerView with id rv_discuss in this activity's content. */
val Activity.rv_discuss: RecyclerView
    get() = findViewById(R.id.rv_discuss)

/** The RecyclerView with id rv_discuss in this fragment's view. */
val Fragment.rv_discuss: RecyclerView
    get() = requireView().findViewById(R.id.rv_discuss)

/** The RecyclerView with id rv_discuss_type in this activity's content. */
val Activity.rv_discuss_type: RecyclerView
    get() = findViewById(R.id.rv_discuss_type)

/** The RecyclerView with id rv_discuss_type in this fragment's view. */
val Fragment.rv_discuss_type: RecyclerView
    get() = requireView().findViewById(R.id.rv_discuss_type)

/** The RecyclerView with id rv_vote in this activity's content. */
val Activity.rv_vote: RecyclerView
    get() = findViewById(R.id.rv_vote)

/** The RecyclerView with id rv_vote in this fragment's view. */
val Fragment.rv_vote: RecyclerView
    get() = requireView().findViewById(R.id.rv_vote)

/** The TextView with id tv_vote in this activity's content. */
val Activity.tv_vote: TextView
    get() = findViewById(R.id.tv_vote)

/** The TextView with id tv_vote in this fragment's view. */
val Fragment.tv_vote: TextView
    get() = requireView().findViewById(R.id.tv_vote)

/** The TextView with id tv_vote_tip in this activity's content. */
val Activity.tv_vote_tip: TextView
    get() = findViewById(R.id.tv_vote_tip)

/** The TextView with id tv_vote_tip in this fragment's view. */
val Fragment.tv_vote_tip: TextView
    get() = requireView().findViewById(R.id.tv_vote_tip)

/** The TextView with id tv_vote_title in this activity's content. */
val Activity.tv_vote_title: TextView
    get() = findViewById(R.id.tv_vote_title)

/** The TextView with id tv_vote_title in this fragment's view. */
val Fragment.tv_vote_title: TextView
    get() = requireView().findViewById(R.id.tv_vote_title)
