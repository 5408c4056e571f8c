package de.ixvirel.talvavo.internal.dagger

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

import de.ixvirel.talvavo.TalvaVoApplication
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope

/**
 * The application module.
 */
@Module
abstract class ApplicationModule {

    /**
     * Binds the dependency of the type [Application] to an instance of the [TalvaVoApplication].
     */
    @Binds
    @ApplicationScope
    internal abstract fun bindApplication(application: TalvaVoApplication): Application

    /**
     * Binds the dependency of the type [Context] to an instance of the [TalvaVoApplication].
     */
    @Binds
    @ApplicationScope
    internal abstract fun bindApplicationContext(application: TalvaVoApplication): Context

}
