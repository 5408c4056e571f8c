package de.ixvirel.talvavo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ItemMeasuredValueBinding

/**
 * A dashboard tile showing one measured value above its hint. The content is the layout
 * item_measured_value, inflated through its binding; the value text is enabled only while the tile
 * is active.
 */
class MeasuredValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemMeasuredValueBinding =
        ItemMeasuredValueBinding.inflate(LayoutInflater.from(context), this, true)

    // getValue()/setValue() are called by name: the binding's field `value` is the TextView.
    var value: String?
        get() = binding.getValue()
        set(value) {
            binding.setValue(value)
            binding.executePendingBindings()
        }

    var hint: String?
        get() = binding.hint
        set(value) {
            binding.hint = value
            binding.executePendingBindings()
        }

    var active: Boolean
        get() = binding.active == true
        set(value) {
            binding.active = value
            binding.executePendingBindings()
        }
}

/**
 * Binding functions called by the generated dashboard bindings.
 */
fun bindValue(view: MeasuredValue, value: String?) {
    view.value = value
}

fun bindInfo(view: MeasuredValue, info: String?) {
    view.hint = info
}

fun bindActivated(view: MeasuredValue, active: Boolean) {
    view.active = active
}

/**
 * The bindings hand over the colour already resolved from its resource.
 */
fun bindBackgroundColorResource(view: MeasuredValue, @ColorInt color: Int) {
    view.setBackgroundColor(color)
}
