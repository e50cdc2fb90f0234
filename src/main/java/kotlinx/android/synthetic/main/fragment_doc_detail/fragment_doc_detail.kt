// The accessors the kotlin-android-extensions plugin generated for layout fragment_doc_detail
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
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
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_doc_bottom in this activity's content, or null if it has none. */
val Activity.cl_doc_bottom
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_doc_bottom)

/** The ConstraintLayout with id cl_doc_bottom in this fragment's view; null while the fragment has no view. */
val Fragment.cl_doc_bottom
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_doc_bottom)

/** The ImageView with id iv_doc_mark in this activity's content, or null if it has none. */
val Activity.iv_doc_mark
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_mark)

/** The ImageView with id iv_doc_mark in this fragment's view; null while the fragment has no view. */
val Fragment.iv_doc_mark
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_mark)

/** The ImageView with id iv_doc_score in this activity's content, or null if it has none. */
val Activity.iv_doc_score
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_score)

/** The ImageView with id iv_doc_score in this fragment's view; null while the fragment has no view. */
val Fragment.iv_doc_score
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_score)

/** The ImageView with id iv_doc_share in this activity's content, or null if it has none. */
val Activity.iv_doc_share
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_share)

/** The ImageView with id iv_doc_share in this fragment's view; null while the fragment has no view. */
val Fragment.iv_doc_share
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_share)

/** The ImageView with id iv_doc_zan in this activity's content, or null if it has none. */
val Activity.iv_doc_zan
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_zan)

/** The ImageView with id iv_doc_zan in this fragment's view; null while the fragment has no view. */
val Fragment.iv_doc_zan
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_doc_zan)

/** The ImageView with id iv_more in this activity's content, or null if it has none. */
val Activity.iv_more
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_more)

/** The ImageView with id iv_more in this fragment's view; null while the fragment has no view. */
val Fragment.iv_more
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_more)

/** The LinearLayout with id ll_content in this activity's content, or null if it has none. */
val Activity.ll_content
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content)

/** The LinearLayout with id ll_content in this fragment's view; null while the fragment has no view. */
val Fragment.ll_content
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content)

/** The BLTextView with id tv_doc_download in this activity's content, or null if it has none. */
val Activity.tv_doc_download
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_doc_download)

/** The BLTextView with id tv_doc_download in this fragment's view; null while the fragment has no view. */
val Fragment.tv_doc_download
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_doc_download)

/** The TextView with id tv_doc_mark in this activity's content, or null if it has none. */
val Activity.tv_doc_mark
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_mark)

/** The TextView with id tv_doc_mark in this fragment's view; null while the fragment has no view. */
val Fragment.tv_doc_mark
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_mark)

/** The TextView with id tv_doc_score in this activity's content, or null if it has none. */
val Activity.tv_doc_score
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_score)

/** The TextView with id tv_doc_score in this fragment's view; null while the fragment has no view. */
val Fragment.tv_doc_score
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_score)

/** The TextView with id tv_doc_share in this activity's content, or null if it has none. */
val Activity.tv_doc_share
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_share)

/** The TextView with id tv_doc_share in this fragment's view; null while the fragment has no view. */
val Fragment.tv_doc_share
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_share)

/** The TextView with id tv_doc_zan in this activity's content, or null if it has none. */
val Activity.tv_doc_zan
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_zan)

/** The TextView with id tv_doc_zan in this fragment's view; null while the fragment has no view. */
val Fragment.tv_doc_zan
    get() = SyntheticViews.find<TextView>(this, R.id.tv_doc_zan)
