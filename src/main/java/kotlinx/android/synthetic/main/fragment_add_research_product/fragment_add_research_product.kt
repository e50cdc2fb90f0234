// The accessors the kotlin-android-extensions plugin generated for layout fragment_add_research_product
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_add_research_product

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLButton
import com.sollanix.application.R
import com.sollanix.lylib.view.NavigatorArrow
import kotlinx.android.synthetic.main.SyntheticViews

/** The BLButton with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_right)

/** The BLButton with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_right)

/** The NavigatorArrow with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<NavigatorArrow>(this, R.id.ibt_back)

/** The NavigatorArrow with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<NavigatorArrow>(this, R.id.ibt_back)

/** The RecyclerView with id rv_product in this activity's content, or null if it has none. */
val Activity.rv_product
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_product)

/** The RecyclerView with id rv_product in this fragment's view; null while the fragment has no view. */
val Fragment.rv_product
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_product)

/** The TextView with id tv_add in this activity's content, or null if it has none. */
val Activity.tv_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_add)

/** The TextView with id tv_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_add)

/** The TextView with id tv_product_name in this activity's content, or null if it has none. */
val Activity.tv_product_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_product_name)

/** The TextView with id tv_product_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_product_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_product_name)
