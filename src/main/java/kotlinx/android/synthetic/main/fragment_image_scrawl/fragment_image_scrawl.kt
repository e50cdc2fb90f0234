// The accessors the kotlin-android-extensions plugin generated for layout fragment_image_scrawl (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_image_scrawl

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.sollanix.application.R

/** The Button with id bt_publish in this activity's content. */
val Activity.bt_publish: Button
    get() = findViewById(R.id.bt_publish)

/** The Button with id bt_publish in this fragment's view. */
val Fragment.bt_publish: Button
    get() = requireView().findViewById(R.id.bt_publish)

/** The ImageView with id drawBoardView in this activity's content. */
val Activity.drawBoardView: ImageView
    get() = findViewById(R.id.drawBoardView)

/** The ImageView with id drawBoardView in this fragment's view. */
val Fragment.drawBoardView: ImageView
    get() = requireView().findViewById(R.id.drawBoardView)

/** The ImageView with id iv_redo in this activity's content. */
val Activity.iv_redo: ImageView
    get() = findViewById(R.id.iv_redo)

/** The ImageView with id iv_redo in this fragment's view. */
val Fragment.iv_redo: ImageView
    get() = requireView().findViewById(R.id.iv_redo)

/** The ImageView with id iv_tool in this activity's content. */
val Activity.iv_tool: ImageView
    get() = findViewById(R.id.iv_tool)

/** The ImageView with id iv_tool in this fragment's view. */
val Fragment.iv_tool: ImageView
    get() = requireView().findViewById(R.id.iv_tool)

/** The ImageView with id iv_undo in this activity's content. */
val Activity.iv_undo: ImageView
    get() = findViewById(R.id.iv_undo)

/** The ImageView with id iv_undo in this fragment's view. */
val Fragment.iv_undo: ImageView
    get() = requireView().findViewById(R.id.iv_undo)

/** The SeekBar with id seek_bar in this activity's content. */
val Activity.seek_bar: SeekBar
    get() = findViewById(R.id.seek_bar)

/** The SeekBar with id seek_bar in this fragment's view. */
val Fragment.seek_bar: SeekBar
    get() = requireView().findViewById(R.id.seek_bar)

/** The View with id v_color_black in this activity's content. */
val Activity.v_color_black: View
    get() = findViewById(R.id.v_color_black)

/** The View with id v_color_black in this fragment's view. */
val Fragment.v_color_black: View
    get() = requireView().findViewById(R.id.v_color_black)

/** The View with id v_color_blue in this activity's content. */
val Activity.v_color_blue: View
    get() = findViewById(R.id.v_color_blue)

/** The View with id v_color_blue in this fragment's view. */
val Fragment.v_color_blue: View
    get() = requireView().findViewById(R.id.v_color_blue)

/** The View with id v_color_red in this activity's content. */
val Activity.v_color_red: View
    get() = findViewById(R.id.v_color_red)

/** The View with id v_color_red in this fragment's view. */
val Fragment.v_color_red: View
    get() = requireView().findViewById(R.id.v_color_red)

/** The View with id v_color_white in this activity's content. */
val Activity.v_color_white: View
    get() = findViewById(R.id.v_color_white)

/** The View with id v_color_white in this fragment's view. */
val Fragment.v_color_white: View
    get() = requireView().findViewById(R.id.v_color_white)

/** The View with id v_color_yellow in this activity's content. */
val Activity.v_color_yellow: View
    get() = findViewById(R.id.v_color_yellow)

/** The View with id v_color_yellow in this fragment's view. */
val Fragment.v_color_yellow: View
    get() = requireView().findViewById(R.id.v_color_yellow)
