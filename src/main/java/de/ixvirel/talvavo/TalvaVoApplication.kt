package de.ixvirel.talvavo

import com.polidea.rxandroidble2.exceptions.BleException
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import de.ralnelin.android.logger.Log
import de.ixvirel.talvavo.internal.dagger.ApplicationComponent
import de.ixvirel.talvavo.internal.dagger.DaggerApplicationComponent
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

open class TalvaVoApplication : DaggerApplication() {

    var TAG: String = TalvaVoApplication::class.java.simpleName

    private val applicationInjectorDelegate by lazy { DaggerApplicationComponent.builder().create(this) }
    val applicationComponent: ApplicationComponent by lazy { getApplicationInjector() as ApplicationComponent }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return getApplicationInjector()
    }

    override fun onCreate() {
        super.onCreate()
        Log.LOG_ENABLED = false
        setupRxErrorHandler()
    }

    private fun setupRxErrorHandler() {
        // Once a handler is set, RxJava passes errors it cannot deliver here instead of rethrowing
        // them on the current thread. Only undelivered BleExceptions are dropped; every other error
        // goes to the thread's uncaught exception handler, as without a handler.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException && e.cause is BleException) {
                // ignore undelivered BleExceptions
                return@setErrorHandler
            }
            Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, e) }
        }
    }

    /**
     * Open so a subclass can supply another injector. applicationComponent casts the result, so it
     * must implement ApplicationComponent.
     */
    protected open fun getApplicationInjector(): AndroidInjector<TalvaVoApplication> {
        return applicationInjectorDelegate
    }
}
