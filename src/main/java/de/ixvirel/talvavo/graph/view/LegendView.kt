/*
 * Builds a legend row as a ConstraintLayout in which each adapter Item becomes an ItemView showing
 * its text beside a tinted circle. When the adapter's observer reports a change, onDataSetChanged
 * discards all children and rebuilds them into drawingCache, START items first and the others
 * after. update then chains them horizontally across the width. Each ItemView reapplies its own
 * layout constraints and biases its text by the item's position. The measured height follows the
 * first child, so it depends on the last rebuild.
 */
package de.ixvirel.talvavo.graph.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.graph.view.core.CommonItemAdapter
import de.ixvirel.talvavo.graph.view.core.reconcileSize
import de.ixvirel.talvavo.graph.view.core.ViewPosition

class LegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * text is a string resource id and tintColorRes a color resource id. position picks the side
     * the circle is drawn on and the text's horizontal bias.
     */
    data class Item(
        val text: Int,
        var position: ViewPosition = ViewPosition.START,
        var tintColorRes: Int = R.color.red
    )


    /**
     * The setter only moves the observer from the old adapter to the new one and invalidates;
     * children are rebuilt when that observer reports a change.
     */
    var adapter: CommonItemAdapter<Item>? = null
        set(value) {
            field?.unregister(mAdapterObserver)
            field = value
            field?.registerObserver(mAdapterObserver)
            postInvalidate()
        }

    private val viewBounds = Rect()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Resolves the color resource and applies it both to the paint used in onDraw and to the
     * view's own background.
     */
    var backgroundColorResource: Int = R.color.defaultWindowBackgroundColor
        set(value) {
            field = value
            backgroundPaint.style = Paint.Style.FILL
            backgroundPaint.color = ContextCompat.getColor(context, field)
            setBackgroundColor(ContextCompat.getColor(context, field))
        }
        get() = field

    private var itemLayoutRes: Int = R.layout.view_legend_label
    private var drawingCache = ArrayList<ItemView>()

    private val mAdapterObserver = object : CommonItemAdapter.AdapterDataObserver {

        override fun onDataSetChanged() {

            this@LegendView.onDataSetChanged()
        }
    }

    /**
     * A property initializer stores the backing field without running the setter, so this
     * assignment is what fills backgroundPaint.
     */
    init {
        backgroundColorResource = R.color.defaultWindowBackgroundColor
        setWillNotDraw(false)
    }

    /**
     * super.onMeasure measures the children first, so the first child's measuredHeight is current
     * here. The height is 0 when there are no children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0F
        if (drawingCache.size > 0) {
            drawingCache[0].let { item ->
                height += item.measuredHeight
            }
        }
        setMeasuredDimension(
            View.getDefaultSize(0, widthMeasureSpec),
            reconcileSize(height.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewBounds.set(0, 0, width, height)
        canvas?.drawRect(viewBounds, backgroundPaint)
    }

    private fun onDataSetChanged() {
        // Rebuilding holds the view's monitor, so two change callbacks cannot interleave their
        // clear and add steps.
        synchronized(this) {
            drawingCache.clear()
            removeAllViews()

            adapter?.forEach {
                val view = ItemView(context, it, itemLayoutRes)

                // Ordering example: the adapter A(START), B(END), C(START), D(END) gives A, then A
                // B, then A C B, then A C D B, since D goes before B. Children are added in
                // adapter order; only the chain uses drawingCache order.
                when (it.position) {
                    ViewPosition.START -> {
                        // Inserting after the last START entry keeps START items in adapter order
                        // at the front.
                        var pre = drawingCache.findLast {
                            return@findLast it.item.position == ViewPosition.START
                        }
                        if (pre != null) {
                            val index = drawingCache.indexOf(pre)
                            drawingCache.add(index + 1, view)
                        } else {
                            drawingCache.add(view)
                        }
                    }

                    else -> {
                        // Each non-START item goes right before the first non-START entry, so they
                        // stay grouped at the end in reverse order. It is appended when there is none.
                        var pre = drawingCache.find {
                            return@find it.item.position != ViewPosition.START
                        }
                        if (pre != null) {
                            val index = drawingCache.indexOf(pre)
                            drawingCache.add(index, view)
                        } else {
                            drawingCache.add(view)
                        }
                    }
                }
                // ConstraintSet addresses views by id, so each child needs a unique one before
                // update runs.
                view.id = View.generateViewId()
                // Width 0 means match-constraint, which leaves each width to the chain.
                addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT))
            }

            update()
            postInvalidate()
        }
    }

    private fun update() {
        val constrainSet = ConstraintSet()
        // Cloning copies the children's current constraints, so applyTo replaces only the ones
        // changed below.
        constrainSet.clone(this)

        if (drawingCache.size == 1) {
            // A single item gets no chain and no width change; only its inner constraints are
            // reapplied.
            drawingCache[0].updateConstrains()
        } else if (drawingCache.size > 1) {
            for (i in drawingCache.indices) {
                drawingCache[i].let { view ->
                    if (i != 0) {
                        constrainSet.constrainWidth(view.id, 0)
                        constrainSet.setHorizontalWeight(view.id, 1F)
                    } else {
                        constrainSet.constrainWidth(view.id, LayoutParams.WRAP_CONTENT)
                    }


                    view.updateConstrains()
                }
            }

            // Id 0 refers to the parent. Spread-inside pins the first and last items to the
            // parent's left and right edges and spreads the rest between them.
            val chainIds = drawingCache.map { item -> item.id }
            constrainSet.createHorizontalChain(
                0, ConstraintSet.LEFT,
                0, ConstraintSet.RIGHT, chainIds.toIntArray(), null, ConstraintSet.CHAIN_SPREAD_INSIDE
            )
        }

        constrainSet.applyTo(this)
    }

    class ItemView(context: Context, val item: Item, var layoutRes: Int) :
        ConstraintLayout(context) {
        var textView: TextView

        init {
            // Inflating into this view requires the layout to contain a TextView with id message.
            inflate(context, layoutRes, this)
            textView = findViewById(R.id.message)

            textView.text = context.getString(item.text)
            // When the vector cannot be created, the drawable stays null and the TextView shows no
            // compound drawable.
            var drawable: Drawable? = VectorDrawableCompat.create(resources, R.drawable.vector_circle, null)
            if (drawable != null) {
                val wrapped = DrawableCompat.wrap(drawable)
                // mutate gives the drawable its own state, so the SRC_ATOP tint does not spread to
                // other uses of the same vector. The filter goes on the original, which the
                // wrapper passed to the TextView draws through.
                drawable.mutate().colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        context,
                        item.tintColorRes
                    ), PorterDuff.Mode.SRC_ATOP
                )
                drawable = wrapped
            }

            // Any position not listed places the circle on the start side.
            when (item.position) {
                ViewPosition.START -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
                ViewPosition.END -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
                ViewPosition.TOP -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                }

                ViewPosition.BOTTOM -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
                }
                else -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }
            setWillNotDraw(false)
        }

        /**
         * Reloads constraints from the item layout resource, then sets the text view's horizontal
         * bias: 0 for START, 0.5 for CENTER and 1 for END. Other positions keep the layout's own
         * bias.
         */
        fun updateConstrains() {
            val constrainSet = ConstraintSet()
            constrainSet.load(context, layoutRes)

            when (item.position) {
                ViewPosition.START -> {
                    constrainSet.setHorizontalBias(textView.id, 0F)
                }
                ViewPosition.CENTER -> {
                    constrainSet.setHorizontalBias(textView.id, 0.5F)
                }
                ViewPosition.END -> {
                    constrainSet.setHorizontalBias(textView.id, 1.0F)
                }
                else -> {

                }
            }
            constrainSet.applyTo(this)
        }
    }
}
