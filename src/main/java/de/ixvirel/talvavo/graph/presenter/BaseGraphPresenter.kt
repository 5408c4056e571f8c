/*
 * Binds a graph layout's legend, two ordinate axes, abscissa axis and chart to item adapters, and
 * derives a loading flag from connection and service availability. takeView finds the child views,
 * reuses or creates each adapter, and sets axis labels from subclass resource ids. It then puts a
 * new chart view into the container and asks the subclass to show its empty state. onViewDestroyed
 * drops only view references, so adapters and their data survive a view rebuild; onDestroy clears
 * the adapters and unregisters the callbacks set up in init. Subclasses supply the labels, the
 * chart view and the empty state, and may override hasData.
 */
package de.ixvirel.talvavo.graph.presenter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter
import de.ixvirel.talvavo.graph.view.AbscissasView
import de.ixvirel.talvavo.graph.view.LegendView
import de.ixvirel.talvavo.graph.view.PrimaryOrdinateView
import de.ixvirel.talvavo.graph.view.SecondaryOrdinateView
import de.ixvirel.talvavo.graph.view.charts.BaseChartView
import de.ixvirel.talvavo.graph.view.core.CommonItemAdapter
import de.ixvirel.talvavo.graph.view.model.Fraction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

abstract class BaseGraphPresenter<MEAN : BaseChartView.Mean>(
        protected val context: Context,
        protected val deviceController: DeviceController)
    : GraphPresenter {

    protected var mLegendView: LegendView? = null
    protected var mLegendAdapter: CommonItemAdapter<LegendView.Item>? = null

    protected var mPrimaryOrdinateView: PrimaryOrdinateView? = null
    protected var mPrimaryOrdinateViewAdapter: CommonItemAdapter<Fraction>? = null

    protected var mSecondaryOrdinateView: SecondaryOrdinateView? = null
    protected var mSecondaryOrdinateViewAdapter: CommonItemAdapter<Fraction>? = null

    protected var mAbscissasView: AbscissasView? = null
    protected var mAbscissasViewAdapter: CommonItemAdapter<Fraction>? = null

    protected var mChartView: BaseChartView<MEAN>? = null
    protected var mChartViewAdapter: CommonItemAdapter<MEAN>? = null

    /**
     * Written only by the two callbacks in init, so it stays false until connected or
     * serviceAvailable changes for the first time.
     */
    final override val isLoading = ObservableBoolean(false)

    final override val connected = ObservableBoolean(false)

    protected val serviceAvailable = ObservableBoolean(false)

    /**
     * Holds one removal action per callback registered in init, so a single dispose in onDestroy
     * unregisters both.
     */
    private val observableDisposable = CompositeDisposable()

    init {
        // propagate changes to state, change in connected _or_ serviceAvailable leads to reevaluation of state
        connected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                isLoading.set(determineState())
            }
        }
        .also {
            // Here `it` is the callback object itself, so disposing this action removes exactly
            // the callback just added.
            observableDisposable.add(Disposables.fromAction {
                connected.removeOnPropertyChangedCallback(it)
            })
        })
        serviceAvailable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                isLoading.set(determineState())
            }
        }
        .also {
            observableDisposable.add(Disposables.fromAction {
                serviceAvailable.removeOnPropertyChangedCallback(it)
            })
        })
    }

    /**
     * Loading means the service is available, the device is connected and no data has arrived yet.
     * For example, serviceAvailable true, connected true and hasData() false gives true. Once
     * hasData() returns true, the next change to either flag yields false.
     */
    protected fun determineState(): Boolean {
        return serviceAvailable.get() && !hasData() && connected.get()
    }

    /**
     * With the default false, loading depends on connection and service alone. A change in data
     * does not by itself trigger a new evaluation.
     */
    open fun hasData() = false

    override fun takeView(view: View) {
        mLegendView = view.findViewById(R.id.legend_view)
        // The adapter is kept across view recreations and is nulled only in onDestroy, so its
        // items outlive onViewDestroyed.
        if (mLegendAdapter == null) {
            mLegendAdapter = CommonItemAdapter()
        }
        // The !! cannot fail because the adapter was just ensured non-null. If the layout lacks
        // this view, the ?. skips the assignment.
        mLegendView?.adapter = mLegendAdapter!!

        mPrimaryOrdinateView = view.findViewById(R.id.primary_ordinate_view)
        if (mPrimaryOrdinateViewAdapter == null) {
            mPrimaryOrdinateViewAdapter = CommonItemAdapter()
        }
        mPrimaryOrdinateView?.adapter = mPrimaryOrdinateViewAdapter!!
        // A null resource id leaves the axis label null.
        mPrimaryOrdinateView?.axisLabel = primaryOrdinateAxisLabel?.let { fromResources(it) }

        mSecondaryOrdinateView = view.findViewById(R.id.secondary_ordinate_view)
        if (mSecondaryOrdinateViewAdapter == null) {
            mSecondaryOrdinateViewAdapter = CommonItemAdapter()
        }
        mSecondaryOrdinateView?.adapter = mSecondaryOrdinateViewAdapter!!
        mSecondaryOrdinateView?.axisLabel = secondaryOrdinateAxisLabel?.let { fromResources(it) }

        mAbscissasView = view.findViewById(R.id.abscissasView)
        if (mAbscissasViewAdapter == null) {
            mAbscissasViewAdapter = CommonItemAdapter()
        }
        mAbscissasView?.adapter = mAbscissasViewAdapter!!
        mAbscissasView?.axisLabel = abscissasAxisLabel?.let { fromResources(it) }

        // A new chart view is built on every takeView call, while its adapter is reused.
        mChartView = createChartView()
        if (mChartViewAdapter == null) {
            mChartViewAdapter = CommonItemAdapter()
        }
        mChartView?.adapter = mChartViewAdapter!!

        view.findViewById<FrameLayout>(R.id.chart_view_container).apply {
            // Emptying the container first ensures a repeated takeView leaves only the new chart
            // view in it.
            removeAllViews()
            addView(mChartView)
        }

        // Runs after every adapter is attached, so the subclass can fill them.
        displayEmptyState()
    }

    // just remove own views references, no data.
    override fun onViewDestroyed() {
        mLegendView = null
        mPrimaryOrdinateView = null
        mSecondaryOrdinateView = null
        mAbscissasView = null
        mChartView = null
    }

    // clear data here
    override fun onDestroy() {
        mLegendAdapter?.clear()
        mLegendAdapter = null

        mPrimaryOrdinateViewAdapter?.clear()
        mPrimaryOrdinateViewAdapter = null

        mSecondaryOrdinateViewAdapter?.clear()
        mSecondaryOrdinateViewAdapter = null

        mAbscissasViewAdapter?.clear()
        mAbscissasViewAdapter = null

        mChartViewAdapter?.clear()
        mChartViewAdapter = null

        // After this, state changes no longer update isLoading.
        observableDisposable.dispose()
    }

    /**
     * Resolves string resources with the context passed to the constructor.
     */
    protected fun fromResources(resId: Int): String = context.getString(resId)

    /**
     * A null id lets a subclass leave this axis without a label.
     */
    abstract val primaryOrdinateAxisLabel: Int?
    abstract val secondaryOrdinateAxisLabel: Int?
    abstract val abscissasAxisLabel: Int?

    abstract fun createChartView(): BaseChartView<MEAN>

    abstract fun displayEmptyState()
}
