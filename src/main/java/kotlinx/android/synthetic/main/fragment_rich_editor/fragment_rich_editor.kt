// The accessors the kotlin-android-extensions plugin generated for layout fragment_rich_editor
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_rich_editor

import android.app.Activity
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.richeditor.RichEditor
import com.sollanix.richeditor.view.BottomToolbar
import kotlinx.android.synthetic.main.SyntheticViews

/** The BottomToolbar with id bottom_toolbar in this activity's content, or null if it has none. */
val Activity.bottom_toolbar
    get() = SyntheticViews.find<BottomToolbar>(this, R.id.bottom_toolbar)

/** The BottomToolbar with id bottom_toolbar in this fragment's view; null while the fragment has no view. */
val Fragment.bottom_toolbar
    get() = SyntheticViews.find<BottomToolbar>(this, R.id.bottom_toolbar)

/** The Button with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The Button with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The RichEditor with id ret_content in this activity's content, or null if it has none. */
val Activity.ret_content
    get() = SyntheticViews.find<RichEditor>(this, R.id.ret_content)

/** The RichEditor with id ret_content in this fragment's view; null while the fragment has no view. */
val Fragment.ret_content
    get() = SyntheticViews.find<RichEditor>(this, R.id.ret_content)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
