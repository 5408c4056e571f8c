// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

/**
 * Chooses the presenter for an item.
 */
public abstract class PresenterSelector {

    public abstract Presenter getPresenter(Object item);

    public abstract Presenter[] getPresenters();
}
