package de.ixvirel.talvavo.graph.core

import de.ixvirel.talvavo.graph.interfaces.GraphPresenter

/**
 * This interface provides a factory for getting the right [GraphPresenter].
 */
interface GraphPresenterFactory {
    /**
     * Creates [GraphPresenter].
     */
    fun create(): GraphPresenter
}
