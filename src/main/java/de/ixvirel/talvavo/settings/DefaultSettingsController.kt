/*
 * Keeps app settings in a private SharedPreferences file. The dashboard parameter is stored there
 * as a JSON string through a Preference delegate, and Gson converts it to and from
 * DashboardParameter on every access.
 */
package de.ixvirel.talvavo.settings

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import de.ixvirel.talvavo.domain.Settings
import de.ixvirel.talvavo.domain.settings.DashboardParameter
import de.ixvirel.talvavo.settings.core.Preference
import de.ixvirel.talvavo.settings.interfaces.PreferencesProvider
import de.ixvirel.talvavo.settings.interfaces.SettingsController
import javax.inject.Inject

class DefaultSettingsController @Inject constructor(application: Application) :
    PreferencesProvider, SettingsController {

    private val gson = GsonBuilder().create()

    override val sharedPreferences: SharedPreferences by lazy {
        application.getSharedPreferences(Settings.FILE_NAME, Context.MODE_PRIVATE)
    }
    /**
     * Raw JSON backing dashboardParameter; reads return an empty string until a value has been
     * set.
     */
    private var mDashboardParameter: String by Preference(this, SETTINGS_DASHBOARD_PARAMETER, "", String::class)

    override var dashboardParameter: DashboardParameter
        get() {
            return try {
                val genericType = object : TypeToken<DashboardParameter>() {}.type
                gson.fromJson(mDashboardParameter, genericType)
            } catch (e: Throwable) {
                // Any parse failure falls back to the battery-state, one-day dashboard without
                // writing that default back.
                DashboardParameter(
                    DashboardParameter.Type.TYPE_BATTERY_STATE,
                    DashboardParameter.Mode.ONE_DAY
                )
            }
        }
        set(value) {
            // Writes through the delegate, so the whole object is saved as one JSON string.
            mDashboardParameter = gson.toJson(value)
        }

    companion object {
        const val SETTINGS_DASHBOARD_PARAMETER = "SETTINGS_DASHBOARD_PARAMETER"
    }
}
