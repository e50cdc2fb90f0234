// The accessors the kotlin-android-extensions plugin generated for layout fragment_message_home
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_message_home

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageView with id iv_more in this activity's content, or null if it has none. */
val Activity.iv_more
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_more)

/** The ImageView with id iv_more in this fragment's view; null while the fragment has no view. */
val Fragment.iv_more
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_more)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The RecyclerView with id rv_message_type in this activity's content, or null if it has none. */
val Activity.rv_message_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_message_type)

/** The RecyclerView with id rv_message_type in this fragment's view; null while the fragment has no view. */
val Fragment.rv_message_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_message_type)

/** The TextView with id tv_collect_count in this activity's content, or null if it has none. */
val Activity.tv_collect_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_collect_count)

/** The TextView with id tv_collect_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_collect_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_collect_count)

/** The TextView with id tv_collect_redCircle in this activity's content, or null if it has none. */
val Activity.tv_collect_redCircle
    get() = SyntheticViews.find<TextView>(this, R.id.tv_collect_redCircle)

/** The TextView with id tv_collect_redCircle in this fragment's view; null while the fragment has no view. */
val Fragment.tv_collect_redCircle
    get() = SyntheticViews.find<TextView>(this, R.id.tv_collect_redCircle)

/** The TextView with id tv_comment_count in this activity's content, or null if it has none. */
val Activity.tv_comment_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_comment_count)

/** The TextView with id tv_comment_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_comment_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_comment_count)

/** The TextView with id tv_comment_redCircle in this activity's content, or null if it has none. */
val Activity.tv_comment_redCircle
    get() = SyntheticViews.find<TextView>(this, R.id.tv_comment_redCircle)

/** The TextView with id tv_comment_redCircle in this fragment's view; null while the fragment has no view. */
val Fragment.tv_comment_redCircle
    get() = SyntheticViews.find<TextView>(this, R.id.tv_comment_redCircle)

/** The TextView with id tv_like_count in this activity's content, or null if it has none. */
val Activity.tv_like_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_like_count)

/** The TextView with id tv_like_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_like_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_like_count)

/** The TextView with id tv_like_redCircle in this activity's content, or null if it has none. */
val Activity.tv_like_redCircle
    get() = SyntheticViews.find<TextView>(this, R.id.tv_like_redCircle)

/** The TextView with id tv_like_redCircle in this fragment's view; null while the fragment has no view. */
val Fragment.tv_like_redCircle
    get() = SyntheticViews.find<TextView>(this, R.id.tv_like_redCircle)

/** The View with id v_collect_bg in this activity's content, or null if it has none. */
val Activity.v_collect_bg
    get() = SyntheticViews.find<View>(this, R.id.v_collect_bg)

/** The View with id v_collect_bg in this fragment's view; null while the fragment has no view. */
val Fragment.v_collect_bg
    get() = SyntheticViews.find<View>(this, R.id.v_collect_bg)

/** The View with id v_comment_bg in this activity's content, or null if it has none. */
val Activity.v_comment_bg
    get() = SyntheticViews.find<View>(this, R.id.v_comment_bg)

/** The View with id v_comment_bg in this fragment's view; null while the fragment has no view. */
val Fragment.v_comment_bg
    get() = SyntheticViews.find<View>(this, R.id.v_comment_bg)

/** The View with id v_like_bg in this activity's content, or null if it has none. */
val Activity.v_like_bg
    get() = SyntheticViews.find<View>(this, R.id.v_like_bg)

/** The View with id v_like_bg in this fragment's view; null while the fragment has no view. */
val Fragment.v_like_bg
    get() = SyntheticViews.find<View>(this, R.id.v_like_bg)
