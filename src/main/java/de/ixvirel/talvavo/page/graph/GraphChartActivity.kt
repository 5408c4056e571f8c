/*
 * Shows the graph chart full screen. It builds a graph presenter from a Dagger subcomponent
 * parameterized with the dashboard parameter from settings. It binds that presenter, the
 * missing-dependency model and a close handler to the layout. The presenter is attached to the
 * root view on every resume, detached on every pause and destroyed with the activity.
 */
package de.ixvirel.talvavo.page.graph

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import dagger.android.support.DaggerAppCompatActivity
import de.bralatix.adapter.EventHandler
import talvavo.ixvirel.de.ixvirel_talvavo_android.BR
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependenciesCallback
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel
import de.ixvirel.talvavo.graph.injection.GraphComponent
import de.ixvirel.talvavo.settings.interfaces.SettingsController
import javax.inject.Inject

class GraphChartActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var missingDependencyPresenter: MissingDependencyViewModel

    @Inject
    lateinit var settingsController: SettingsController
    @Inject
    lateinit var graphComponentBuilder: GraphComponent.Builder

    /**
     * Lazy, so the injected builder and settings exist before first use; the first read is at the
     * model binding, after super.onCreate. The dashboard parameter is read once, so later settings
     * changes need a new activity.
     */
    private val graphPresenter by lazy { graphComponentBuilder.parameter(settingsController.dashboardParameter).build().presenterFactory.create() }
    /**
     * Every event closes the activity with its exit transition, whatever view triggered it.
     */
    private val eventHandler = EventHandler { _, _ -> finishAfterTransition() }

    private lateinit var viewDataBinding: ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and the layout inflation so that the views
        // pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_chart_view)

        missingDependencyPresenter.missingDependenciesCallback = object: MissingDependenciesCallback{
            override fun tryToResolveDependencies() {
                missingDependencyPresenter.tryToSolveBluetoothDependencies(this@GraphChartActivity)
            }
        }

        viewDataBinding.setVariable(BR.missingDependencyViewModel, missingDependencyPresenter)
        viewDataBinding.setVariable(BR.eventHandler, eventHandler)
        viewDataBinding.setVariable(BR.model, graphPresenter)
        // A lifecycle owner lets the binding observe LiveData exposed by the bound models.
        viewDataBinding.lifecycleOwner = this
    }

    override fun onResume() {
        super.onResume()
        // takeView and onViewDestroyed pair with resume and pause, so the presenter is detached
        // while the activity is in the background. They may repeat many times before onDestroy.
        graphPresenter.takeView(viewDataBinding.root)
    }

    override fun onPause() {
        super.onPause()
        graphPresenter.onViewDestroyed()
    }

    override fun onDestroy() {
        super.onDestroy()
        graphPresenter.onDestroy()
    }
}
