/*
 * Opens dashboard-battery links as a BatteryDashboardFragment that carries the link's arguments,
 * with setRootPage transaction options. It also supplies transition options, so the inherited
 * FragmentLinkHandler flow gets shared-element transitions. These are inflated from a transition
 * resource, with the stored activity as the context.
 */
package de.ixvirel.talvavo.links.handler

import android.os.Bundle
import android.transition.TransitionInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.ralnelin.applinks.AppLink
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.links.core.FragmentLinkHandler
import de.ixvirel.talvavo.links.core.TransactionOptions
import de.ixvirel.talvavo.links.core.TransitionOptions
import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment
import javax.inject.Inject

class DashboardBatteryLinkHandler @Inject constructor(private val activity: AppCompatActivity) : FragmentLinkHandler(activity.supportFragmentManager, LINK_TYPE) {

    override fun createFragment(appLink: AppLink, arguments: Bundle): Fragment {
        return BatteryDashboardFragment().withArguments(arguments)
    }

    override fun createTransactionOptions(appLink: AppLink): TransactionOptions {
        return TransactionOptions().setRootPage()
    }

    override fun createTransitionOptions(appLink: AppLink): TransitionOptions {
        return TransitionOptions().apply {
            // The enter and return transitions are inflated separately from the same resource, so
            // each property holds its own Transition instance rather than one shared object.
            sharedElementEnterTransition = TransitionInflater.from(activity).inflateTransition(R.transition.module_container_transition)
            sharedElementReturnTransition = TransitionInflater.from(activity).inflateTransition(R.transition.module_container_transition)
        }
    }

    companion object {
        const val LINK_TYPE = "dashboard-battery"
    }
}
