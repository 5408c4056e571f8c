/*
 * Runtime-retained, documented qualifier that tells apart injection bindings carrying it from
 * unqualified bindings of the same type.
 */
package de.ixvirel.talvavo.links.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SupportedLinkHandler {

}
