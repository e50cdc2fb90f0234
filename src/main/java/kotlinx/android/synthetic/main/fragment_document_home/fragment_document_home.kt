// The accessors the kotlin-android-extensions plugin generated for layout fragment_document_home (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The RecyclerView with id rv_doc_type in this activity's content. */
val Activity.rv_doc_type: RecyclerView
    get() = findViewById(R.id.rv_doc_type)

/** The RecyclerView with id rv_doc_type in this fragment's view. */
val Fragment.rv_doc_type: RecyclerView
    get() = requireView().findViewById(R.id.rv_doc_type)

/** The RecyclerView with id rv_hot in this activity's content. */
val Activity.rv_hot: RecyclerView
    get() = findViewById(R.id.rv_hot)

/** The RecyclerView with id rv_hot in this fragment's view. */
val Fragment.rv_hot: RecyclerView
    get() = requireView().findViewById(R.id.rv_hot)

/** The RecyclerView with id rv_new in this activity's content. */
val Activity.rv_new: RecyclerView
    get() = findViewById(R.id.rv_new)

/** The RecyclerView with id rv_new in this fragment's view. */
val Fragment.rv_new: RecyclerView
    get() = requireView().findViewById(R.id.rv_new)

/** The RecyclerView with id rv_template in this activity's content. */
val Activity.rv_template: RecyclerView
    get() = findViewById(R.id.rv_template)

/** The RecyclerView with id rv_template in this fragment's view. */
val Fragment.rv_template: RecyclerView
    get() = requireView().findViewById(R.id.rv_template)

/** The TabLayout with id tab_template in this activity's content. */
val Activity.tab_template: TabLayout
    get() = findViewById(R.id.tab_template)

/** The TabLayout with id tab_template in this fragment's view. */
val Fragment.tab_template: TabLayout
    get() = requireView().findViewById(R.id.tab_template)

/** The BLTextView with id tv_doc_search in this activity's content. */
val Activity.tv_doc_search: BLTextView
    get() = findViewById(R.id.tv_doc_search)

/** The BLTextView with id tv_doc_search in this fragment's view. */
val Fragment.tv_doc_search: BLTextView
    get() = requireView().findViewById(R.id.tv_doc_search)

/** The TextView with id tv_hot_doc_more in this activity's content. */
val Activity.tv_hot_doc_more: TextView
    get() = findViewById(R.id.tv_hot_doc_more)

/** The TextView with id tv_hot_doc_more in this fragment's view. */
val Fragment.tv_hot_doc_more: TextView
    get() = requireView().findViewById(R.id.tv_hot_doc_more)

/** The TextView with id tv_hot_select_more in this activity's content. */
val Activity.tv_hot_select_more: TextView
    get() = findViewById(R.id.tv_hot_select_more)

/** The TextView with id tv_hot_select_more in this fragment's view. */
val Fragment.tv_hot_select_more: TextView
    get() = requireView().findViewById(R.id.tv_hot_select_more)

/** The TextView with id tv_new_doc_more in this activity's content. */
val Activity.tv_new_doc_more: TextView
    get() = findViewById(R.id.tv_new_doc_more)

/** The TextView with id tv_new_doc_more in this fragment's view. */
val Fragment.tv_new_doc_more: TextView
    get() = requireView().findViewById(R.id.tv_new_doc_more)

/** The TextView with id tv_title_my in this activity's content. */
val Activity.tv_title_my: TextView
    get() = findViewById(R.id.tv_title_my)

/** The TextView with id tv_title_my in this fragment's view. */
val Fragment.tv_title_my: TextView
    get() = requireView().findViewById(R.id.tv_title_my)

/** The ViewFlipper with id viewFlipper in this activity's content. */
val Activity.viewFlipper: ViewFlipper
    get() = findViewById(R.id.viewFlipper)

/** The ViewFlipper with id viewFlipper in this fragment's view. */
val Fragment.viewFlipper: ViewFlipper
    get() = requireView().findViewById(R.id.viewFlipper)
