// The accessors the kotlin-android-extensions plugin generated for layout fragment_doc_detail (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_doc_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.noober.background.view.BLTextView
import com.sollanix.application.R

/** The ConstraintLayout with id cl_doc_bottom in this activity's content. */
val Activity.cl_doc_bottom: ConstraintLayout
    get() = findViewById(R.id.cl_doc_bottom)

/** The ConstraintLayout with id cl_doc_bottom in this fragment's view. */
val Fragment.cl_doc_bottom: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_doc_bottom)

/** The ImageView with id iv_doc_mark in this activity's content. */
val Activity.iv_doc_mark: ImageView
    get() = findViewById(R.id.iv_doc_mark)

/** The ImageView with id iv_doc_mark in this fragment's view. */
val Fragment.iv_doc_mark: ImageView
    get() = requireView().findViewById(R.id.iv_doc_mark)

/** The ImageView with id iv_doc_score in this activity's content. */
val Activity.iv_doc_score: ImageView
    get() = findViewById(R.id.iv_doc_score)

/** The ImageView with id iv_doc_score in this fragment's view. */
val Fragment.iv_doc_score: ImageView
    get() = requireView().findViewById(R.id.iv_doc_score)

/** The ImageView with id iv_doc_share in this activity's content. */
val Activity.iv_doc_share: ImageView
    get() = findViewById(R.id.iv_doc_share)

/** The ImageView with id iv_doc_share in this fragment's view. */
val Fragment.iv_doc_share: ImageView
    get() = requireView().findViewById(R.id.iv_doc_share)

/** The ImageView with id iv_doc_zan in this activity's content. */
val Activity.iv_doc_zan: ImageView
    get() = findViewById(R.id.iv_doc_zan)

/** The ImageView with id iv_doc_zan in this fragment's view. */
val Fragment.iv_doc_zan: ImageView
    get() = requireView().findViewById(R.id.iv_doc_zan)

/** The ImageView with id iv_more in this activity's content. */
val Activity.iv_more: ImageView
    get() = findViewById(R.id.iv_more)

/** The ImageView with id iv_more in this fragment's view. */
val Fragment.iv_more: ImageView
    get() = requireView().findViewById(R.id.iv_more)

/** The LinearLayout with id ll_content in this activity's content. */
val Activity.ll_content: LinearLayout
    get() = findViewById(R.id.ll_content)

/** The LinearLayout with id ll_content in this fragment's view. */
val Fragment.ll_content: LinearLayout
    get() = requireView().findViewById(R.id.ll_content)

/** The BLTextView with id tv_doc_download in this activity's content. */
val Activity.tv_doc_download: BLTextView
    get() = findViewById(R.id.tv_doc_download)

/** The BLTextView with id tv_doc_download in this fragment's view. */
val Fragment.tv_doc_download: BLTextView
    get() = requireView().findViewById(R.id.tv_doc_download)

/** The TextView with id tv_doc_mark in this activity's content. */
val Activity.tv_doc_mark: TextView
    get() = findViewById(R.id.tv_doc_mark)

/** The TextView with id tv_doc_mark in this fragment's view. */
val Fragment.tv_doc_mark: TextView
    get() = requireView().findViewById(R.id.tv_doc_mark)

/** The TextView with id tv_doc_score in this activity's content. */
val Activity.tv_doc_score: TextView
    get() = findViewById(R.id.tv_doc_score)

/** The TextView with id tv_doc_score in this fragment's view. */
val Fragment.tv_doc_score: TextView
    get() = requireView().findViewById(R.id.tv_doc_score)

/** The TextView with id tv_doc_share in this activity's content. */
val Activity.tv_doc_share: TextView
    get() = findViewById(R.id.tv_doc_share)

/** The TextView with id tv_doc_share in this fragment's view. */
val Fragment.tv_doc_share: TextView
    get() = requireView().findViewById(R.id.tv_doc_share)

/** The TextView with id tv_doc_zan in this activity's content. */
val Activity.tv_doc_zan: TextView
    get() = findViewById(R.id.tv_doc_zan)

/** The TextView with id tv_doc_zan in this fragment's view. */
val Fragment.tv_doc_zan: TextView
    get() = requireView().findViewById(R.id.tv_doc_zan)
