/*
 * Bridges an RxJava Flowable to the Stream interface. Each start call forwards items, errors and
 * completion to the observer and returns a handle that cancels that subscription. Publisher calls
 * go straight to the wrapped Flowable.
 */
package de.ixvirel.talvavo.bluetooth.core.stream

import io.reactivex.Flowable
import org.reactivestreams.Publisher

class FlowableStream<T>(private val flowable: Flowable<T>) : Stream<T>, Publisher<T> by flowable {

    /**
     * Each call makes a new subscription, so a cold Flowable runs again for every observer.
     */
    override fun start(observer: Stream.Observer<in T>): Stream.Disposable = with(flowable) {
        FlowableStreamDisposable(
            subscribe(
                { observer.onNext(it) },
                { observer.onError(it) },
                { observer.onComplete() }
            )
        )
    }

    class FlowableStreamDisposable(private val disposable: io.reactivex.disposables.Disposable) : Stream.Disposable {

        override fun dispose() {
            disposable.dispose()
        }

        override fun isDisposed() = disposable.isDisposed
    }
}
