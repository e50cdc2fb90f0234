// The accessors the kotlin-android-extensions plugin generated for layout fragment_college_edit (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_college_edit

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.view.CountEditText

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The CountEditText with id et_classification_other in this activity's content. */
val Activity.et_classification_other: CountEditText
    get() = findViewById(R.id.et_classification_other)

/** The CountEditText with id et_classification_other in this fragment's view. */
val Fragment.et_classification_other: CountEditText
    get() = requireView().findViewById(R.id.et_classification_other)

/** The CountEditText with id et_course_name in this activity's content. */
val Activity.et_course_name: CountEditText
    get() = findViewById(R.id.et_course_name)

/** The CountEditText with id et_course_name in this fragment's view. */
val Fragment.et_course_name: CountEditText
    get() = requireView().findViewById(R.id.et_course_name)

/** The CountEditText with id et_target_crowd in this activity's content. */
val Activity.et_target_crowd: CountEditText
    get() = findViewById(R.id.et_target_crowd)

/** The CountEditText with id et_target_crowd in this fragment's view. */
val Fragment.et_target_crowd: CountEditText
    get() = requireView().findViewById(R.id.et_target_crowd)

/** The ImageButton with id ibt_back in this activity's content. */
val Activity.ibt_back: ImageButton
    get() = findViewById(R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view. */
val Fragment.ibt_back: ImageButton
    get() = requireView().findViewById(R.id.ibt_back)

/** The ImageView with id iv_cover in this activity's content. */
val Activity.iv_cover: ImageView
    get() = findViewById(R.id.iv_cover)

/** The ImageView with id iv_cover in this fragment's view. */
val Fragment.iv_cover: ImageView
    get() = requireView().findViewById(R.id.iv_cover)

/** The ImageView with id iv_delete_cover in this activity's content. */
val Activity.iv_delete_cover: ImageView
    get() = findViewById(R.id.iv_delete_cover)

/** The ImageView with id iv_delete_cover in this fragment's view. */
val Fragment.iv_delete_cover: ImageView
    get() = requireView().findViewById(R.id.iv_delete_cover)

/** The ImageView with id iv_introduce_edit in this activity's content. */
val Activity.iv_introduce_edit: ImageView
    get() = findViewById(R.id.iv_introduce_edit)

/** The ImageView with id iv_introduce_edit in this fragment's view. */
val Fragment.iv_introduce_edit: ImageView
    get() = requireView().findViewById(R.id.iv_introduce_edit)

/** The ImageView with id iv_testPlay_tip in this activity's content. */
val Activity.iv_testPlay_tip: ImageView
    get() = findViewById(R.id.iv_testPlay_tip)

/** The ImageView with id iv_testPlay_tip in this fragment's view. */
val Fragment.iv_testPlay_tip: ImageView
    get() = requireView().findViewById(R.id.iv_testPlay_tip)

/** The CheckBox with id rb_testPlay_five in this activity's content. */
val Activity.rb_testPlay_five: CheckBox
    get() = findViewById(R.id.rb_testPlay_five)

/** The CheckBox with id rb_testPlay_five in this fragment's view. */
val Fragment.rb_testPlay_five: CheckBox
    get() = requireView().findViewById(R.id.rb_testPlay_five)

/** The CheckBox with id rb_testPlay_no in this activity's content. */
val Activity.rb_testPlay_no: CheckBox
    get() = findViewById(R.id.rb_testPlay_no)

/** The CheckBox with id rb_testPlay_no in this fragment's view. */
val Fragment.rb_testPlay_no: CheckBox
    get() = requireView().findViewById(R.id.rb_testPlay_no)

/** The CheckBox with id rb_testPlay_one in this activity's content. */
val Activity.rb_testPlay_one: CheckBox
    get() = findViewById(R.id.rb_testPlay_one)

/** The CheckBox with id rb_testPlay_one in this fragment's view. */
val Fragment.rb_testPlay_one: CheckBox
    get() = requireView().findViewById(R.id.rb_testPlay_one)

/** The CheckBox with id rb_testPlay_three in this activity's content. */
val Activity.rb_testPlay_three: CheckBox
    get() = findViewById(R.id.rb_testPlay_three)

/** The CheckBox with id rb_testPlay_three in this fragment's view. */
val Fragment.rb_testPlay_three: CheckBox
    get() = requireView().findViewById(R.id.rb_testPlay_three)

/** The RecyclerView with id rv_lecture in this activity's content. */
val Activity.rv_lecture: RecyclerView
    get() = findViewById(R.id.rv_lecture)

/** The RecyclerView with id rv_lecture in this fragment's view. */
val Fragment.rv_lecture: RecyclerView
    get() = requireView().findViewById(R.id.rv_lecture)

/** The TextView with id tv_add_lecture in this activity's content. */
val Activity.tv_add_lecture: TextView
    get() = findViewById(R.id.tv_add_lecture)

/** The TextView with id tv_add_lecture in this fragment's view. */
val Fragment.tv_add_lecture: TextView
    get() = requireView().findViewById(R.id.tv_add_lecture)

/** The TextView with id tv_classification in this activity's content. */
val Activity.tv_classification: TextView
    get() = findViewById(R.id.tv_classification)

/** The TextView with id tv_classification in this fragment's view. */
val Fragment.tv_classification: TextView
    get() = requireView().findViewById(R.id.tv_classification)

/** The TextView with id tv_introduce in this activity's content. */
val Activity.tv_introduce: TextView
    get() = findViewById(R.id.tv_introduce)

/** The TextView with id tv_introduce in this fragment's view. */
val Fragment.tv_introduce: TextView
    get() = requireView().findViewById(R.id.tv_introduce)

/** The TextView with id tv_material in this activity's content. */
val Activity.tv_material: TextView
    get() = findViewById(R.id.tv_material)

/** The TextView with id tv_material in this fragment's view. */
val Fragment.tv_material: TextView
    get() = requireView().findViewById(R.id.tv_material)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)

/** The TextView with id tv_title_classification in this activity's content. */
val Activity.tv_title_classification: TextView
    get() = findViewById(R.id.tv_title_classification)

/** The TextView with id tv_title_classification in this fragment's view. */
val Fragment.tv_title_classification: TextView
    get() = requireView().findViewById(R.id.tv_title_classification)

/** The TextView with id tv_title_cover in this activity's content. */
val Activity.tv_title_cover: TextView
    get() = findViewById(R.id.tv_title_cover)

/** The TextView with id tv_title_cover in this fragment's view. */
val Fragment.tv_title_cover: TextView
    get() = requireView().findViewById(R.id.tv_title_cover)

/** The TextView with id tv_title_name in this activity's content. */
val Activity.tv_title_name: TextView
    get() = findViewById(R.id.tv_title_name)

/** The TextView with id tv_title_name in this fragment's view. */
val Fragment.tv_title_name: TextView
    get() = requireView().findViewById(R.id.tv_title_name)

/** The TextView with id tv_title_testPlay in this activity's content. */
val Activity.tv_title_testPlay: TextView
    get() = findViewById(R.id.tv_title_testPlay)

/** The TextView with id tv_title_testPlay in this fragment's view. */
val Fragment.tv_title_testPlay: TextView
    get() = requireView().findViewById(R.id.tv_title_testPlay)

/** The TextView with id tv_video in this activity's content. */
val Activity.tv_video: TextView
    get() = findViewById(R.id.tv_video)

/** The TextView with id tv_video in this fragment's view. */
val Fragment.tv_video: TextView
    get() = requireView().findViewById(R.id.tv_video)
