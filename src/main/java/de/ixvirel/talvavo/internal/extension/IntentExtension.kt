/*
 * Builds an explicit Intent for the reified Activity class, runs the caller's init block on it,
 * then starts the activity.
 */
package de.ixvirel.talvavo.internal.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Activity> Activity.launchActivity(
	requestCode: Int = -1,
	options: Bundle?,
	init: Intent.() -> Unit = {}
) {
	val intent = newIntent<T>(this)
	intent.init()
	// With the default requestCode of -1, Android treats the call like startActivity, so no result
	// is delivered back.
	startActivityForResult(intent, requestCode, options)
}

inline fun <reified T : Activity> Context.launchActivity(
	options: Bundle?,
	init: Intent.() -> Unit = {}
) {
	val intent = newIntent<T>(this)
	intent.init()
	startActivity(intent, options)
}

inline fun <reified T : Any> newIntent(context: Context): Intent = Intent(context, T::class.java)
