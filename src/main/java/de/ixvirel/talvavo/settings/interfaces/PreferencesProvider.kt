/*
 * Declares the contract for objects that give access to a SharedPreferences instance.
 */
package de.ixvirel.talvavo.settings.interfaces

import android.content.SharedPreferences

interface PreferencesProvider {

    val sharedPreferences: SharedPreferences

}
