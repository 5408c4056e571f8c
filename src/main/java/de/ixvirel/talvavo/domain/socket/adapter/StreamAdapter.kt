package de.ixvirel.talvavo.domain.socket.adapter

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Interface for adapters converting input streams into stream data structures readable by the application
 *
 * @param T Type of elements in input stream
 * @param R Type of element in resulting output stream
 */
interface StreamAdapter<T, R> {

    /**
     * Adapt or transform an incoming to an output stream
     *
     * @param stream Input stream
     * @return Transformed stream
     */
    fun adapt(stream: Observable<T>) : R
}

/**
 * Extension function allowing to apply a stream adapter to an observable in the same chain of method calls.
 *
 * @param adapter Stream adapter to adapt the stream with
 * @receiver The stream to be transformed
 */
fun <T, R> Observable<T>.streamAdapter(adapter: StreamAdapter<T, out Observable<R>>) : Observable<R> {
    // compose calls apply, and so adapter.adapt, once when this chain is built, not per
    // subscription. Any per-subscription state must therefore be set up inside the adapted stream.
    return compose(object : ObservableTransformer<T, R> {
        override fun apply(upstream: Observable<T>): Observable<R> {
            return adapter.adapt(upstream)
        }
    })
}

/**
 * Applies a stream adapter to the stream of a command, as [streamAdapter] on the stream itself.
 */
@JvmName("streamAdapterOf")
fun <T, R> streamAdapter(command: Observable<T>, adapter: StreamAdapter<T, out Observable<R>>): Observable<R> =
    command.streamAdapter(adapter)
