/*
 * Contract for building a shareable Document, delivered as an RxJava Observable, given a lifecycle
 * owner.
 */
package de.ixvirel.talvavo.share.interfaces

import androidx.lifecycle.LifecycleOwner
import de.ixvirel.talvavo.share.core.Document
import io.reactivex.Observable

interface ShareContentController {
    fun createShareableDocument(lifecycleOwner: LifecycleOwner): Observable<Document>
}
