// The accessors the kotlin-android-extensions plugin generated for layout fragment_rich_editor (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The BottomToolbar with id bottom_toolbar in this activity's content. */
val Activity.bottom_toolbar: BottomToolbar
    get() = findViewById(R.id.bottom_toolbar)

/** The BottomToolbar with id bottom_toolbar in this fragment's view. */
val Fragment.bottom_toolbar: BottomToolbar
    get() = requireView().findViewById(R.id.bottom_toolbar)

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The ImageButton with id ibt_back in this activity's content. */
val Activity.ibt_back: ImageButton
    get() = findViewById(R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view. */
val Fragment.ibt_back: ImageButton
    get() = requireView().findViewById(R.id.ibt_back)

/** The RichEditor with id ret_content in this activity's content. */
val Activity.ret_content: RichEditor
    get() = findViewById(R.id.ret_content)

/** The RichEditor with id ret_content in this fragment's view. */
val Fragment.ret_content: RichEditor
    get() = requireView().findViewById(R.id.ret_content)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
