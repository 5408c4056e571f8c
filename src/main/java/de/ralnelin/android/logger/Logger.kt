package de.ralnelin.android.logger

/**
 * Logging to [android.util.Log] while [Log.LOG_ENABLED] is set.
 *
 * Each level takes one of three forms:
 * - `info(text)`, `info(text, throwable)`: tagged with the class name of the caller (the receiver);
 * - `info(text, tag)`: tagged with the given tag;
 * - `info(source, text)`, `info(source, text, throwable)`: tagged with the class name of [source].
 */
fun Any.info(text: String, throwable: Throwable? = null) = write(android.util.Log.INFO, tagOf(this), text, throwable)

fun Any.info(text: String, tag: String) = write(android.util.Log.INFO, tag, text, null)

fun Any.info(source: Any, text: String, throwable: Throwable? = null) = write(android.util.Log.INFO, tagOf(source), text, throwable)

fun Any.warning(text: String, throwable: Throwable? = null) = write(android.util.Log.WARN, tagOf(this), text, throwable)

fun Any.warning(text: String, tag: String) = write(android.util.Log.WARN, tag, text, null)

fun Any.warning(source: Any, text: String, throwable: Throwable? = null) = write(android.util.Log.WARN, tagOf(source), text, throwable)

fun Any.error(text: String, throwable: Throwable? = null) = write(android.util.Log.ERROR, tagOf(this), text, throwable)

fun Any.error(text: String, tag: String) = write(android.util.Log.ERROR, tag, text, null)

fun Any.error(source: Any, text: String, throwable: Throwable? = null) = write(android.util.Log.ERROR, tagOf(source), text, throwable)

/**
 * The simple class name; anonymous classes and lambdas have none and use the last part of their binary name.
 */
private fun tagOf(source: Any): String =
        source.javaClass.simpleName.ifEmpty { source.javaClass.name.substringAfterLast('.') }

private fun write(priority: Int, tag: String, text: String, throwable: Throwable?) {
    if (!Log.LOG_ENABLED) return
    when (priority) {
        android.util.Log.INFO -> android.util.Log.i(tag, text, throwable)
        android.util.Log.WARN -> android.util.Log.w(tag, text, throwable)
        else -> android.util.Log.e(tag, text, throwable)
    }
}
