package de.ixvirel.talvavo.bluetooth.injection.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marker annotation for objects with mocked bluetooth devices.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MockDevices {
}
