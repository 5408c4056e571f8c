/*
 * Inflates the devices layout and binds two models to it: an injected model for missing
 * dependencies and a DevicesViewModel scoped to the host activity. It wires a callback so that a
 * resolve request from the layout runs the Bluetooth dependency resolution against the host
 * activity. View and fragment lifecycle events are forwarded to the view model.
 */
package de.ixvirel.talvavo.page.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import talvavo.ixvirel.de.ixvirel_talvavo_android.BR
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependenciesCallback
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel
import de.ixvirel.talvavo.internal.core.BaseFragment
import javax.inject.Inject

class DevicesFragment : BaseFragment() {

    @Inject
    lateinit var missingDependencyPresenter: MissingDependencyViewModel

    /**
     * The view model is scoped to the activity, so fragments of the same activity share one
     * instance. The first read is in onCreateView, while the fragment is attached, and lazy then
     * keeps that result.
     */
    private val viewModel by lazy {
        activity?.let { ViewModelProviders.of(it, viewModelFactory).get(DevicesViewModel::class.java) }
    }

    private lateinit var viewDataBinding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_devices, container, false)

        // The callback is reassigned each time the view is created. If the fragment is detached
        // when a resolve request arrives, nothing happens.
        missingDependencyPresenter.missingDependenciesCallback = object: MissingDependenciesCallback{
            override fun tryToResolveDependencies() {
                activity?.let {
                    missingDependencyPresenter.tryToSolveBluetoothDependencies(it)
                }
            }
        }

        viewDataBinding.setVariable(BR.missingDependencyViewModel, missingDependencyPresenter)
        viewDataBinding.setVariable(BR.model, viewModel)

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the view model the navigation controller from BaseFragment, along with the new
        // view.
        viewModel?.onViewCreated(view, navigationController)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewDestroyed covers view teardown only, and a new view may follow. onViewDestroy
        // below runs once, when the fragment itself ends.
        viewModel?.onViewDestroyed()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.onViewDestroy()
    }
}
