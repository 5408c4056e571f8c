package de.ixvirel.talvavo.dependencies.interfaces

/**
 * Callback that gets applied by the [de.ixvirel.talvavo.dependencies.DefaultMissingDependencyViewModel]
 */
interface MissingDependenciesCallback {
    /**
     * The view model implements this interface too, besides holding another callback.
     */
    fun tryToResolveDependencies()
}
