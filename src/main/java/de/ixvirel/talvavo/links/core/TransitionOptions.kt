/*
 * Optional fragment transitions, typed Any because the fragment transition setters accept any
 * object.
 */
package de.ixvirel.talvavo.links.core

class TransitionOptions {
    var sharedElementEnterTransition: Any? = null
    var sharedElementReturnTransition: Any? = null
}
