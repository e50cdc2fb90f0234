// The accessors the kotlin-android-extensions plugin generated for layout fragment_message_home (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The ImageButton with id ibt_back in this activity's content. */
val Activity.ibt_back: ImageButton
    get() = findViewById(R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view. */
val Fragment.ibt_back: ImageButton
    get() = requireView().findViewById(R.id.ibt_back)

/** The ImageView with id iv_more in this activity's content. */
val Activity.iv_more: ImageView
    get() = findViewById(R.id.iv_more)

/** The ImageView with id iv_more in this fragment's view. */
val Fragment.iv_more: ImageView
    get() = requireView().findViewById(R.id.iv_more)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv_message_type in this activity's content. */
val Activity.rv_message_type: RecyclerView
    get() = findViewById(R.id.rv_message_type)

/** The RecyclerView with id rv_message_type in this fragment's view. */
val Fragment.rv_message_type: RecyclerView
    get() = requireView().findViewById(R.id.rv_message_type)

/** The TextView with id tv_collect_count in this activity's content. */
val Activity.tv_collect_count: TextView
    get() = findViewById(R.id.tv_collect_count)

/** The TextView with id tv_collect_count in this fragment's view. */
val Fragment.tv_collect_count: TextView
    get() = requireView().findViewById(R.id.tv_collect_count)

/** The TextView with id tv_collect_redCircle in this activity's content. */
val Activity.tv_collect_redCircle: TextView
    get() = findViewById(R.id.tv_collect_redCircle)

/** The TextView with id tv_collect_redCircle in this fragment's view. */
val Fragment.tv_collect_redCircle: TextView
    get() = requireView().findViewById(R.id.tv_collect_redCircle)

/** The TextView with id tv_comment_count in this activity's content. */
val Activity.tv_comment_count: TextView
    get() = findViewById(R.id.tv_comment_count)

/** The TextView with id tv_comment_count in this fragment's view. */
val Fragment.tv_comment_count: TextView
    get() = requireView().findViewById(R.id.tv_comment_count)

/** The TextView with id tv_comment_redCircle in this activity's content. */
val Activity.tv_comment_redCircle: TextView
    get() = findViewById(R.id.tv_comment_redCircle)

/** The TextView with id tv_comment_redCircle in this fragment's view. */
val Fragment.tv_comment_redCircle: TextView
    get() = requireView().findViewById(R.id.tv_comment_redCircle)

/** The TextView with id tv_like_count in this activity's content. */
val Activity.tv_like_count: TextView
    get() = findViewById(R.id.tv_like_count)

/** The TextView with id tv_like_count in this fragment's view. */
val Fragment.tv_like_count: TextView
    get() = requireView().findViewById(R.id.tv_like_count)

/** The TextView with id tv_like_redCircle in this activity's content. */
val Activity.tv_like_redCircle: TextView
    get() = findViewById(R.id.tv_like_redCircle)

/** The TextView with id tv_like_redCircle in this fragment's view. */
val Fragment.tv_like_redCircle: TextView
    get() = requireView().findViewById(R.id.tv_like_redCircle)

/** The View with id v_collect_bg in this activity's content. */
val Activity.v_collect_bg: View
    get() = findViewById(R.id.v_collect_bg)

/** The View with id v_collect_bg in this fragment's view. */
val Fragment.v_collect_bg: View
    get() = requireView().findViewById(R.id.v_collect_bg)

/** The View with id v_comment_bg in this activity's content. */
val Activity.v_comment_bg: View
    get() = findViewById(R.id.v_comment_bg)

/** The View with id v_comment_bg in this fragment's view. */
val Fragment.v_comment_bg: View
    get() = requireView().findViewById(R.id.v_comment_bg)

/** The View with id v_like_bg in this activity's content. */
val Activity.v_like_bg: View
    get() = findViewById(R.id.v_like_bg)

/** The View with id v_like_bg in this fragment's view. */
val Fragment.v_like_bg: View
    get() = requireView().findViewById(R.id.v_like_bg)
