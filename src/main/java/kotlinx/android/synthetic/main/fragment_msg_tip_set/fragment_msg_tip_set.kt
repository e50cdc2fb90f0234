// The accessors the kotlin-android-extensions plugin generated for layout fragment_msg_tip_set
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_msg_tip_set

import android.app.Activity
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Switch with id switch_activity in this activity's content, or null if it has none. */
val Activity.switch_activity
    get() = SyntheticViews.find<Switch>(this, R.id.switch_activity)

/** The Switch with id switch_activity in this fragment's view; null while the fragment has no view. */
val Fragment.switch_activity
    get() = SyntheticViews.find<Switch>(this, R.id.switch_activity)

/** The Switch with id switch_answer in this activity's content, or null if it has none. */
val Activity.switch_answer
    get() = SyntheticViews.find<Switch>(this, R.id.switch_answer)

/** The Switch with id switch_answer in this fragment's view; null while the fragment has no view. */
val Fragment.switch_answer
    get() = SyntheticViews.find<Switch>(this, R.id.switch_answer)

/** The Switch with id switch_collect in this activity's content, or null if it has none. */
val Activity.switch_collect
    get() = SyntheticViews.find<Switch>(this, R.id.switch_collect)

/** The Switch with id switch_collect in this fragment's view; null while the fragment has no view. */
val Fragment.switch_collect
    get() = SyntheticViews.find<Switch>(this, R.id.switch_collect)

/** The Switch with id switch_comment in this activity's content, or null if it has none. */
val Activity.switch_comment
    get() = SyntheticViews.find<Switch>(this, R.id.switch_comment)

/** The Switch with id switch_comment in this fragment's view; null while the fragment has no view. */
val Fragment.switch_comment
    get() = SyntheticViews.find<Switch>(this, R.id.switch_comment)

/** The Switch with id switch_manager in this activity's content, or null if it has none. */
val Activity.switch_manager
    get() = SyntheticViews.find<Switch>(this, R.id.switch_manager)

/** The Switch with id switch_manager in this fragment's view; null while the fragment has no view. */
val Fragment.switch_manager
    get() = SyntheticViews.find<Switch>(this, R.id.switch_manager)

/** The Switch with id switch_praise in this activity's content, or null if it has none. */
val Activity.switch_praise
    get() = SyntheticViews.find<Switch>(this, R.id.switch_praise)

/** The Switch with id switch_praise in this fragment's view; null while the fragment has no view. */
val Fragment.switch_praise
    get() = SyntheticViews.find<Switch>(this, R.id.switch_praise)
