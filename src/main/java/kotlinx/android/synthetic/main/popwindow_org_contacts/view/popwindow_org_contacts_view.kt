// The accessors the kotlin-android-extensions plugin generated for layout popwindow_org_contacts
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.popwindow_org_contacts.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_base in this view's tree, or null if it has none. */
val View.cl_base
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_base)

/** The ConstraintLayout with id cl_ethic in this view's tree, or null if it has none. */
val View.cl_ethic
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_ethic)

/** The Group with id gp_ethic_address in this view's tree, or null if it has none. */
val View.gp_ethic_address
    get() = SyntheticViews.find<Group>(this, R.id.gp_ethic_address)

/** The Group with id gp_ethic_email in this view's tree, or null if it has none. */
val View.gp_ethic_email
    get() = SyntheticViews.find<Group>(this, R.id.gp_ethic_email)

/** The Group with id gp_ethic_tel in this view's tree, or null if it has none. */
val View.gp_ethic_tel
    get() = SyntheticViews.find<Group>(this, R.id.gp_ethic_tel)

/** The ImageView with id iv_close in this view's tree, or null if it has none. */
val View.iv_close
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_close)

/** The ImageView with id iv_ethic_address in this view's tree, or null if it has none. */
val View.iv_ethic_address
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_ethic_address)

/** The NestedScrollView with id nscrl in this view's tree, or null if it has none. */
val View.nscrl
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nscrl)

/** The RelativeLayout with id rl in this view's tree, or null if it has none. */
val View.rl
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl)

/** The RecyclerView with id rv_ethic_contacts in this view's tree, or null if it has none. */
val View.rv_ethic_contacts
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ethic_contacts)

/** The RecyclerView with id rv_org_address_content in this view's tree, or null if it has none. */
val View.rv_org_address_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_address_content)

/** The RecyclerView with id rv_org_contacts in this view's tree, or null if it has none. */
val View.rv_org_contacts
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_contacts)

/** The RecyclerView with id rv_org_email_content in this view's tree, or null if it has none. */
val View.rv_org_email_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_email_content)

/** The RecyclerView with id rv_org_tel_content in this view's tree, or null if it has none. */
val View.rv_org_tel_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_tel_content)

/** The TextView with id tv_contact_tag in this view's tree, or null if it has none. */
val View.tv_contact_tag
    get() = SyntheticViews.find<TextView>(this, R.id.tv_contact_tag)

/** The TextView with id tv_ethic_address in this view's tree, or null if it has none. */
val View.tv_ethic_address
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_address)

/** The TextView with id tv_ethic_email in this view's tree, or null if it has none. */
val View.tv_ethic_email
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_email)

/** The TextView with id tv_ethic_tel in this view's tree, or null if it has none. */
val View.tv_ethic_tel
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_tel)

/** The TextView with id tv_org_contact_time_content in this view's tree, or null if it has none. */
val View.tv_org_contact_time_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_contact_time_content)

/** The View with id v_org_contacts_content in this view's tree, or null if it has none. */
val View.v_org_contacts_content
    get() = SyntheticViews.find<View>(this, R.id.v_org_contacts_content)

/** The View with id v_split in this view's tree, or null if it has none. */
val View.v_split
    get() = SyntheticViews.find<View>(this, R.id.v_split)
