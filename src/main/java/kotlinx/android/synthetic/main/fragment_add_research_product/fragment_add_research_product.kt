// The accessors the kotlin-android-extensions plugin generated for layout fragment_add_research_product (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_add_research_product

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLButton
import com.sollanix.application.R
import com.sollanix.lylib.view.NavigatorArrow

/** The BLButton with id bt_right in this activity's content. */
val Activity.bt_right: BLButton
    get() = findViewById(R.id.bt_right)

/** The BLButton with id bt_right in this fragment's view. */
val Fragment.bt_right: BLButton
    get() = requireView().findViewById(R.id.bt_right)

/** The NavigatorArrow with id ibt_back in this activity's content. */
val Activity.ibt_back: NavigatorArrow
    get() = findViewById(R.id.ibt_back)

/** The NavigatorArrow with id ibt_back in this fragment's view. */
val Fragment.ibt_back: NavigatorArrow
    get() = requireView().findViewById(R.id.ibt_back)

/** The RecyclerView with id rv_product in this activity's content. */
val Activity.rv_product: RecyclerView
    get() = findViewById(R.id.rv_product)

/** The RecyclerView with id rv_product in this fragment's view. */
val Fragment.rv_product: RecyclerView
    get() = requireView().findViewById(R.id.rv_product)

/** The TextView with id tv_add in this activity's content. */
val Activity.tv_add: TextView
    get() = findViewById(R.id.tv_add)

/** The TextView with id tv_add in this fragment's view. */
val Fragment.tv_add: TextView
    get() = requireView().findViewById(R.id.tv_add)

/** The TextView with id tv_product_name in this activity's content. */
val Activity.tv_product_name: TextView
    get() = findViewById(R.id.tv_product_name)

/** The TextView with id tv_product_name in this fragment's view. */
val Fragment.tv_product_name: TextView
    get() = requireView().findViewById(R.id.tv_product_name)
