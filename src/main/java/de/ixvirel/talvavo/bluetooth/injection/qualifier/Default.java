/*
 * Runtime-retained injection qualifier that tags the default variant of a bound object.
 */
package de.ixvirel.talvavo.bluetooth.injection.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Applied to default objects
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Default {
    /**
     * Differing values mark distinct bindings of the same type.
     */
    String value() default "";
}
