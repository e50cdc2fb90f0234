// The accessors the kotlin-android-extensions plugin generated for layout fragment_tools_org_contacts
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_tools_org_contacts

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.view.CountEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_title_right in this activity's content, or null if it has none. */
val Activity.bt_title_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_title_right)

/** The Button with id bt_title_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_title_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_title_right)

/** The CountEditText with id et_time in this activity's content, or null if it has none. */
val Activity.et_time
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_time)

/** The CountEditText with id et_time in this fragment's view; null while the fragment has no view. */
val Fragment.et_time
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_time)

/** The NestedScrollView with id nsl_info in this activity's content, or null if it has none. */
val Activity.nsl_info
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nsl_info)

/** The NestedScrollView with id nsl_info in this fragment's view; null while the fragment has no view. */
val Fragment.nsl_info
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nsl_info)

/** The RecyclerView with id rv_org_address in this activity's content, or null if it has none. */
val Activity.rv_org_address
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_address)

/** The RecyclerView with id rv_org_address in this fragment's view; null while the fragment has no view. */
val Fragment.rv_org_address
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_address)

/** The RecyclerView with id rv_org_email in this activity's content, or null if it has none. */
val Activity.rv_org_email
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_email)

/** The RecyclerView with id rv_org_email in this fragment's view; null while the fragment has no view. */
val Fragment.rv_org_email
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_email)

/** The RecyclerView with id rv_org_tel in this activity's content, or null if it has none. */
val Activity.rv_org_tel
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_tel)

/** The RecyclerView with id rv_org_tel in this fragment's view; null while the fragment has no view. */
val Fragment.rv_org_tel
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_tel)

/** The TextView with id tv_address_add in this activity's content, or null if it has none. */
val Activity.tv_address_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_address_add)

/** The TextView with id tv_address_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_address_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_address_add)

/** The TextView with id tv_email_add in this activity's content, or null if it has none. */
val Activity.tv_email_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_email_add)

/** The TextView with id tv_email_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_email_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_email_add)

/** The TextView with id tv_tel_add in this activity's content, or null if it has none. */
val Activity.tv_tel_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_tel_add)

/** The TextView with id tv_tel_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_tel_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_tel_add)
