package de.ixvirel.talvavo.internal.dagger.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

/**
 * Factory for the view models.
 */
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
): ViewModelProvider.Factory {

    /**
     * Creates a [ViewModel] of type [T] out of the given [modelClass].
     *
     * @param modelClass the [Class] of the to be created [ViewModel].
     * @param T the type of the to be created [ViewModel].
     * @return a new instance of the [ViewModel].
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match comes first. Otherwise the first key that is a subtype of modelClass
        // is used, so among several subtypes, map iteration order decides.
        val creator = creators[modelClass]
                ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")

        return try {
            creator.get() as T
        } catch (e: Exception) {
            // Any provider failure surfaces as a RuntimeException wrapping the cause.
            throw RuntimeException(e)
        }
    }

}
