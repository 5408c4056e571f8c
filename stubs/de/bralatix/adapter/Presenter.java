// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates, binds and unbinds the rows of one kind of item.
 */
public abstract class Presenter {

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(View itemView, ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item);

    public void onUnbindViewHolder(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Inflates the presenter's layout into the parent and hands the view to onCreateViewHolder.
     */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return onCreateViewHolder(itemView, parent);
    }
}
