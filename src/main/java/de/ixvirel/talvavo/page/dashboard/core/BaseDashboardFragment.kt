/*
 * Base dashboard screen that adds a share action. The toolbar share item asks the share controller
 * for a document off the main thread, turns its file into a file-provider URI and opens the in-app
 * "share-file" link with that URI as an extra. The share subscription lives until the fragment is
 * destroyed, so it outlasts a recreated view, while the error dialog's subscription is tied to the
 * view and released in onDestroyView. Subclasses also get a not-connected dialog helper and the
 * injected controllers.
 */
package de.ixvirel.talvavo.page.dashboard.core

import android.os.Bundle
import android.view.MenuItem

import de.ralnelin.applinks.LinkController
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.internal.core.BaseFragment
import de.ixvirel.talvavo.internal.core.interfaces.SharedElementProvider
import de.ixvirel.talvavo.links.handler.FileShareLinkHandler
import de.ixvirel.talvavo.navigation.toAppLink
import de.ixvirel.talvavo.settings.interfaces.SettingsController
import de.ixvirel.talvavo.share.core.Document
import de.ixvirel.talvavo.share.interfaces.ShareContentController
import de.ixvirel.talvavo.system.filestorage.DefaultFileProviderController
import de.ixvirel.talvavo.util.reactive.RxDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

abstract class BaseDashboardFragment : BaseFragment(), SharedElementProvider {

    @Inject
    lateinit var deviceController: DeviceController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var linkController: LinkController

    @Inject
    lateinit var shareContentController: ShareContentController

    @Inject
    lateinit var fileProviderController: DefaultFileProviderController

    private var errorDialogSubscription: Disposable? = null
    private var shareContentSubscription: Disposable? = null

    /**
     * Returns true for every menu item, so all items count as consumed, but only the share item
     * starts any work.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share_content) {
            doShareContent()
        }

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorDialogSubscription?.dispose()
        errorDialogSubscription = null
    }

    override fun onDestroy() {
        super.onDestroy()

        shareContentSubscription?.dispose()
        shareContentSubscription = null
    }

    /**
     * Shows a note with a single OK button and hands back the dialog's Disposable; this class does
     * not store it, so the caller has to keep and dispose it.
     */
    protected fun showNotConnectedError(callback: ((Int) -> Unit)? = null): Disposable {
        return RxDialog.Builder(context)
            .withTitle(R.string.notification_title_common_note)
            .withMessage(R.string.notfication_supporting_text_connection_guide)
            .withPositiveButton(R.string.notification_action_ok)
            .show(callback)
    }

    private fun doShareContent() {
        // A tap while an earlier share is still running cancels that one first, so at most one
        // share is in flight.
        if (shareContentSubscription?.isDisposed == false) {
            shareContentSubscription?.dispose()
        }

        // With no device set there is nothing to export, so the tap is ignored without any
        // feedback.
        if (deviceController.device == null) {
            return
        }

        // The work runs on io; one document per tap, handed back to the main thread.
        shareContentSubscription =
            shareContentController.createShareableDocument(this)
                .subscribeOn(Schedulers.io())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onShareContentActionSucceeded, ::onShareContentActionFailed)
    }

    private fun onShareContentActionSucceeded(document: Document) {
        // The file is exposed through the file provider, and its URI goes into the bundle as a
        // string under FileShareLinkHandler.EXTRA_FILE_URI.
        val uri = fileProviderController.getUriFromFile(document.file)
        val extra: Bundle = Bundle().apply {
            putString(FileShareLinkHandler.EXTRA_FILE_URI, uri.toString())
        }
        linkController.open("share-file".toAppLink(), extra)
    }

    private fun onShareContentActionFailed(error: Throwable) {
        // Clearing the finished subscription lets the next tap start fresh, and the dialog is
        // stored so onDestroyView can dismiss it along with the view.
        shareContentSubscription?.dispose()
        shareContentSubscription = null

        errorDialogSubscription = RxDialog.Builder(context)
            .withTitle(R.string.export_error_dialog_title)
            .withMessage(R.string.export_error_dialog_message)
            .show { }
    }
}
