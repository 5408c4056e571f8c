/*
 * Defines a push-based stream that is also a Reactive Streams Publisher, with a callback observer
 * and a cancellable handle.
 */
package de.ixvirel.talvavo.bluetooth.core.stream

import org.reactivestreams.Publisher

interface Stream<T> : Publisher<T> {

    fun start(observer: Observer<in T>): Disposable

    interface Observer<in T> {

        fun onNext(data: T)

        fun onError(throwable: Throwable)

        fun onComplete()

    }

    interface Disposable {

        fun dispose()

        fun isDisposed(): Boolean

    }

}
