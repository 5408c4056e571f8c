/*
 * Binds RecyclerView items through data binding for the adapter's Presenter type. On bind, the
 * item is set on mBindingVariableId, then each shared entry of mBindMap is applied and the
 * bindings are flushed. Next, a click on the row is routed to the optional handler, and the
 * holder's onBindViewHolder hook runs last. On unbind, the binding is released, the holder's
 * onUnbind hook runs and the click listener is removed. Both paths cast the holder to the nested
 * ViewHolder, so every holder must extend it.
 */
package de.ixvirel.talvavo.internal.core

import androidx.collection.SparseArrayCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.bralatix.adapter.EventHandler
import de.bralatix.adapter.Presenter
import de.bralatix.adapter.PresenterProvider

abstract class BaseItemPresenter(
    private val layoutId: Int,
    private val mBindingVariableId: Int,
    private var mClickHandler: EventHandler? = null,
    private val mBindMap: SparseArrayCompat<Any> = SparseArrayCompat()
) : Presenter() {

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        with (viewHolder as ViewHolder) {
            onBindItem(mBinding, item)
            onBindGlobalElements(mBinding)

            // Applies the binding changes now instead of on the next frame, so the row is complete
            // before it is laid out.
            mBinding.executePendingBindings()

            // Handle item click event
            viewHolder.itemView.setOnClickListener {
                // The handler is read at click time and receives the row view together with the
                // item bound here.
                mClickHandler?.onEvent(viewHolder.itemView, item)
            }
            onBindViewHolder()
        }
    }

    protected fun onBindItem(binding: ViewDataBinding, item: Any) {
        binding.setVariable(mBindingVariableId, item)
    }

    protected fun onBindGlobalElements(binding: ViewDataBinding) {
        for (i in 0 until mBindMap.size()) {
            onBindGlobalElement(binding, mBindMap.keyAt(i), mBindMap.valueAt(i))
        }
    }
    protected fun onBindGlobalElement(binding: ViewDataBinding, bindingVariableId: Int, globalElement: Any?) {
        // Entries whose id is -1 or whose value is null are skipped, so that variable keeps
        // whatever value it held before.
        if (bindingVariableId != -1 && globalElement != null)
            binding.setVariable(bindingVariableId, globalElement)
    }

    override fun onUnbindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        with (viewHolder as ViewHolder) {
            mBinding.unbind()
            onUnbind()
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Wraps the binding's root as the itemView and returns the owning presenter through
     * PresenterProvider.
     */
    abstract class ViewHolder(internal var mBinding: ViewDataBinding, presenter: Presenter) :
        RecyclerView.ViewHolder(mBinding.root), PresenterProvider {
        private val  presenter: Presenter = presenter

        override fun getPresenter(): Presenter {
            return presenter
        }

        /**
         * Called if item is binded
         */
        open fun onBindViewHolder() {

        }
        /**
         * Called if item is released
         */
        open fun onUnbind() {
        }
    }
}
