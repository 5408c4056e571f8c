/*
 * Data binding adapters that apply layout attributes to TextView and ImageView calls, turning
 * resource ids and Device state into shown text, images and the activated flag.
 */
package de.ixvirel.talvavo.util.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.ixvirel.talvavo.bluetooth.device.Device

@BindingAdapter("textResourceId")
fun bindStringResource(textView: TextView, stringResourceId: Int?) {
    // Null or 0 clears the text, since 0 is never a valid resource id.
    if (stringResourceId != null && stringResourceId != 0) {
        textView.setText(stringResourceId)
    } else {
        textView.text = ""
    }
}

@BindingAdapter("device")
fun bindDevice(textView: TextView, device: Device) {
    // bonded devices show their connection state, others their bond state
    val connectionStatus = with(device) {
        if (isBond) connectionStateMap[connectionState] else bondStateMap[connectionState]
    }
    // A state with no map entry yields null and leaves the previous text in place.
    connectionStatus?.let {
        textView.setText(it)
    }
}

@BindingAdapter("android:src")
fun setImageResource(imageView: ImageView, resource: Int){
    imageView.setImageResource(resource)

}
@BindingAdapter("state")
fun setConnectionState(textView: TextView, state: Any){
  // Only CONNECTED sets activated, so state_activated selectors style the text for that state
  // alone.
  if(state == Device.ConnectionState.CONNECTED) {
      textView.isActivated = true
  } else{
      textView.isActivated = false
  }
}
