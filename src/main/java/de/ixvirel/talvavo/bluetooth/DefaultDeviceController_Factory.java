/*
 * Builds a DefaultDeviceController from the Application and a SocketConnector. get pulls one value
 * from each provider and hands them to newInstance, so every get call constructs a new controller
 * unless a wrapping provider caches it. newInstance can also be called directly with ready
 * arguments.
 */
package de.ixvirel.talvavo.bluetooth;

import android.app.Application;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.socket.interfaces.SocketConnector;

import javax.inject.Provider;

public final class DefaultDeviceController_Factory implements Factory<DefaultDeviceController> {
    private final Provider<Application> contextProvider;
    private final Provider<SocketConnector> socketConnectorProvider;

    public DefaultDeviceController_Factory(Provider<Application> contextProvider, Provider<SocketConnector> socketConnectorProvider) {
        this.contextProvider = contextProvider;
        this.socketConnectorProvider = socketConnectorProvider;
    }

    @Override // javax.inject.Provider
    public DefaultDeviceController get() {
        // The Application from contextProvider is passed as the controller's first constructor
        // argument and the connector as its second.
        return newInstance(this.contextProvider.get(), this.socketConnectorProvider.get());
    }

    public static DefaultDeviceController_Factory create(Provider<Application> contextProvider, Provider<SocketConnector> socketConnectorProvider) {
        return new DefaultDeviceController_Factory(contextProvider, socketConnectorProvider);
    }

    public static DefaultDeviceController newInstance(Application application, SocketConnector socketConnector) {
        return new DefaultDeviceController(application, socketConnector);
    }
}
