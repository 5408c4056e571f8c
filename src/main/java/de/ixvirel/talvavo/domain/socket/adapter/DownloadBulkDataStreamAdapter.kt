/*
 * Gathers the packages of one bulk transfer into a single list. The transformer logs each package
 * by its first byte and stops the stream once a package opens with the end-of-stream mask. It
 * collects everything up to and including that package, so the resulting Observable emits one list
 * and completes. If the upstream completes first, the list holds whatever arrived before that.
 */
package de.ixvirel.talvavo.domain.socket.adapter

import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.core.HexString
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Accumulates Bluetooth packages of a bulk data transmission.
 */
class DownloadBulkDataStreamAdapter : StreamAdapter</*Input:*/ ByteArray, /*Output:*/ Observable<ArrayList<ByteArray>>> {

    private val transmissionStreamTransformer =
            ObservableTransformer<ByteArray, ArrayList<ByteArray>> { stream ->
                stream
                        .doOnNext {
                            // Logging only; the branch taken has no effect on what is collected.
                            when {
                                isTransmissionStarted(it) ->
                                    info(text = "Begin of transmission: [${HexString.bytesToHex(it)}]")

                                isTransmissionEscapes(it) ->
                                    info(text = "Transmission completed: [${HexString.bytesToHex(it)}]")

                                else ->
                                    info(text = "Next package: [${HexString.bytesToHex(it)}]")
                            }
                        }
                        .takeUntil { isTransmissionEscapes(it) }
                        .collectInto(arrayListOf<ByteArray>()) { accumulator, value ->
                            accumulator.add(value)
                        }
                        .toObservable()
            }

    override fun adapt(stream: Observable<ByteArray>): Observable<ArrayList<ByteArray>> {
        return stream.compose(transmissionStreamTransformer)
    }

    /**
     * Used only for logging; collection starts with whatever package arrives first, whether it
     * carries the begin mask or not.
     */
    fun isTransmissionStarted(value: ByteArray) = value.startsWith(Specification.TRANSMISSION_BEGIN_OF_STREAM_MASK)

    fun isTransmissionEscapes(value: ByteArray) = value.startsWith(Specification.TRANSMISSION_END_OF_STREAM_MASK)

    /**
     * Compares only the first byte; on an empty array first() throws NoSuchElementException, which
     * ends the stream with an error.
     */
    private fun ByteArray.startsWith(signature: Byte) = first() == signature
}
