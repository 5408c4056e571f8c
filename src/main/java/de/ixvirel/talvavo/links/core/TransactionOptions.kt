/*
 * Chainable flag; setRootPage makes the replacing fragment the new back-stack root.
 */
package de.ixvirel.talvavo.links.core

class TransactionOptions {

    internal var isRootPage = false

    fun setRootPage(): TransactionOptions {
        isRootPage = true
        return this
    }
}
