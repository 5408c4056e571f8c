package de.ixvirel.talvavo.internal.core.interfaces

/**
 * Simple interface for specifying a performable action.
 */
interface ActionHandler {

    /**
     * Takes no input and returns nothing; any state needed lives in the implementer.
     */
    fun performAction()

}
