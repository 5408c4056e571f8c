/*
 * Helpers that post a mapped string to LiveData and turn nullable milliseconds into seconds, for
 * example 1500 into 1.5 and null into 0.
 */
package de.ixvirel.talvavo.page.dashboard.core

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<String>.set(value: T, block: (T) -> String) {
  postValue(block(value))
}

fun Long?.fromMillis(): Float {
  return if (this == null) {
    0F
  } else {
    toFloat() / 1000
  }
}
