/*
 * Declares an empty class with no members or behavior.
 */
package de.ixvirel.talvavo.page.devices

class Info
