// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Shows a list of items of any class; the selector's presenter for each item creates and binds
 * its row. The view type of a row is the index of its presenter.
 */
public class ArrayAnyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final PresenterSelector mPresenterSelector;
    private final List<Presenter> mPresenters = new ArrayList<>();
    protected List<Object> mItems = new ArrayList<>();

    public ArrayAnyAdapter(PresenterSelector presenterSelector) {
        mPresenterSelector = presenterSelector;
    }

    /**
     * The item at the position, or Unit for a position outside the list.
     */
    public Object get(int position) {
        if (position < 0 || position >= mItems.size()) {
            return Unit.INSTANCE;
        }
        return mItems.get(position);
    }

    /**
     * Replaces the list and tells the view only what the callback finds changed.
     */
    public void setItems(List<?> items, DiffCallback<Object> diffCallback) {
        final List<Object> oldItems = mItems;
        final List<Object> newItems = new ArrayList<>(items);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }
        });
        mItems = newItems;
        result.dispatchUpdatesTo(this);
    }

    public void clear() {
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Presenter presenter = mPresenterSelector.getPresenter(mItems.get(position));
        int viewType = mPresenters.indexOf(presenter);
        if (viewType < 0) {
            mPresenters.add(presenter);
            viewType = mPresenters.size() - 1;
        }
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mPresenters.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        presenterOf(holder).onBindViewHolder(holder, mItems.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        presenterOf(holder).onUnbindViewHolder(holder);
    }

    private Presenter presenterOf(RecyclerView.ViewHolder holder) {
        if (holder instanceof PresenterProvider) {
            return ((PresenterProvider) holder).getPresenter();
        }
        return mPresenters.get(holder.getItemViewType());
    }
}
