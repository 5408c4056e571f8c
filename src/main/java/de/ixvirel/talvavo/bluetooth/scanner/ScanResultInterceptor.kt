/*
 * Declares a transformer that turns single scan results into lists of results.
 */
package de.ixvirel.talvavo.bluetooth.scanner

import io.reactivex.ObservableTransformer

interface ScanResultInterceptor : ObservableTransformer<BleScanResult, List<BleScanResult>>
