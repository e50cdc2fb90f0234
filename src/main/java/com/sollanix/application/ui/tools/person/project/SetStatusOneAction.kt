package com.sollanix.application.ui.tools.person.project

class SetStatusOneAction(private val fragment: ProjectManagerFragment) : () -> Unit {
    override fun invoke() {
        // Passes channel 1 to the fragment's shareProject.
        fragment.shareProject(1)
    }
}
