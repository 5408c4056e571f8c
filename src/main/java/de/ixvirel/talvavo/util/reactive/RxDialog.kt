/*
 * Builds an AlertDialog from string resources and exposes the user's choice as a Single of the
 * pressed button's DialogInterface constant. The Builder collects the texts and the cancelable
 * flag, and toObservable creates and shows the dialog on the main thread at subscription. show
 * subscribes on the caller's behalf, passes the result to a callback and logs errors, and
 * disposing the returned Disposable dismisses a dialog that is still visible.
 */
package de.ixvirel.talvavo.util.reactive

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.ContextThemeWrapper
import androidx.annotation.StringRes
import de.ixvirel.talvavo.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RxDialog {
    class Builder(var context: Context?) {

        /**
         * Unset texts stay empty, and with a null context every with-call also leaves them empty.
         */
        private var title: String = ""
        private var message: String = ""

        private var positiveButtonTitle: String = ""
        private var negativeButtonTitle: String = ""
        private var neutralButtonTitle: String = ""

        private var cancelable = true

        fun withTitle(@StringRes resource: Int) : Builder {
            title = context?.getString(resource) ?: ""
            return this
        }

        /**
         * attributes fill the format placeholders of the string resource.
         */
        fun withMessage(@StringRes resource: Int, vararg attributes: String) : Builder {
            message = context?.getString(resource, *attributes) ?: ""
            return this
        }

        fun withPositiveButton(@StringRes resource: Int) : Builder {
            positiveButtonTitle = context?.getString(resource)?: ""
            return this
        }

        fun withNegativeButton(@StringRes resource: Int) : Builder {
            negativeButtonTitle = context?.getString(resource)?: ""
            return this
        }

        fun withNeutralButton(@StringRes resource: Int) : Builder {
            neutralButtonTitle = context?.getString(resource)?: ""
            return this
        }

        fun cancelable(cancelable: Boolean) : Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * With a null callback the dialog is only shown and the result is discarded.
         */
        fun show(callback:((Int) -> Unit)? = null) : Disposable {
            return toObservable()
                    .subscribe({ it -> callback?.invoke(it)}, { error -> Log.e("RxDialog", "An error occurred: ${error.message}", error)})
        }

        private val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppTheme)

        fun toObservable() : Single<Int> {
            // Held outside create so the dispose action can reach the dialog that create built.
            var dialog: AlertDialog? = null
            return Single
                    .create<Int> {
                it.apply {
                    // A button click dismisses the dialog, so the dismiss listener fires
                    // afterwards as well; the emitter ignores that second onSuccess, so the
                    // button's value wins. A dismissal with no button, such as a cancel via back
                    // when cancelable, reports BUTTON_NEGATIVE.
                    dialog = AlertDialog.Builder(contextThemeWrapper)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(positiveButtonTitle) { _, _ ->
                                it.onSuccess(BUTTON_POSITIVE)
                            }
                            .setNegativeButton(negativeButtonTitle) { _, _ ->
                                it.onSuccess(BUTTON_NEGATIVE)
                            }
                            .setNeutralButton(neutralButtonTitle) { _, _ ->
                                it.onSuccess(BUTTON_NEUTRAL)
                            }
                            .setCancelable(cancelable)
                            .setOnDismissListener { _ ->
                                it.onSuccess(BUTTON_NEGATIVE)
                            }
                            .create()

                    dialog?.show()
                }
            }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnDispose {
                        // Dismissal is guarded because the dialog may already be gone, and the
                        // reference is cleared on every path.
                        try {
                            if(dialog?.isShowing == true) {
                                dialog?.dismiss()
                                dialog = null
                            } else {
                                dialog = null
                            }
                        } catch (ignored: Throwable) {
                            dialog = null
                        }
                    }
        }
    }
    companion object {
        /**
         * Re-exported so callers can compare results without importing DialogInterface.
         */
        val BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE
        val BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE
        val BUTTON_NEUTRAL = DialogInterface.BUTTON_NEUTRAL
    }
}
