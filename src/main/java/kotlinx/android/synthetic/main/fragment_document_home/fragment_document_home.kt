// The accessors the kotlin-android-extensions plugin generated for layout fragment_document_home
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_document_home

import android.app.Activity
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.noober.background.view.BLTextView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RecyclerView with id rv_doc_type in this activity's content, or null if it has none. */
val Activity.rv_doc_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_doc_type)

/** The RecyclerView with id rv_doc_type in this fragment's view; null while the fragment has no view. */
val Fragment.rv_doc_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_doc_type)

/** The RecyclerView with id rv_hot in this activity's content, or null if it has none. */
val Activity.rv_hot
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_hot)

/** The RecyclerView with id rv_hot in this fragment's view; null while the fragment has no view. */
val Fragment.rv_hot
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_hot)

/** The RecyclerView with id rv_new in this activity's content, or null if it has none. */
val Activity.rv_new
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_new)

/** The RecyclerView with id rv_new in this fragment's view; null while the fragment has no view. */
val Fragment.rv_new
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_new)

/** The RecyclerView with id rv_template in this activity's content, or null if it has none. */
val Activity.rv_template
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_template)

/** The RecyclerView with id rv_template in this fragment's view; null while the fragment has no view. */
val Fragment.rv_template
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_template)

/** The TabLayout with id tab_template in this activity's content, or null if it has none. */
val Activity.tab_template
    get() = SyntheticViews.find<TabLayout>(this, R.id.tab_template)

/** The TabLayout with id tab_template in this fragment's view; null while the fragment has no view. */
val Fragment.tab_template
    get() = SyntheticViews.find<TabLayout>(this, R.id.tab_template)

/** The BLTextView with id tv_doc_search in this activity's content, or null if it has none. */
val Activity.tv_doc_search
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_doc_search)

/** The BLTextView with id tv_doc_search in this fragment's view; null while the fragment has no view. */
val Fragment.tv_doc_search
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_doc_search)

/** The TextView with id tv_hot_doc_more in this activity's content, or null if it has none. */
val Activity.tv_hot_doc_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_hot_doc_more)

/** The TextView with id tv_hot_doc_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_hot_doc_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_hot_doc_more)

/** The TextView with id tv_hot_select_more in this activity's content, or null if it has none. */
val Activity.tv_hot_select_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_hot_select_more)

/** The TextView with id tv_hot_select_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_hot_select_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_hot_select_more)

/** The TextView with id tv_new_doc_more in this activity's content, or null if it has none. */
val Activity.tv_new_doc_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_new_doc_more)

/** The TextView with id tv_new_doc_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_new_doc_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_new_doc_more)

/** The TextView with id tv_title_my in this activity's content, or null if it has none. */
val Activity.tv_title_my
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_my)

/** The TextView with id tv_title_my in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_my
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_my)

/** The ViewFlipper with id viewFlipper in this activity's content, or null if it has none. */
val Activity.viewFlipper
    get() = SyntheticViews.find<ViewFlipper>(this, R.id.viewFlipper)

/** The ViewFlipper with id viewFlipper in this fragment's view; null while the fragment has no view. */
val Fragment.viewFlipper
    get() = SyntheticViews.find<ViewFlipper>(this, R.id.viewFlipper)
