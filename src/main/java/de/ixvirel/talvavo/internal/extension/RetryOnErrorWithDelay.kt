/*
 * Handler for retryWhen that waits a growing delay after each error and gives up after maxRetries.
 */
package de.ixvirel.talvavo.internal.extension

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryOnErrorWithDelay(private val maxRetries: Int, private var delay: Long, private val delayAmount: Long = 100) : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * The counter and the delay are never reset, so they keep accumulating over the instance's
     * lifetime.
     */
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts
                .flatMap(object : Function<Throwable, Observable<*>> {

                    override fun apply(t: Throwable): Observable<*> {
                        // With the defaults 3, 250 and 100, the first error waits 350 ms, the
                        // second waits 450 ms, and the third is passed downstream.
                        return if (++retryCount < maxRetries) {
                            delay += delayAmount
                            Observable.timer(delay, TimeUnit.MILLISECONDS)
                        } else {
                            Observable.error<Long>(t)
                        }

                    }
                })
    }
}
