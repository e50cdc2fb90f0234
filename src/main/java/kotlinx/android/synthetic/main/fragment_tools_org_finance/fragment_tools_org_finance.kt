// The accessors the kotlin-android-extensions plugin generated for layout fragment_tools_org_finance (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_tools_org_finance

import android.app.Activity
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.lylib.view.CountEditText

/** The Button with id bt_title_right in this activity's content. */
val Activity.bt_title_right: Button
    get() = findViewById(R.id.bt_title_right)

/** The Button with id bt_title_right in this fragment's view. */
val Fragment.bt_title_right: Button
    get() = requireView().findViewById(R.id.bt_title_right)

/** The CountEditText with id et_org_bank in this activity's content. */
val Activity.et_org_bank: CountEditText
    get() = findViewById(R.id.et_org_bank)

/** The CountEditText with id et_org_bank in this fragment's view. */
val Fragment.et_org_bank: CountEditText
    get() = requireView().findViewById(R.id.et_org_bank)

/** The CountEditText with id et_org_bank_name in this activity's content. */
val Activity.et_org_bank_name: CountEditText
    get() = findViewById(R.id.et_org_bank_name)

/** The CountEditText with id et_org_bank_name in this fragment's view. */
val Fragment.et_org_bank_name: CountEditText
    get() = requireView().findViewById(R.id.et_org_bank_name)

/** The CountEditText with id et_org_finance_name in this activity's content. */
val Activity.et_org_finance_name: CountEditText
    get() = findViewById(R.id.et_org_finance_name)

/** The CountEditText with id et_org_finance_name in this fragment's view. */
val Fragment.et_org_finance_name: CountEditText
    get() = requireView().findViewById(R.id.et_org_finance_name)

/** The CountEditText with id et_org_withdraw in this activity's content. */
val Activity.et_org_withdraw: CountEditText
    get() = findViewById(R.id.et_org_withdraw)

/** The CountEditText with id et_org_withdraw in this fragment's view. */
val Fragment.et_org_withdraw: CountEditText
    get() = requireView().findViewById(R.id.et_org_withdraw)

/** The ImageButton with id ibt_back in this activity's content. */
val Activity.ibt_back: ImageButton
    get() = findViewById(R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view. */
val Fragment.ibt_back: ImageButton
    get() = requireView().findViewById(R.id.ibt_back)
