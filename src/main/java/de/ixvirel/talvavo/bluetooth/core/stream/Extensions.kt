/*
 * Wraps an RxJava Flowable as a Stream; nothing subscribes until start is called.
 */
package de.ixvirel.talvavo.bluetooth.core.stream

import io.reactivex.Flowable

fun <T> Flowable<T>.toStream(): FlowableStream<T> = FlowableStream(this)
