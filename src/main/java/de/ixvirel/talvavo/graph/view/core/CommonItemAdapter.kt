package de.ixvirel.talvavo.graph.view.core

import android.database.Observable

/**
 * An ArrayList that notifies observers only from add, addAll and removeAll. Other mutators change
 * the list without notifying.
 */
class CommonItemAdapter<T>() : ArrayList<T>() {

    /**
     * Interface for callbacks when the data of the adapter has changed.
     *
     */
    interface AdapterDataObserver {
        fun onDataSetChanged()
    }

    /**
     * Represents an object that is able to register for callbacks of specified type.
     *
     */
    class CommonItemAdapterObservable : Observable<AdapterDataObserver>() {

        fun notifyChanged() {
            // Observers run synchronously on the thread that changed the list.
            mObservers.forEach {
                it.onDataSetChanged()
            }
        }
    }

    /**
     * The Observer for updating the Ui.
     */
    private val mObservable = CommonItemAdapterObservable()

    /**
     * Registers an observer to be notified when the data set has changed.
     *
     * @param observer The observer to notify
     */
    fun registerObserver(observer: AdapterDataObserver) {
        // android.database.Observable throws if the observer is null or already registered.
        mObservable.registerObserver(observer)
    }

    /**
     * Unregisters an observer from data set change notifications.
     *
     * @param observer The observer to unregister
     */
    fun unregister(observer: AdapterDataObserver) {
        // Unregistering an observer that is not registered throws in Observable. Swallowing it
        // makes repeated calls harmless.
        try {
            mObservable.unregisterObserver(observer)
        } catch (e: Throwable) {
            // ignore already unregistered
        }
    }

    /**
     * Clearing through super sends no notification, so addAll sends exactly one for the whole
     * batch, even when no items are given.
     */
    fun setItems(vararg item: T) {
        super.clear()
        addAll(item)
    }

    override fun add(element: T): Boolean {
        return super.add(element).also { mObservable.notifyChanged() }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        return super.addAll(elements).also { mObservable.notifyChanged() }
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        // Notifies even when no element was removed.
        return super.removeAll(elements).also { mObservable.notifyChanged() }
    }

    override val size: Int
        get() = super.size
}
