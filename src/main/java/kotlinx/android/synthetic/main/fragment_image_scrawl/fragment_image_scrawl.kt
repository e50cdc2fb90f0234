// The accessors the kotlin-android-extensions plugin generated for layout fragment_image_scrawl
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_image_scrawl

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.galromex.draw.DrawBoardView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_publish in this activity's content, or null if it has none. */
val Activity.bt_publish
    get() = SyntheticViews.find<Button>(this, R.id.bt_publish)

/** The Button with id bt_publish in this fragment's view; null while the fragment has no view. */
val Fragment.bt_publish
    get() = SyntheticViews.find<Button>(this, R.id.bt_publish)

/** The DrawBoardView with id drawBoardView in this activity's content, or null if it has none. */
val Activity.drawBoardView
    get() = SyntheticViews.find<DrawBoardView>(this, R.id.drawBoardView)

/** The DrawBoardView with id drawBoardView in this fragment's view; null while the fragment has no view. */
val Fragment.drawBoardView
    get() = SyntheticViews.find<DrawBoardView>(this, R.id.drawBoardView)

/** The ImageView with id iv_redo in this activity's content, or null if it has none. */
val Activity.iv_redo
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_redo)

/** The ImageView with id iv_redo in this fragment's view; null while the fragment has no view. */
val Fragment.iv_redo
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_redo)

/** The ImageView with id iv_tool in this activity's content, or null if it has none. */
val Activity.iv_tool
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tool)

/** The ImageView with id iv_tool in this fragment's view; null while the fragment has no view. */
val Fragment.iv_tool
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tool)

/** The ImageView with id iv_undo in this activity's content, or null if it has none. */
val Activity.iv_undo
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_undo)

/** The ImageView with id iv_undo in this fragment's view; null while the fragment has no view. */
val Fragment.iv_undo
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_undo)

/** The SeekBar with id seek_bar in this activity's content, or null if it has none. */
val Activity.seek_bar
    get() = SyntheticViews.find<SeekBar>(this, R.id.seek_bar)

/** The SeekBar with id seek_bar in this fragment's view; null while the fragment has no view. */
val Fragment.seek_bar
    get() = SyntheticViews.find<SeekBar>(this, R.id.seek_bar)

/** The View with id v_color_black in this activity's content, or null if it has none. */
val Activity.v_color_black
    get() = SyntheticViews.find<View>(this, R.id.v_color_black)

/** The View with id v_color_black in this fragment's view; null while the fragment has no view. */
val Fragment.v_color_black
    get() = SyntheticViews.find<View>(this, R.id.v_color_black)

/** The View with id v_color_blue in this activity's content, or null if it has none. */
val Activity.v_color_blue
    get() = SyntheticViews.find<View>(this, R.id.v_color_blue)

/** The View with id v_color_blue in this fragment's view; null while the fragment has no view. */
val Fragment.v_color_blue
    get() = SyntheticViews.find<View>(this, R.id.v_color_blue)

/** The View with id v_color_red in this activity's content, or null if it has none. */
val Activity.v_color_red
    get() = SyntheticViews.find<View>(this, R.id.v_color_red)

/** The View with id v_color_red in this fragment's view; null while the fragment has no view. */
val Fragment.v_color_red
    get() = SyntheticViews.find<View>(this, R.id.v_color_red)

/** The View with id v_color_white in this activity's content, or null if it has none. */
val Activity.v_color_white
    get() = SyntheticViews.find<View>(this, R.id.v_color_white)

/** The View with id v_color_white in this fragment's view; null while the fragment has no view. */
val Fragment.v_color_white
    get() = SyntheticViews.find<View>(this, R.id.v_color_white)

/** The View with id v_color_yellow in this activity's content, or null if it has none. */
val Activity.v_color_yellow
    get() = SyntheticViews.find<View>(this, R.id.v_color_yellow)

/** The View with id v_color_yellow in this fragment's view; null while the fragment has no view. */
val Fragment.v_color_yellow
    get() = SyntheticViews.find<View>(this, R.id.v_color_yellow)
