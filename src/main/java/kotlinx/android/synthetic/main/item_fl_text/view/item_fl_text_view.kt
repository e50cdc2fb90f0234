// The accessors the kotlin-android-extensions plugin generated for layout item_fl_text (receiver: View), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_fl_text.view

import android.view.View
import com.noober.background.view.BLTextView
import com.sollanix.application.R
import com.sollanix.application.view.FluidLayout

/** The BLTextView with id btv_item in this view's tree. */
val View.btv_item: BLTextView
    get() = findViewById(R.id.btv_item)

/** The FluidLayout with id fl in this view's tree. */
val View.fl: FluidLayout
    get() = findViewById(R.id.fl)
