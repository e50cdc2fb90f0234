package com.sollanix.lylib.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The app's navigation host. It hosts the graph like androidx's NavHostFragment, so the
 * controller of any fragment inside it is found the same way.
 */
open class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {

    companion object {
        /**
         * The NavController of the host that [fragment] is shown in.
         */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }
}
