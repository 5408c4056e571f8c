// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an empty row for an item that no presenter handles. All NoPresenters are equal, so
 * they share one view type.
 */
public class NoPresenter extends Presenter {

    @Override
    public int getLayoutId() {
        return R.layout.no_presenter_layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, ViewGroup parent) {
        return new ViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NoPresenter;
    }

    @Override
    public int hashCode() {
        return NoPresenter.class.hashCode();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements PresenterProvider {
        private final Presenter mPresenter;

        ViewHolder(View itemView, Presenter presenter) {
            super(itemView);
            mPresenter = presenter;
        }

        @Override
        public Presenter getPresenter() {
            return mPresenter;
        }
    }
}
