package de.ixvirel.talvavo.graph.view.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View

import de.ixvirel.talvavo.graph.view.core.CommonItemAdapter

/**
 * Holds the adapter and guideline fraction that chart views share, and posts a redraw when either
 * changes. It also forwards adapter data changes to the subclass's onDataSetChanged.
 */
abstract class BaseChartView<T> @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	interface Mean

	var adapter: CommonItemAdapter<T>? = null
		set(value) {
			// The observer leaves the previous adapter before it joins the new one, so only the
			// current adapter triggers rebuilds.
			field?.unregister(mAdapterObserver)
			field = value
			field?.registerObserver(mAdapterObserver)
			postInvalidate()
		}

	var guidelineFraction: Float = 0.1f
		set(value) {
			field = value
			postInvalidate()
		}

	private val mAdapterObserver = object : CommonItemAdapter.AdapterDataObserver{
		override fun onDataSetChanged() {
			this@BaseChartView.onDataSetChanged()
		}
	}

	abstract fun onDataSetChanged()
	abstract fun startEnterAnimation()
}
