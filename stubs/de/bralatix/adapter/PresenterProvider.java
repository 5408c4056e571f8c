// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

/**
 * Implemented by view holders, so the adapter finds the presenter that created them.
 */
public interface PresenterProvider {
    Presenter getPresenter();
}
