/*
 * Property delegate that reads and writes one SharedPreferences key, choosing the typed getter or
 * putter from the declared KClass. Each read goes straight to the provider's preferences, and each
 * write opens an editor and applies it, so the delegate caches no value.
 */
package de.ixvirel.talvavo.settings.core

import android.content.SharedPreferences
import de.ixvirel.talvavo.settings.interfaces.PreferencesProvider
import kotlin.reflect.KClass
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(
    private val provider: PreferencesProvider,
    private val name: String,
    private val defaultValue: T,
    private val propertyClass: KClass<*>
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findPreference(name, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(name, value)
    }

    /**
     * The when yields a boxed value that is cast back to T. The default is passed only when it
     * matches the declared class; otherwise the type's zero value, such as 0L or an empty string,
     * is used.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun findPreference(name: String, defaultValue: T): T {
        val sharedPreferences: SharedPreferences = provider.sharedPreferences
        return when (propertyClass) {
            Long::class -> sharedPreferences.getLong(name, defaultValue as? Long ?: 0L)
            String::class -> sharedPreferences.getString(name, defaultValue as? String ?: "") as Any
            Int::class -> sharedPreferences.getInt(name, defaultValue as? Int ?: 0)
            Boolean::class -> sharedPreferences.getBoolean(name, defaultValue as? Boolean ?: false)
            Float::class -> sharedPreferences.getFloat(name, defaultValue as? Float ?: 0f)
            else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
        } as T
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun putPreference(name: String, value: T) {
        with(provider.sharedPreferences.edit()) {
            when (propertyClass) {
                Long::class -> putLong(name, value as Long)
                String::class -> putString(name, value as String)
                Int::class -> putInt(name, value as Int)
                Boolean::class -> putBoolean(name, value as Boolean)
                Float::class -> putFloat(name, value as Float)
                else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
        }.apply()
    }
}
