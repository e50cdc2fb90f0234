// The accessors the kotlin-android-extensions plugin generated for layout fragment_college_edit
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_college_edit

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.view.CountEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The TextView with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<TextView>(this, R.id.bt_right)

/** The TextView with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<TextView>(this, R.id.bt_right)

/** The CountEditText with id et_classification_other in this activity's content, or null if it has none. */
val Activity.et_classification_other
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_classification_other)

/** The CountEditText with id et_classification_other in this fragment's view; null while the fragment has no view. */
val Fragment.et_classification_other
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_classification_other)

/** The CountEditText with id et_course_name in this activity's content, or null if it has none. */
val Activity.et_course_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_course_name)

/** The CountEditText with id et_course_name in this fragment's view; null while the fragment has no view. */
val Fragment.et_course_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_course_name)

/** The CountEditText with id et_target_crowd in this activity's content, or null if it has none. */
val Activity.et_target_crowd
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_target_crowd)

/** The CountEditText with id et_target_crowd in this fragment's view; null while the fragment has no view. */
val Fragment.et_target_crowd
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_target_crowd)

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageView with id iv_cover in this activity's content, or null if it has none. */
val Activity.iv_cover
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_cover)

/** The ImageView with id iv_cover in this fragment's view; null while the fragment has no view. */
val Fragment.iv_cover
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_cover)

/** The ImageView with id iv_delete_cover in this activity's content, or null if it has none. */
val Activity.iv_delete_cover
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_delete_cover)

/** The ImageView with id iv_delete_cover in this fragment's view; null while the fragment has no view. */
val Fragment.iv_delete_cover
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_delete_cover)

/** The ImageView with id iv_introduce_edit in this activity's content, or null if it has none. */
val Activity.iv_introduce_edit
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_introduce_edit)

/** The ImageView with id iv_introduce_edit in this fragment's view; null while the fragment has no view. */
val Fragment.iv_introduce_edit
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_introduce_edit)

/** The ImageView with id iv_testPlay_tip in this activity's content, or null if it has none. */
val Activity.iv_testPlay_tip
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_testPlay_tip)

/** The ImageView with id iv_testPlay_tip in this fragment's view; null while the fragment has no view. */
val Fragment.iv_testPlay_tip
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_testPlay_tip)

/** The CheckBox with id rb_testPlay_five in this activity's content, or null if it has none. */
val Activity.rb_testPlay_five
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_five)

/** The CheckBox with id rb_testPlay_five in this fragment's view; null while the fragment has no view. */
val Fragment.rb_testPlay_five
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_five)

/** The CheckBox with id rb_testPlay_no in this activity's content, or null if it has none. */
val Activity.rb_testPlay_no
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_no)

/** The CheckBox with id rb_testPlay_no in this fragment's view; null while the fragment has no view. */
val Fragment.rb_testPlay_no
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_no)

/** The CheckBox with id rb_testPlay_one in this activity's content, or null if it has none. */
val Activity.rb_testPlay_one
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_one)

/** The CheckBox with id rb_testPlay_one in this fragment's view; null while the fragment has no view. */
val Fragment.rb_testPlay_one
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_one)

/** The CheckBox with id rb_testPlay_three in this activity's content, or null if it has none. */
val Activity.rb_testPlay_three
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_three)

/** The CheckBox with id rb_testPlay_three in this fragment's view; null while the fragment has no view. */
val Fragment.rb_testPlay_three
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_testPlay_three)

/** The RecyclerView with id rv_lecture in this activity's content, or null if it has none. */
val Activity.rv_lecture
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_lecture)

/** The RecyclerView with id rv_lecture in this fragment's view; null while the fragment has no view. */
val Fragment.rv_lecture
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_lecture)

/** The TextView with id tv_add_lecture in this activity's content, or null if it has none. */
val Activity.tv_add_lecture
    get() = SyntheticViews.find<TextView>(this, R.id.tv_add_lecture)

/** The TextView with id tv_add_lecture in this fragment's view; null while the fragment has no view. */
val Fragment.tv_add_lecture
    get() = SyntheticViews.find<TextView>(this, R.id.tv_add_lecture)

/** The TextView with id tv_classification in this activity's content, or null if it has none. */
val Activity.tv_classification
    get() = SyntheticViews.find<TextView>(this, R.id.tv_classification)

/** The TextView with id tv_classification in this fragment's view; null while the fragment has no view. */
val Fragment.tv_classification
    get() = SyntheticViews.find<TextView>(this, R.id.tv_classification)

/** The TextView with id tv_introduce in this activity's content, or null if it has none. */
val Activity.tv_introduce
    get() = SyntheticViews.find<TextView>(this, R.id.tv_introduce)

/** The TextView with id tv_introduce in this fragment's view; null while the fragment has no view. */
val Fragment.tv_introduce
    get() = SyntheticViews.find<TextView>(this, R.id.tv_introduce)

/** The TextView with id tv_material in this activity's content, or null if it has none. */
val Activity.tv_material
    get() = SyntheticViews.find<TextView>(this, R.id.tv_material)

/** The TextView with id tv_material in this fragment's view; null while the fragment has no view. */
val Fragment.tv_material
    get() = SyntheticViews.find<TextView>(this, R.id.tv_material)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title_classification in this activity's content, or null if it has none. */
val Activity.tv_title_classification
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_classification)

/** The TextView with id tv_title_classification in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_classification
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_classification)

/** The TextView with id tv_title_cover in this activity's content, or null if it has none. */
val Activity.tv_title_cover
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_cover)

/** The TextView with id tv_title_cover in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_cover
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_cover)

/** The TextView with id tv_title_name in this activity's content, or null if it has none. */
val Activity.tv_title_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_name)

/** The TextView with id tv_title_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_name)

/** The TextView with id tv_title_testPlay in this activity's content, or null if it has none. */
val Activity.tv_title_testPlay
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_testPlay)

/** The TextView with id tv_title_testPlay in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_testPlay
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_testPlay)

/** The TextView with id tv_video in this activity's content, or null if it has none. */
val Activity.tv_video
    get() = SyntheticViews.find<TextView>(this, R.id.tv_video)

/** The TextView with id tv_video in this fragment's view; null while the fragment has no view. */
val Fragment.tv_video
    get() = SyntheticViews.find<TextView>(this, R.id.tv_video)
