/*
 * Declares the contract for reading and replacing the current dashboard parameter setting.
 */
package de.ixvirel.talvavo.settings.interfaces

import de.ixvirel.talvavo.domain.settings.DashboardParameter

interface SettingsController {

    var dashboardParameter: DashboardParameter

}
