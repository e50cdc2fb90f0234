// The accessors the kotlin-android-extensions plugin generated for layout fragment_partner (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_partner

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The LinearLayout with id ll_top in this activity's content. */
val Activity.ll_top: LinearLayout
    get() = findViewById(R.id.ll_top)

/** The LinearLayout with id ll_top in this fragment's view. */
val Fragment.ll_top: LinearLayout
    get() = requireView().findViewById(R.id.ll_top)

/** The RecyclerView with id rv_partner in this activity's content. */
val Activity.rv_partner: RecyclerView
    get() = findViewById(R.id.rv_partner)

/** The RecyclerView with id rv_partner in this fragment's view. */
val Fragment.rv_partner: RecyclerView
    get() = requireView().findViewById(R.id.rv_partner)

/** The SmartRefreshLayout with id srf_partner in this activity's content. */
val Activity.srf_partner: SmartRefreshLayout
    get() = findViewById(R.id.srf_partner)

/** The SmartRefreshLayout with id srf_partner in this fragment's view. */
val Fragment.srf_partner: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_partner)

/** The BLTextView with id tv_add in this activity's content. */
val Activity.tv_add: BLTextView
    get() = findViewById(R.id.tv_add)

/** The BLTextView with id tv_add in this fragment's view. */
val Fragment.tv_add: BLTextView
    get() = requireView().findViewById(R.id.tv_add)

/** The TextView with id tv_top in this activity's content. */
val Activity.tv_top: TextView
    get() = findViewById(R.id.tv_top)

/** The TextView with id tv_top in this fragment's view. */
val Fragment.tv_top: TextView
    get() = requireView().findViewById(R.id.tv_top)
