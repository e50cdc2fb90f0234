/*
 * Pairs a clinical department with an investigator as an immutable Parcelable value.
 */
package com.sollanix.application.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialtyResearcherBean(
    val id: String,
    val clinicalDepartmentId: String,
    val clinicalDepartmentName: String,
    val investigatorId: String,
    val investigatorName: String
) : Parcelable
