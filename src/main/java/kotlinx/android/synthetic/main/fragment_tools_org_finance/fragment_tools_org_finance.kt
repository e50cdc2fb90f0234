// The accessors the kotlin-android-extensions plugin generated for layout fragment_tools_org_finance
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_tools_org_finance

import android.app.Activity
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.lylib.view.CountEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_title_right in this activity's content, or null if it has none. */
val Activity.bt_title_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_title_right)

/** The Button with id bt_title_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_title_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_title_right)

/** The CountEditText with id et_org_bank in this activity's content, or null if it has none. */
val Activity.et_org_bank
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank)

/** The CountEditText with id et_org_bank in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_bank
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank)

/** The CountEditText with id et_org_bank_name in this activity's content, or null if it has none. */
val Activity.et_org_bank_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank_name)

/** The CountEditText with id et_org_bank_name in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_bank_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank_name)

/** The CountEditText with id et_org_finance_name in this activity's content, or null if it has none. */
val Activity.et_org_finance_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_finance_name)

/** The CountEditText with id et_org_finance_name in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_finance_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_finance_name)

/** The CountEditText with id et_org_withdraw in this activity's content, or null if it has none. */
val Activity.et_org_withdraw
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_withdraw)

/** The CountEditText with id et_org_withdraw in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_withdraw
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_withdraw)

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)
