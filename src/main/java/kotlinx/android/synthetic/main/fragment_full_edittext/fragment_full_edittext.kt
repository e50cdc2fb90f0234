// The accessors the kotlin-android-extensions plugin generated for layout fragment_full_edittext
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_full_edittext

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.noober.background.view.BLButton
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The BLButton with id bt_save in this activity's content, or null if it has none. */
val Activity.bt_save
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_save)

/** The BLButton with id bt_save in this fragment's view; null while the fragment has no view. */
val Fragment.bt_save
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_save)

/** The EditText with id edittext in this activity's content, or null if it has none. */
val Activity.edittext
    get() = SyntheticViews.find<EditText>(this, R.id.edittext)

/** The EditText with id edittext in this fragment's view; null while the fragment has no view. */
val Fragment.edittext
    get() = SyntheticViews.find<EditText>(this, R.id.edittext)

/** The TextView with id tv_num in this activity's content, or null if it has none. */
val Activity.tv_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_num)

/** The TextView with id tv_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_num)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
