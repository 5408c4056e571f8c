/*
 * Embeds a graph chart in another page. A click on the chart container opens the full chart screen
 * through the view-graph-chart app link. One presenter is built per fragment instance in onCreate.
 * It is attached to each new view and detached when that view is destroyed.
 */
package de.ixvirel.talvavo.page.graph

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.bralatix.adapter.EventHandler
import talvavo.ixvirel.de.ixvirel_talvavo_android.BR
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.graph.injection.GraphComponent
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter
import de.ixvirel.talvavo.internal.core.BaseFragment
import de.ixvirel.talvavo.navigation.toAppLink
import de.ixvirel.talvavo.settings.interfaces.SettingsController
import javax.inject.Inject

class GraphChartView : BaseFragment() {

    @Inject
    lateinit var settingsController: SettingsController
    @Inject
    lateinit var graphComponentBuilder: GraphComponent.Builder

    private lateinit var graphPresenter: GraphPresenter
    private lateinit var viewDataBinding: ViewDataBinding

    /**
     * Only clicks on chart_view_container navigate; events from any other view are ignored.
     */
    private val eventHandler = EventHandler { view, _ ->
        if (view.id == R.id.chart_view_container)
            navigationController.open("view-graph-chart".toAppLink())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than with the view, so it survives view recreation. The
        // dashboard parameter is read at that moment.
        graphPresenter = graphComponentBuilder.parameter(settingsController.dashboardParameter).build().presenterFactory.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_state_graph, container, false)
        viewDataBinding.setVariable(BR.eventHandler, eventHandler)
        viewDataBinding.setVariable(BR.model, graphPresenter)
        viewDataBinding.lifecycleOwner = this
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        graphPresenter.takeView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike the activity, detaching follows view destruction, not pause.
        graphPresenter.onViewDestroyed()
    }

    override fun onDestroy() {
        super.onDestroy()
        graphPresenter.onDestroy()
    }
}
