/*
 * Reads files from the app's assets as single-item Observables, either as whole text or line by
 * line with each line decoded from hex into a byte array. A file is opened only when its
 * Observable is subscribed, and the reader is closed after reading.
 */
package de.ixvirel.talvavo.util.reactive

import android.content.Context
import de.ixvirel.talvavo.bluetooth.core.HexString
import io.reactivex.Observable

class RxFileReader(var context: Context) {

    fun readFromAssetFile(fileName : String) : Observable<String> {
        try {
            return Observable.fromCallable {
                context.assets.open(fileName)
                        .bufferedReader()
                        .use { it.readText() }
            }
        } catch (e : Exception) {
            return Observable.error(e)
        }
    }

    // each line of the file is a hex string, decoded to bytes
    fun readByteStreamFromAssetFile(fileName: String) : Observable<ArrayList<ByteArray>>{
        try{
            // An open or decode failure thrown inside the callable reaches the subscriber as
            // onError. For a file of three lines, the list holds three arrays in line order.
            return Observable.fromCallable {
                val byteList = arrayListOf<ByteArray>()
                context.assets.open(fileName)
                        .bufferedReader()
                        .useLines { lines ->
                            lines.map {
                                HexString.hexToBytes(it)
                            }.toCollection(byteList)
                        }
                byteList
            }
        }catch (e : Exception){
            return Observable.error(e)
        }
    }
}
