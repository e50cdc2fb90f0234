// The accessors the kotlin-android-extensions plugin generated for layout fragment_ssu_percent (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_ssu_percent

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.sollanix.application.R

/** The Button with id bt_base_flow in this activity's content. */
val Activity.bt_base_flow: Button
    get() = findViewById(R.id.bt_base_flow)

/** The Button with id bt_base_flow in this fragment's view. */
val Fragment.bt_base_flow: Button
    get() = requireView().findViewById(R.id.bt_base_flow)

/** The Button with id bt_ethic_flow in this activity's content. */
val Activity.bt_ethic_flow: Button
    get() = findViewById(R.id.bt_ethic_flow)

/** The Button with id bt_ethic_flow in this fragment's view. */
val Fragment.bt_ethic_flow: Button
    get() = requireView().findViewById(R.id.bt_ethic_flow)

/** The Button with id bt_org_flow in this activity's content. */
val Activity.bt_org_flow: Button
    get() = findViewById(R.id.bt_org_flow)

/** The Button with id bt_org_flow in this fragment's view. */
val Fragment.bt_org_flow: Button
    get() = requireView().findViewById(R.id.bt_org_flow)
