// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the item to one variable of the layout's data binding.
 */
public class DataBindingPresenter extends Presenter {

    private final int mLayoutId;
    private final int mVariableId;

    public DataBindingPresenter(int layoutId, int variableId) {
        mLayoutId = layoutId;
        mVariableId = variableId;
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, ViewGroup parent) {
        return new ViewHolder(DataBindingUtil.bind(itemView), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewDataBinding binding = ((ViewHolder) viewHolder).mBinding;
        binding.setVariable(mVariableId, item);
        binding.executePendingBindings();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements PresenterProvider {
        final ViewDataBinding mBinding;
        private final Presenter mPresenter;

        public ViewHolder(ViewDataBinding binding, Presenter presenter) {
            super(binding.getRoot());
            mBinding = binding;
            mPresenter = presenter;
        }

        @Override
        public Presenter getPresenter() {
            return mPresenter;
        }
    }
}
