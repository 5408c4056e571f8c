/*
 * Shorthand Rx operators that move subscription and emissions onto one scheduler, convert to a
 * buffering Flowable, and add delayed retries.
 */
package de.ixvirel.talvavo.internal.extension

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.scheduleOn(scheduler: Scheduler = Schedulers.io()) =
    compose<T> { it.subscribeOn(scheduler).observeOn(scheduler) }

fun <T> Single<T>.scheduleOn() = compose { it.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()) }

fun <T> Flowable<T>.scheduleOn() = compose<T> { it.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()) }

fun Completable.scheduleOn() = compose { it.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()) }

/**
 * BUFFER keeps every item a slow subscriber cannot take yet, so memory grows without bound.
 */
fun <T> Observable<T>.onBackpressureBuffer() = toFlowable(BackpressureStrategy.BUFFER)

/**
 * Resubscribes on error, waiting a growing delay before each retry.
 */
fun <T> Observable<T>.retryOnException(maxRetries: Int = 3, delay: Long = 250) = compose<T> { it.retryWhen(RetryOnErrorWithDelay(maxRetries, delay)) }
