// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

/**
 * Compares an old and a new item when the adapter's list is replaced.
 */
public interface DiffCallback<T> {
    boolean areItemsTheSame(T oldItem, T newItem);

    boolean areContentsTheSame(T oldItem, T newItem);
}
