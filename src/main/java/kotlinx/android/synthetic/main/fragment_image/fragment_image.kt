// The accessors the kotlin-android-extensions plugin generated for layout fragment_image (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_image

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.application.R

/** The View with id v_filter in this activity's content. */
val Activity.v_filter: View
    get() = findViewById(R.id.v_filter)

/** The View with id v_filter in this fragment's view. */
val Fragment.v_filter: View
    get() = requireView().findViewById(R.id.v_filter)
