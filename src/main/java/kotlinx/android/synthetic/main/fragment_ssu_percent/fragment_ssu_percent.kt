// The accessors the kotlin-android-extensions plugin generated for layout fragment_ssu_percent
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_ssu_percent

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_base_flow in this activity's content, or null if it has none. */
val Activity.bt_base_flow
    get() = SyntheticViews.find<Button>(this, R.id.bt_base_flow)

/** The Button with id bt_base_flow in this fragment's view; null while the fragment has no view. */
val Fragment.bt_base_flow
    get() = SyntheticViews.find<Button>(this, R.id.bt_base_flow)

/** The Button with id bt_ethic_flow in this activity's content, or null if it has none. */
val Activity.bt_ethic_flow
    get() = SyntheticViews.find<Button>(this, R.id.bt_ethic_flow)

/** The Button with id bt_ethic_flow in this fragment's view; null while the fragment has no view. */
val Fragment.bt_ethic_flow
    get() = SyntheticViews.find<Button>(this, R.id.bt_ethic_flow)

/** The Button with id bt_org_flow in this activity's content, or null if it has none. */
val Activity.bt_org_flow
    get() = SyntheticViews.find<Button>(this, R.id.bt_org_flow)

/** The Button with id bt_org_flow in this fragment's view; null while the fragment has no view. */
val Fragment.bt_org_flow
    get() = SyntheticViews.find<Button>(this, R.id.bt_org_flow)
