package com.sollanix.lylib.navigation

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The app's navigation host. It hosts the graph like androidx's NavHostFragment, so the
 * controller of any fragment inside it is found the same way, but a screen opened on top of
 * another hides the one below instead of replacing it: the screen below keeps its view, its
 * state and its listeners (it learns of this through onHiddenChanged), and shows again as it
 * was when the top screen is popped.
 */
open class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {

    @Deprecated("Kept as androidx's extension point for the fragment navigator")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> =
        KeepViewNavigator(requireContext(), childFragmentManager, if (id != 0 && id != View.NO_ID) id else androidx.navigation.fragment.R.id.nav_host_fragment_container)

    /** Adds each new screen over the current one, which is hidden; popping is androidx's. */
    @Navigator.Name("fragment")
    class KeepViewNavigator(
        private val context: Context,
        private val manager: FragmentManager,
        private val containerId: Int,
    ) : FragmentNavigator(context, manager, containerId) {

        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
            if (manager.isStateSaved) return
            for (entry in entries) {
                val initial = state.backStack.value.isEmpty()
                val destination = entry.destination as Destination
                val fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
                fragment.arguments = entry.arguments
                val transaction = manager.beginTransaction()
                // The current top entry's screen: right after a pop the primary fragment is still the
                // popped screen, whose hiding would bring it back when this entry is popped.
                state.backStack.value.lastOrNull()?.let { manager.findFragmentByTag(it.id) }?.let { transaction.hide(it) }
                transaction.add(containerId, fragment, entry.id)
                transaction.setPrimaryNavigationFragment(fragment)
                transaction.setReorderingAllowed(true)
                if (!initial) transaction.addToBackStack(entry.id)
                transaction.commit()
                state.push(entry)
            }
        }
    }

    companion object {
        /**
         * The NavController of the host that [fragment] is shown in.
         */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }
}
