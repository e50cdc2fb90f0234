package com.sollanix.application.ui.tools.person.project

class ResetStatusAction(private val fragment: ProjectManagerFragment) : () -> Unit {
    override fun invoke() {
        // Passes channel 0 to the fragment's shareProject.
        fragment.shareProject(0)
    }
}
