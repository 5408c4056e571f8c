/*
 * Declares a documented javax.inject scope annotation kept at runtime.
 */
package de.ixvirel.talvavo.internal.dagger.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@MustBeDocumented
@Scope
@Retention(RUNTIME)
annotation class ActivityScope
