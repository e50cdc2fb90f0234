// The accessors the kotlin-android-extensions plugin generated for layout fragment_msg_tip_set (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_msg_tip_set

import android.app.Activity
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.sollanix.application.R

/** The Switch with id switch_activity in this activity's content. */
val Activity.switch_activity: Switch
    get() = findViewById(R.id.switch_activity)

/** The Switch with id switch_activity in this fragment's view. */
val Fragment.switch_activity: Switch
    get() = requireView().findViewById(R.id.switch_activity)

/** The Switch with id switch_answer in this activity's content. */
val Activity.switch_answer: Switch
    get() = findViewById(R.id.switch_answer)

/** The Switch with id switch_answer in this fragment's view. */
val Fragment.switch_answer: Switch
    get() = requireView().findViewById(R.id.switch_answer)

/** The Switch with id switch_collect in this activity's content. */
val Activity.switch_collect: Switch
    get() = findViewById(R.id.switch_collect)

/** The Switch with id switch_collect in this fragment's view. */
val Fragment.switch_collect: Switch
    get() = requireView().findViewById(R.id.switch_collect)

/** The Switch with id switch_comment in this activity's content. */
val Activity.switch_comment: Switch
    get() = findViewById(R.id.switch_comment)

/** The Switch with id switch_comment in this fragment's view. */
val Fragment.switch_comment: Switch
    get() = requireView().findViewById(R.id.switch_comment)

/** The Switch with id switch_manager in this activity's content. */
val Activity.switch_manager: Switch
    get() = findViewById(R.id.switch_manager)

/** The Switch with id switch_manager in this fragment's view. */
val Fragment.switch_manager: Switch
    get() = requireView().findViewById(R.id.switch_manager)

/** The Switch with id switch_praise in this activity's content. */
val Activity.switch_praise: Switch
    get() = findViewById(R.id.switch_praise)

/** The Switch with id switch_praise in this fragment's view. */
val Fragment.switch_praise: Switch
    get() = requireView().findViewById(R.id.switch_praise)
