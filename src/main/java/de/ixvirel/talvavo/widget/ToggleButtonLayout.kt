package de.ixvirel.talvavo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

/**
 * A segmented control, e.g. the day / week / month toggle of the dashboards. Every child view is
 * one item, identified by its id (R.id.navigation_graph_of_day, _week, _month). Exactly one item
 * is selected; a tap selects it and reports it to the listener.
 */
class ToggleButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The item handed to the listener; destructures to its id first.
     */
    data class Item(val itemId: Int, val view: View?)

    private var listener: ((Item) -> Unit)? = null

    fun setNavigationItemSelectedListener(listener: ((Item) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Marks the item with [itemId] as the selected one. With [notify] the listener is called as if
     * the item had been tapped.
     */
    fun setSelected(itemId: Int, notify: Boolean = false) {
        var selectedView: View? = null
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val selected = child.id == itemId
            child.isSelected = selected
            (child as? Checkable)?.isChecked = selected
            if (selected) selectedView = child
        }
        if (notify) {
            listener?.invoke(Item(itemId, selectedView))
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setSelected(it.id, true) }
    }
}
