/*
 * Builds and holds the app's object graph: one component per TalvaVoApplication, one subcomponent
 * per injected MainActivity or GraphChartActivity, per-fragment subcomponents under those, and a
 * graph component made on demand from a DashboardParameter. The Builder takes the application, and
 * build creates the three modules and calls initialize, which wires every provider field. No app
 * object is created at that point, because DoubleCheck providers build their object on the first
 * get and return that same instance afterwards. inject(TalvaVoApplication) gives the application a
 * dispatcher that holds the two activity subcomponent factories, and each activity subcomponent
 * gives its fragments their own dispatcher, a ViewModelFactory and activity-scoped navigation
 * objects. All levels read the component-wide singletons through DaggerApplicationComponent.this.
 */
package de.ixvirel.talvavo.internal.dagger;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import de.ralnelin.applinks.AppLinkHandler;
import de.ixvirel.talvavo.MainActivity;
import de.ixvirel.talvavo.MainActivity_MembersInjector;
import de.ixvirel.talvavo.TalvaVoApplication;
import de.ixvirel.talvavo.bluetooth.DefaultDeviceController;
import de.ixvirel.talvavo.bluetooth.DefaultDeviceController_Factory;
import de.ixvirel.talvavo.bluetooth.DeviceController;
import de.ixvirel.talvavo.bluetooth.controller.BluetoothLeController;
import de.ixvirel.talvavo.bluetooth.controller.DefaultBluetoothLeController;
import de.ixvirel.talvavo.bluetooth.controller.DefaultBluetoothLeController_Factory;
import de.ixvirel.talvavo.bluetooth.controller.MockBluetoothLeController;
import de.ixvirel.talvavo.bluetooth.controller.MockBluetoothLeController_Factory;
import de.ixvirel.talvavo.bluetooth.injection.BluetoothModule;
import de.ixvirel.talvavo.bluetooth.injection.BluetoothModule_Internal_ContributeMockDevicesFactory;
import de.ixvirel.talvavo.bluetooth.injection.BluetoothModule_Internal_ContributeRxBleClientFactory;
import de.ixvirel.talvavo.bluetooth.injection.BluetoothModule_Internal_ContributeStateObservableFactory;
import de.ixvirel.talvavo.bluetooth.injection.LifecycleModule;
import de.ixvirel.talvavo.bluetooth.injection.LifecycleModule_ProvideBluetoothLifecycleFactory;
import de.ixvirel.talvavo.bluetooth.injection.LifecycleModule_ProvideLifecycleRegistryFactory;
import de.ixvirel.talvavo.bluetooth.lifecycle.Lifecycle;
import de.ixvirel.talvavo.bluetooth.lifecycle.LifecycleRegistry;
import de.ixvirel.talvavo.bluetooth.scanner.BluetoothLeScanner;
import de.ixvirel.talvavo.bluetooth.scanner.DefaultBluetoothLeScanner;
import de.ixvirel.talvavo.bluetooth.scanner.DefaultBluetoothLeScanner_Factory;
import de.ixvirel.talvavo.bluetooth.scanner.DefaultScanResultInterceptor_Factory;
import de.ixvirel.talvavo.bluetooth.scanner.ScanResultInterceptor;
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector;
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector_Factory;
import de.ixvirel.talvavo.bluetooth.socket.interfaces.SocketConnector;
import de.ixvirel.talvavo.dependencies.DefaultMissingDependencyViewModel;
import de.ixvirel.talvavo.dependencies.DefaultMissingDependencyViewModel_Factory;
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.domain.settings.DashboardParameter;
import de.ixvirel.talvavo.graph.core.DaggerGraphPresenterFactory;
import de.ixvirel.talvavo.graph.core.GraphPresenterFactory;
import de.ixvirel.talvavo.graph.injection.GraphComponent;
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter;
import de.ixvirel.talvavo.graph.presenter.BatteryStateGraphByDayPresenter;
import de.ixvirel.talvavo.graph.presenter.BatteryStateGraphByMonthPresenter;
import de.ixvirel.talvavo.graph.presenter.BatteryStateGraphByWeekPresenter;
import de.ixvirel.talvavo.graph.presenter.PhotovoltaicStateByDayPresenter;
import de.ixvirel.talvavo.graph.presenter.PhotovoltaicStateByMonthPresenter;
import de.ixvirel.talvavo.graph.presenter.PhotovoltaicStateByWeekPresenter;
import de.ixvirel.talvavo.internal.WebFragment;
import de.ixvirel.talvavo.internal.core.BaseFragment_MembersInjector;
import de.ixvirel.talvavo.internal.dagger.factory.ViewModelFactory;
import de.ixvirel.talvavo.links.DaggerLinkController;
import de.ixvirel.talvavo.links.DaggerLinkController_Factory;
import de.ixvirel.talvavo.links.handler.AutoConnectLinkHandler;
import de.ixvirel.talvavo.links.handler.AutoConnectLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.BluetoothDevicesLinkHandler;
import de.ixvirel.talvavo.links.handler.BluetoothDevicesLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.DashboardBatteryLinkHandler;
import de.ixvirel.talvavo.links.handler.DashboardBatteryLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.DashboardPhotovoltaicLinkHandler;
import de.ixvirel.talvavo.links.handler.DashboardPhotovoltaicLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.DataPrivacyLinkHandler;
import de.ixvirel.talvavo.links.handler.DataPrivacyLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.FileShareLinkHandler;
import de.ixvirel.talvavo.links.handler.FileShareLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.GraphChartViewLinkHandler;
import de.ixvirel.talvavo.links.handler.GraphChartViewLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.ImprintLinkHandler;
import de.ixvirel.talvavo.links.handler.ImprintLinkHandler_Factory;
import de.ixvirel.talvavo.links.handler.ViewGraphChartLinkHandler;
import de.ixvirel.talvavo.links.handler.ViewGraphChartLinkHandler_Factory;
import de.ixvirel.talvavo.navigation.DefaultNavigationController;
import de.ixvirel.talvavo.navigation.DefaultNavigationController_Factory;
import de.ixvirel.talvavo.navigation.DefaultNavigationDrawerPresenter;
import de.ixvirel.talvavo.navigation.DefaultNavigationDrawerPresenter_Factory;
import de.ixvirel.talvavo.navigation.DefaultToolbarController;
import de.ixvirel.talvavo.navigation.DefaultToolbarController_Factory;
import de.ixvirel.talvavo.navigation.interfaces.NavigationController;
import de.ixvirel.talvavo.navigation.interfaces.NavigationDrawerPresenter;
import de.ixvirel.talvavo.navigation.interfaces.ToolbarController;
import de.ixvirel.talvavo.notification.DefaultNotificationController;
import de.ixvirel.talvavo.notification.DefaultNotificationController_Factory;
import de.ixvirel.talvavo.notification.NotificationController;
import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment;
import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment_MembersInjector;
import de.ixvirel.talvavo.page.dashboard.PhotovoltaicDashboardFragment;
import de.ixvirel.talvavo.page.dashboard.PhotovoltaicDashboardFragment_MembersInjector;
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardFragment_MembersInjector;
import de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel;
import de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel_Factory;
import de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel;
import de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel_Factory;
import de.ixvirel.talvavo.page.devices.DevicesFragment;
import de.ixvirel.talvavo.page.devices.DevicesFragment_MembersInjector;
import de.ixvirel.talvavo.page.devices.DevicesViewModel;
import de.ixvirel.talvavo.page.devices.DevicesViewModel_Factory;
import de.ixvirel.talvavo.page.graph.GraphChartActivity;
import de.ixvirel.talvavo.page.graph.GraphChartActivity_MembersInjector;
import de.ixvirel.talvavo.page.graph.GraphChartView;
import de.ixvirel.talvavo.page.graph.GraphChartView_MembersInjector;
import de.ixvirel.talvavo.page.launch.AutoConnectFragment;
import de.ixvirel.talvavo.page.launch.AutoConnectFragment_MembersInjector;
import de.ixvirel.talvavo.page.launch.AutoConnectViewModel;
import de.ixvirel.talvavo.page.launch.AutoConnectViewModel_Factory;
import de.ixvirel.talvavo.persistence.DeviceDatabase;
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource;
import de.ixvirel.talvavo.persistence.injection.DataBaseModule;
import de.ixvirel.talvavo.persistence.injection.DataBaseModule_ProvideDeviceDatabaseFactory;
import de.ixvirel.talvavo.persistence.injection.DataBaseModule_ProvideStoredDevicesDataSourceFactory;
import de.ixvirel.talvavo.settings.DefaultSettingsController;
import de.ixvirel.talvavo.settings.DefaultSettingsController_Factory;
import de.ixvirel.talvavo.share.DefaultShareContentController;
import de.ixvirel.talvavo.share.DefaultShareContentController_Factory;
import de.ixvirel.talvavo.share.interfaces.ShareContentController;
import de.ixvirel.talvavo.system.filestorage.DefaultFileProviderController;
import de.ixvirel.talvavo.system.filestorage.DefaultFileProviderController_Factory;
import de.ixvirel.talvavo.system.filestorage.interfaces.FileProviderController;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The provider fields are set once in initialize and never reassigned. The inner subcomponents
 * read them directly, so every field must be set before any inject call reaches them, which the
 * constructor ensures.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each get on this provider returns a new factory, and each create on that factory returns a new
   * subcomponent. As a result, every MainActivity instance gets its own navigation, drawer and
   * toolbar singletons.
   */
  private Provider<AndroidBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeGraphChartActivity$app_release.GraphChartActivitySubcomponent.Factory> graphChartActivitySubcomponentFactoryProvider;

  /**
   * Always yields the TalvaVoApplication given to Builder.seedInstance. InstanceFactory holds that
   * object as it is and never creates another.
   */
  private Provider<TalvaVoApplication> seedInstanceProvider;

  /**
   * This provider and bindApplication$app_releaseProvider both wrap seedInstanceProvider, so the
   * Context and the Application they hand out are the same TalvaVoApplication object.
   */
  private Provider<Context> bindApplicationContext$app_releaseProvider;

  private Provider<Application> bindApplication$app_releaseProvider;

  private Provider<LifecycleRegistry> provideLifecycleRegistryProvider;

  /**
   * Cached state stream, built from the one RxBleClient. The Bluetooth lifecycle, the
   * missing-dependency view model and every DevicesViewModel all receive this same observable.
   */
  private Provider<Observable<RxBleClient.State>> contributeStateObservableProvider;

  private Provider<RxBleClient> contributeRxBleClientProvider;

  private Provider<Lifecycle> provideBluetoothLifecycleProvider;

  /**
   * Unscoped, so each get would build a new connector. In this file it is read only through
   * contributeSocketConnectorProvider, which keeps the first RxBleSocketConnector it builds.
   */
  private Provider<RxBleSocketConnector> rxBleSocketConnectorProvider;

  private Provider<SocketConnector> contributeSocketConnectorProvider;

  /**
   * Unscoped factory. Callers reach it through contributeDeviceControllerProvider, so the whole
   * component shares one DeviceController.
   */
  private Provider<DefaultDeviceController> defaultDeviceControllerProvider;

  private Provider<DeviceController> contributeDeviceControllerProvider;

  /**
   * Wrapped by bindMissingDependencyPresenterProvider, so a single MissingDependencyViewModel
   * serves every activity and fragment of the component. It is never routed through
   * ViewModelFactory.
   */
  private Provider<DefaultMissingDependencyViewModel> defaultMissingDependencyViewModelProvider;

  private Provider<MissingDependencyViewModel> bindMissingDependencyPresenterProvider;

  /**
   * Unscoped, so each get builds a new DefaultSettingsController. The navigation controllers of
   * both activity subcomponents take their settings controller from this provider.
   */
  private Provider<DefaultSettingsController> defaultSettingsControllerProvider;

  private Provider<ScanResultInterceptor> contributeScanResultTransformerProvider;

  /**
   * Unscoped, so each get produces a new device set. Its only reader here is the mock controller
   * factory, and that factory sits behind a DoubleCheck, so the set is built when the mock
   * controller is first needed.
   */
  private Provider<Set<RxBleDevice>> contributeMockDevicesProvider;

  private Provider<MockBluetoothLeController> mockBluetoothLeControllerProvider;

  private Provider<BluetoothLeController> contributeMockBluetoothLeControllerProvider;

  private Provider<DeviceDatabase> provideDeviceDatabaseProvider;

  /**
   * Unscoped data source provider. Every view model that asks for it gets a new
   * StoredDevicesDataSource over the one cached DeviceDatabase.
   */
  private Provider<StoredDevicesDataSource> provideStoredDevicesDataSourceProvider;

  private Provider<DefaultBluetoothLeController> defaultBluetoothLeControllerProvider;

  private Provider<BluetoothLeController> contributeDefaultBluetoothLeControllerProvider;

  private Provider<DefaultBluetoothLeScanner> defaultBluetoothLeScannerProvider;

  /**
   * Cached scanner. On its first get it pulls both the mock and the default Bluetooth LE
   * controller, so both controllers exist once any scanner user has been built.
   */
  private Provider<BluetoothLeScanner> contributeBluetoothLeScannerProvider;

  private Provider<DefaultNotificationController> defaultNotificationControllerProvider;

  private Provider<NotificationController> bindNotificationControllerProvider;

  private Provider<DefaultFileProviderController> defaultFileProviderControllerProvider;

  /**
   * Single file provider controller, shared only with the share content controller. The dashboard
   * fragments get separate instances from getDefaultFileProviderController.
   */
  private Provider<FileProviderController> bindFileProviderControllerProvider;

  private Provider<DefaultShareContentController> defaultShareContentControllerProvider;

  private Provider<ShareContentController> bindShareContentControllerProvider;

  /**
   * Kept as a field because getStoredDevicesDataSource uses the module after construction, when
   * the initialize parameter is out of reach.
   */
  private final DataBaseModule dataBaseModule;

  /**
   * The modules arrive new from Builder.build. Only dataBaseModule is kept in a field; the other
   * two modules live on inside the factories that initialize creates from them.
   */
  private DaggerApplicationComponent(LifecycleModule lifecycleModuleParam,
      BluetoothModule.Internal internalParam, DataBaseModule dataBaseModuleParam,
      TalvaVoApplication applicationParam) {
    // Assigned before initialize runs, so getStoredDevicesDataSource already sees the module by
    // the time any provider can call back into this component.
    this.dataBaseModule = dataBaseModuleParam;
    initialize(lifecycleModuleParam, internalParam, dataBaseModuleParam, applicationParam);
  }

  /**
   * The returned builder must receive seedInstance before build; otherwise build throws
   * IllegalStateException.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps the two activity classes to their subcomponent factory providers. A new two-entry map is
   * built on each call, but its values are the same provider fields. A fragment class is not a key
   * here, so fragments have to be injected through an activity subcomponent's dispatcher.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(GraphChartActivity.class, (Provider) graphChartActivitySubcomponentFactoryProvider).build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The empty map adds no string-keyed factories, so lookups go by class key only. A new
    // DispatchingAndroidInjector is made on each call.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Returns a new DefaultSettingsController on every call, built on the single application object.
   * No two injection targets share one, for example MainActivity and each of its fragments.
   */
  private DefaultSettingsController getDefaultSettingsController() {
    return new DefaultSettingsController(bindApplication$app_releaseProvider.get());
  }

  /**
   * Scoped, so every call returns the one DeviceDatabase of this component, and each data source
   * from getStoredDevicesDataSource sits over that database.
   */
  private DeviceDatabase getDeviceDatabase() {
    return provideDeviceDatabaseProvider.get();
  }

  private StoredDevicesDataSource getStoredDevicesDataSource() {
    // A new data source on each call, made through the kept module instance. injectMainActivity
    // takes its data source from here instead of from provideStoredDevicesDataSourceProvider.
    return DataBaseModule_ProvideStoredDevicesDataSourceFactory.provideStoredDevicesDataSource(dataBaseModule, getDeviceDatabase());
  }

  /**
   * A new DefaultFileProviderController on every call, separate from the cached instance in
   * bindFileProviderControllerProvider. PhotovoltaicDashboardFragment gets its controller here.
   */
  private DefaultFileProviderController getDefaultFileProviderController() {
    return new DefaultFileProviderController(bindApplication$app_releaseProvider.get());
  }

  /**
   * The statements must stay in dependency order. Each factory keeps the provider references it is
   * given when it is created, so passing a field that is assigned further down would capture null,
   * and the first get through that path would fail.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LifecycleModule lifecycleModuleParam,
      final BluetoothModule.Internal internalParam, final DataBaseModule dataBaseModuleParam,
      final TalvaVoApplication applicationParam) {
    // An anonymous provider rather than a factory instance, so each get returns a new
    // MainActivitySubcomponentFactory. The factory is an inner class bound to this component.
    this.mainActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }};
    this.graphChartActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_ContributeGraphChartActivity$app_release.GraphChartActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_ContributeGraphChartActivity$app_release.GraphChartActivitySubcomponent.Factory get() {
        return new GraphChartActivitySubcomponentFactory();
      }};
    // InstanceFactory wraps the seed application. Both casts below widen this one provider to
    // Context and to Application.
    this.seedInstanceProvider = InstanceFactory.create(applicationParam);
    this.bindApplicationContext$app_releaseProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
    this.bindApplication$app_releaseProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
    // A cached registry. provideBluetoothLifecycleProvider receives this same provider, so the
    // lifecycle is built around the single registry.
    this.provideLifecycleRegistryProvider = DoubleCheck.provider(LifecycleModule_ProvideLifecycleRegistryFactory.create(lifecycleModuleParam));
    // The RxBleClient is created lazily from the application Context on the first get and cached
    // for the lifetime of the component.
    this.contributeRxBleClientProvider = DoubleCheck.provider(BluetoothModule_Internal_ContributeRxBleClientFactory.create(internalParam, bindApplicationContext$app_releaseProvider));
    this.contributeStateObservableProvider = DoubleCheck.provider(BluetoothModule_Internal_ContributeStateObservableFactory.create(internalParam, contributeRxBleClientProvider));
    // Example chain: the first get here builds the registry, then asks
    // contributeStateObservableProvider, which asks contributeRxBleClientProvider, which reads the
    // Context. All three results are cached, so later gets from DefaultMissingDependencyViewModel
    // or DevicesViewModel reuse that client and that observable.
    this.provideBluetoothLifecycleProvider = DoubleCheck.provider(LifecycleModule_ProvideBluetoothLifecycleFactory.create(lifecycleModuleParam, provideLifecycleRegistryProvider, contributeStateObservableProvider));
    this.rxBleSocketConnectorProvider = RxBleSocketConnector_Factory.create(provideBluetoothLifecycleProvider);
    // The raw cast lets the provider of the concrete RxBleSocketConnector stand in as the
    // SocketConnector provider. DoubleCheck then caches the first connector built.
    this.contributeSocketConnectorProvider = DoubleCheck.provider((Provider) rxBleSocketConnectorProvider);
    // The device controller takes the application and the cached socket connector, so all
    // DeviceController users share one connector through it.
    this.defaultDeviceControllerProvider = DefaultDeviceController_Factory.create(bindApplication$app_releaseProvider, contributeSocketConnectorProvider);
    this.contributeDeviceControllerProvider = DoubleCheck.provider((Provider) defaultDeviceControllerProvider);
    // Takes the same cached state observable as the Bluetooth lifecycle, so both react to one
    // RxBleClient state stream.
    this.defaultMissingDependencyViewModelProvider = DefaultMissingDependencyViewModel_Factory.create(bindApplication$app_releaseProvider, contributeStateObservableProvider);
    this.bindMissingDependencyPresenterProvider = DoubleCheck.provider((Provider) defaultMissingDependencyViewModelProvider);
    this.defaultSettingsControllerProvider = DefaultSettingsController_Factory.create(bindApplication$app_releaseProvider);
    // DefaultScanResultInterceptor_Factory.create takes no inputs. The DoubleCheck makes the
    // interceptor a single instance for the scanner.
    this.contributeScanResultTransformerProvider = DoubleCheck.provider((Provider) DefaultScanResultInterceptor_Factory.create());
    this.contributeMockDevicesProvider = BluetoothModule_Internal_ContributeMockDevicesFactory.create(internalParam, bindApplicationContext$app_releaseProvider);
    this.mockBluetoothLeControllerProvider = MockBluetoothLeController_Factory.create(contributeMockDevicesProvider);
    // The mock controller is cached, so the mock device set from contributeMockDevicesProvider is
    // taken only once, when this provider is first read.
    this.contributeMockBluetoothLeControllerProvider = DoubleCheck.provider((Provider) mockBluetoothLeControllerProvider);
    // The database provider is scoped, the data source provider is not; each of its gets returns
    // the data source of the one DeviceDatabase.
    this.provideDeviceDatabaseProvider = DoubleCheck.provider(DataBaseModule_ProvideDeviceDatabaseFactory.create(dataBaseModuleParam, bindApplicationContext$app_releaseProvider));
    this.provideStoredDevicesDataSourceProvider = DataBaseModule_ProvideStoredDevicesDataSourceFactory.create(dataBaseModuleParam, provideDeviceDatabaseProvider);
    // The BLE controller gets the unscoped data source provider, so it receives one data source
    // when the cached controller is first built.
    this.defaultBluetoothLeControllerProvider = DefaultBluetoothLeController_Factory.create(bindApplicationContext$app_releaseProvider, contributeRxBleClientProvider, provideStoredDevicesDataSourceProvider);
    this.contributeDefaultBluetoothLeControllerProvider = DoubleCheck.provider((Provider) defaultBluetoothLeControllerProvider);
    // The scanner takes the interceptor, the mock controller and the default controller, all
    // cached. Building the scanner therefore creates all three if they do not exist yet.
    this.defaultBluetoothLeScannerProvider = DefaultBluetoothLeScanner_Factory.create(bindApplicationContext$app_releaseProvider, contributeScanResultTransformerProvider, contributeMockBluetoothLeControllerProvider, contributeDefaultBluetoothLeControllerProvider);
    this.contributeBluetoothLeScannerProvider = DoubleCheck.provider((Provider) defaultBluetoothLeScannerProvider);
    this.defaultNotificationControllerProvider = DefaultNotificationController_Factory.create(bindApplication$app_releaseProvider);
    this.bindNotificationControllerProvider = DoubleCheck.provider((Provider) defaultNotificationControllerProvider);
    this.defaultFileProviderControllerProvider = DefaultFileProviderController_Factory.create(bindApplication$app_releaseProvider);
    this.bindFileProviderControllerProvider = DoubleCheck.provider((Provider) defaultFileProviderControllerProvider);
    // The share content controller is wired to the cached DeviceController and to the cached file
    // provider controller, and it is the only reader of the latter in this file.
    this.defaultShareContentControllerProvider = DefaultShareContentController_Factory.create(bindApplication$app_releaseProvider, contributeDeviceControllerProvider, bindFileProviderControllerProvider);
    this.bindShareContentControllerProvider = DoubleCheck.provider((Provider) defaultShareContentControllerProvider);
  }

  /**
   * Sets only the application's android injector. Activities can be injected through the
   * application only after this has run.
   */
  @Override
  public void inject(TalvaVoApplication applicationParam) {
    injectTalvaVoApplication(applicationParam);
  }

  /**
   * A new builder on each call, bound to this component. A DashboardParameter must be set before
   * build.
   */
  @Override
  public GraphComponent.Builder getGraphSubComponentBuilder() {
    return new GraphComponentBuilder();
  }

  private TalvaVoApplication injectTalvaVoApplication(TalvaVoApplication instance) {
    // The dispatcher handed to the application knows only MainActivity and GraphChartActivity.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Holds the seed application until build. Each build creates new modules and a new component, so
   * two builds from one builder share no singletons.
   */
  private static final class Builder extends ApplicationComponent.Builder {
    private TalvaVoApplication seedInstance;

    @Override
    public void seedInstance(TalvaVoApplication instance) {
      // Rejects null at once with NullPointerException, so build's requirement check fails only
      // when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, TalvaVoApplication.class);
      // The LifecycleModule, BluetoothModule.Internal and DataBaseModule are created here with no
      // arguments. Only the application comes from the caller.
      return new DaggerApplicationComponent(new LifecycleModule(), new BluetoothModule.Internal(), new DataBaseModule(), seedInstance);
    }
  }

  private final class MainActivitySubcomponentFactory implements AndroidBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent create(
        MainActivity activity) {
      // A null activity fails here with NullPointerException, before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  private final class GraphChartActivitySubcomponentFactory implements AndroidBindingModule_ContributeGraphChartActivity$app_release.GraphChartActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeGraphChartActivity$app_release.GraphChartActivitySubcomponent create(
        GraphChartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GraphChartActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Non-static inner class, so each GraphComponentImpl it builds reads this component's Context
   * and DeviceController providers. The same builder can be built more than once, and each build
   * gives a new graph component with the parameter set last.
   */
  private final class GraphComponentBuilder extends GraphComponent.Builder {
    private DashboardParameter parameter;

    @Override
    public GraphComponentBuilder parameter(DashboardParameter parameter) {
      // Null fails at once with NullPointerException. The builder returns itself so the caller can
      // chain the call into build.
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public GraphComponent build() {
      // Throws IllegalStateException when parameter was never set.
      Preconditions.checkBuilderRequirement(parameter, DashboardParameter.class);
      return new GraphComponentImpl(parameter);
    }
  }

  /**
   * Scope of one MainActivity. The navigation controller, the drawer presenter and the toolbar
   * controller are cached per instance of this class. The view model and link handler providers
   * are unscoped and build new objects on each get.
   */
  private final class MainActivitySubcomponentImpl implements AndroidBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent {
    private Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment.AutoConnectFragmentSubcomponent.Factory> autoConnectFragmentSubcomponentFactoryProvider;

    private Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;

    private Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment.BatteryDashboardFragmentSubcomponent.Factory> batteryDashboardFragmentSubcomponentFactoryProvider;

    private Provider<AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment.PhotovoltaicDashboardFragmentSubcomponent.Factory> photovoltaicDashboardFragmentSubcomponentFactoryProvider;

    private Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory> graphChartViewSubcomponentFactoryProvider;

    private Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment.WebFragmentSubcomponent.Factory> webFragmentSubcomponentFactoryProvider;

    /**
     * Read directly by the get*LinkHandler methods. activityProvider wraps the same activity for
     * the provider-based handlers.
     */
    private final MainActivity activity;

    private Provider<MainActivity> activityProvider;

    private Provider<AutoConnectLinkHandler> autoConnectLinkHandlerProvider;

    private Provider<BluetoothDevicesLinkHandler> bluetoothDevicesLinkHandlerProvider;

    private Provider<DashboardBatteryLinkHandler> dashboardBatteryLinkHandlerProvider;

    private Provider<DashboardPhotovoltaicLinkHandler> dashboardPhotovoltaicLinkHandlerProvider;

    private Provider<FileShareLinkHandler> fileShareLinkHandlerProvider;

    private Provider<GraphChartViewLinkHandler> graphChartViewLinkHandlerProvider;

    private Provider<DataPrivacyLinkHandler> dataPrivacyLinkHandlerProvider;

    private Provider<ImprintLinkHandler> imprintLinkHandlerProvider;

    private Provider<ViewGraphChartLinkHandler> viewGraphChartLinkHandlerProvider;

    private Provider<Set<AppLinkHandler>> supportedLinkHandlerSetOfAppLinkHandlerProvider;

    private Provider<DaggerLinkController> daggerLinkControllerProvider;

    private Provider<DefaultNavigationController> defaultNavigationControllerProvider;

    private Provider<NavigationController> bindNavigationControllerProvider;

    private Provider<DefaultNavigationDrawerPresenter> defaultNavigationDrawerPresenterProvider;

    private Provider<NavigationDrawerPresenter> bindNavigationDrawerPresenterProvider;

    private Provider<DefaultToolbarController> defaultToolbarControllerProvider;

    private Provider<ToolbarController> bindToolbarControllerProvider;

    private Provider<AutoConnectViewModel> autoConnectViewModelProvider;

    private Provider<BatteryDashboardViewModel> batteryDashboardViewModelProvider;

    private Provider<DevicesViewModel> devicesViewModelProvider;

    private Provider<PhotovoltaicDashboardViewModel> photovoltaicDashboardViewModelProvider;

    private MainActivitySubcomponentImpl(MainActivity activityParam) {
      this.activity = activityParam;
      initialize(activityParam);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Eight entries: the two activity factories of the outer component plus the six fragment and
      // view factories of this subcomponent. A fragment injected inside MainActivity is resolved
      // here, with GraphChartView mapped to this subcomponent's own GraphChartView factory.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).put(MainActivity.class, (Provider) DaggerApplicationComponent.this.mainActivitySubcomponentFactoryProvider).put(GraphChartActivity.class, (Provider) DaggerApplicationComponent.this.graphChartActivitySubcomponentFactoryProvider).put(AutoConnectFragment.class, (Provider) autoConnectFragmentSubcomponentFactoryProvider).put(DevicesFragment.class, (Provider) devicesFragmentSubcomponentFactoryProvider).put(BatteryDashboardFragment.class, (Provider) batteryDashboardFragmentSubcomponentFactoryProvider).put(PhotovoltaicDashboardFragment.class, (Provider) photovoltaicDashboardFragmentSubcomponentFactoryProvider).put(GraphChartView.class, (Provider) graphChartViewSubcomponentFactoryProvider).put(WebFragment.class, (Provider) webFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Four view model classes, each mapped to an unscoped provider, so every lookup through a
     * ViewModelFactory creates a new view model instance.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4).put(AutoConnectViewModel.class, (Provider) autoConnectViewModelProvider).put(BatteryDashboardViewModel.class, (Provider) batteryDashboardViewModelProvider).put(DevicesViewModel.class, (Provider) devicesViewModelProvider).put(PhotovoltaicDashboardViewModel.class, (Provider) photovoltaicDashboardViewModelProvider).build();
    }

    /**
     * A new ViewModelFactory on each call. Each BaseFragment injection gets its own factory over
     * the same four providers.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private AutoConnectLinkHandler getAutoConnectLinkHandler() {
      // Each call builds a new handler bound to this subcomponent's activity.
      return new AutoConnectLinkHandler(activity);
    }

    private BluetoothDevicesLinkHandler getBluetoothDevicesLinkHandler() {
      return new BluetoothDevicesLinkHandler(activity);
    }

    private DashboardBatteryLinkHandler getDashboardBatteryLinkHandler() {
      return new DashboardBatteryLinkHandler(activity);
    }

    private DashboardPhotovoltaicLinkHandler getDashboardPhotovoltaicLinkHandler() {
      return new DashboardPhotovoltaicLinkHandler(activity);
    }

    private FileShareLinkHandler getFileShareLinkHandler() {
      return new FileShareLinkHandler(activity);
    }

    private GraphChartViewLinkHandler getGraphChartViewLinkHandler() {
      return new GraphChartViewLinkHandler(activity);
    }

    private DataPrivacyLinkHandler getDataPrivacyLinkHandler() {
      // Unlike most handlers, this one also needs the application Context, which comes from the
      // outer component's cached Context provider.
      return new DataPrivacyLinkHandler(bindApplicationContext$app_releaseProvider.get(), activity);
    }

    private ImprintLinkHandler getImprintLinkHandler() {
      return new ImprintLinkHandler(bindApplicationContext$app_releaseProvider.get(), activity);
    }

    private ViewGraphChartLinkHandler getViewGraphChartLinkHandler() {
      return new ViewGraphChartLinkHandler(activity);
    }

    /**
     * Builds nine new link handlers on every call, in a set of nine. Two of them also take the
     * application Context, and all of them take this activity.
     */
    private Set<AppLinkHandler> getSupportedLinkHandlerSetOfAppLinkHandler() {
      return SetBuilder.<AppLinkHandler>newSetBuilder(9).add(getAutoConnectLinkHandler()).add(getBluetoothDevicesLinkHandler()).add(getDashboardBatteryLinkHandler()).add(getDashboardPhotovoltaicLinkHandler()).add(getFileShareLinkHandler()).add(getGraphChartViewLinkHandler()).add(getDataPrivacyLinkHandler()).add(getImprintLinkHandler()).add(getViewGraphChartLinkHandler()).build();
    }

    private DaggerLinkController getDaggerLinkController() {
      // A new link controller, with its own nine handlers, on each call. The dashboards get theirs
      // here, separate from the one the cached navigation controller received through
      // daggerLinkControllerProvider.
      return new DaggerLinkController(getSupportedLinkHandlerSetOfAppLinkHandler());
    }

    /**
     * Must keep its order for the same reason as the outer initialize: activityProvider has to
     * exist before the link handler factories, and the navigation controller provider has to exist
     * before the drawer presenter and toolbar providers that capture it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity activityParam) {
      // Like the activity-level factories, each get returns a new fragment subcomponent factory,
      // and each create on it returns a new subcomponent.
      this.autoConnectFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment.AutoConnectFragmentSubcomponent.Factory>() {
        @Override
        public AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment.AutoConnectFragmentSubcomponent.Factory get() {
          return new AutoConnectFragmentSubcomponentFactory();
        }};
      this.devicesFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment.DevicesFragmentSubcomponent.Factory>() {
        @Override
        public AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment.DevicesFragmentSubcomponent.Factory get() {
          return new DevicesFragmentSubcomponentFactory();
        }};
      this.batteryDashboardFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment.BatteryDashboardFragmentSubcomponent.Factory>() {
        @Override
        public AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment.BatteryDashboardFragmentSubcomponent.Factory get() {
          return new BatteryDashboardFragmentSubcomponentFactory();
        }};
      this.photovoltaicDashboardFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment.PhotovoltaicDashboardFragmentSubcomponent.Factory>() {
        @Override
        public AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment.PhotovoltaicDashboardFragmentSubcomponent.Factory get() {
          return new PhotovoltaicDashboardFragmentSubcomponentFactory();
        }};
      this.graphChartViewSubcomponentFactoryProvider = new Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory>() {
        @Override
        public AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory get() {
          return new ABM_MFBM_CGCV_GraphChartViewSubcomponentFactory();
        }};
      this.webFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment.WebFragmentSubcomponent.Factory>() {
        @Override
        public AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment.WebFragmentSubcomponent.Factory get() {
          return new WebFragmentSubcomponentFactory();
        }};
      // InstanceFactory wraps this subcomponent's activity, so every provider below that takes
      // activityProvider gets the same MainActivity.
      this.activityProvider = InstanceFactory.create(activityParam);
      this.autoConnectLinkHandlerProvider = AutoConnectLinkHandler_Factory.create((Provider) activityProvider);
      this.bluetoothDevicesLinkHandlerProvider = BluetoothDevicesLinkHandler_Factory.create((Provider) activityProvider);
      this.dashboardBatteryLinkHandlerProvider = DashboardBatteryLinkHandler_Factory.create((Provider) activityProvider);
      this.dashboardPhotovoltaicLinkHandlerProvider = DashboardPhotovoltaicLinkHandler_Factory.create((Provider) activityProvider);
      this.fileShareLinkHandlerProvider = FileShareLinkHandler_Factory.create((Provider) activityProvider);
      this.graphChartViewLinkHandlerProvider = GraphChartViewLinkHandler_Factory.create((Provider) activityProvider);
      this.dataPrivacyLinkHandlerProvider = DataPrivacyLinkHandler_Factory.create(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider, (Provider) activityProvider);
      this.imprintLinkHandlerProvider = ImprintLinkHandler_Factory.create(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider, (Provider) activityProvider);
      this.viewGraphChartLinkHandlerProvider = ViewGraphChartLinkHandler_Factory.create((Provider) activityProvider);
      // Nine individual providers and no collection providers. Each get of the set calls all nine
      // and so builds nine new handlers.
      this.supportedLinkHandlerSetOfAppLinkHandlerProvider = SetFactory.<AppLinkHandler>builder(9, 0).addProvider(autoConnectLinkHandlerProvider).addProvider(bluetoothDevicesLinkHandlerProvider).addProvider(dashboardBatteryLinkHandlerProvider).addProvider(dashboardPhotovoltaicLinkHandlerProvider).addProvider(fileShareLinkHandlerProvider).addProvider(graphChartViewLinkHandlerProvider).addProvider(dataPrivacyLinkHandlerProvider).addProvider(imprintLinkHandlerProvider).addProvider(viewGraphChartLinkHandlerProvider).build();
      this.daggerLinkControllerProvider = DaggerLinkController_Factory.create(supportedLinkHandlerSetOfAppLinkHandlerProvider);
      // The navigation controller takes an unscoped link controller and an unscoped settings
      // controller. Caching the navigation controller fixes which of each it holds for the life of
      // this activity.
      this.defaultNavigationControllerProvider = DefaultNavigationController_Factory.create((Provider) activityProvider, (Provider) daggerLinkControllerProvider, (Provider) defaultSettingsControllerProvider);
      this.bindNavigationControllerProvider = DoubleCheck.provider((Provider) defaultNavigationControllerProvider);
      // The drawer presenter receives the cached navigation controller, so it drives the same
      // controller that MainActivity and its fragments get.
      this.defaultNavigationDrawerPresenterProvider = DefaultNavigationDrawerPresenter_Factory.create((Provider) activityProvider, bindNavigationControllerProvider);
      this.bindNavigationDrawerPresenterProvider = DoubleCheck.provider((Provider) defaultNavigationDrawerPresenterProvider);
      // The toolbar controller depends on the cached drawer presenter. Building it therefore
      // builds the drawer presenter and the navigation controller first.
      this.defaultToolbarControllerProvider = DefaultToolbarController_Factory.create((Provider) activityProvider, bindNavigationDrawerPresenterProvider);
      this.bindToolbarControllerProvider = DoubleCheck.provider((Provider) defaultToolbarControllerProvider);
      // Every view model provider reads only component-wide providers, so view models share the
      // single scanner, the device controller and the notification controller across activities.
      this.autoConnectViewModelProvider = AutoConnectViewModel_Factory.create(DaggerApplicationComponent.this.contributeBluetoothLeScannerProvider, DaggerApplicationComponent.this.contributeDeviceControllerProvider, DaggerApplicationComponent.this.provideStoredDevicesDataSourceProvider);
      this.batteryDashboardViewModelProvider = BatteryDashboardViewModel_Factory.create(DaggerApplicationComponent.this.contributeDeviceControllerProvider);
      // DevicesViewModel takes six inputs, among them the cached Bluetooth state observable and a
      // new data source per view model.
      this.devicesViewModelProvider = DevicesViewModel_Factory.create(DaggerApplicationComponent.this.bindApplication$app_releaseProvider, DaggerApplicationComponent.this.contributeBluetoothLeScannerProvider, DaggerApplicationComponent.this.contributeDeviceControllerProvider, DaggerApplicationComponent.this.provideStoredDevicesDataSourceProvider, DaggerApplicationComponent.this.bindNotificationControllerProvider, DaggerApplicationComponent.this.contributeStateObservableProvider);
      this.photovoltaicDashboardViewModelProvider = PhotovoltaicDashboardViewModel_Factory.create(DaggerApplicationComponent.this.bindApplication$app_releaseProvider, DaggerApplicationComponent.this.contributeDeviceControllerProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Example: the toolbar get at the next step builds DefaultNavigationController(activity, new
     * link controller, new settings controller), then the drawer presenter, then the toolbar
     * controller. The navigation get right after it returns that cached navigation controller. The
     * settings controller and data source below are new objects, distinct from those inside the
     * navigation controller.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectToolbarController(instance, bindToolbarControllerProvider.get());
      MainActivity_MembersInjector.injectNavigationController(instance, bindNavigationControllerProvider.get());
      MainActivity_MembersInjector.injectSettingsController(instance, getDefaultSettingsController());
      MainActivity_MembersInjector.injectStoredDevicesDataSource(instance, getStoredDevicesDataSource());
      return instance;
    }

    /**
     * Each create builds a new subcomponent for the given fragment. Null fails with
     * NullPointerException.
     */
    private final class AutoConnectFragmentSubcomponentFactory implements AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment.AutoConnectFragmentSubcomponent.Factory {
      @Override
      public AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment.AutoConnectFragmentSubcomponent create(
          AutoConnectFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AutoConnectFragmentSubcomponentImpl(fragment);
      }
    }

    private final class DevicesFragmentSubcomponentFactory implements AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment.DevicesFragmentSubcomponent.Factory {
      @Override
      public AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment.DevicesFragmentSubcomponent create(
          DevicesFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DevicesFragmentSubcomponentImpl(fragment);
      }
    }

    private final class BatteryDashboardFragmentSubcomponentFactory implements AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment.BatteryDashboardFragmentSubcomponent.Factory {
      @Override
      public AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment.BatteryDashboardFragmentSubcomponent create(
          BatteryDashboardFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new BatteryDashboardFragmentSubcomponentImpl(fragment);
      }
    }

    private final class PhotovoltaicDashboardFragmentSubcomponentFactory implements AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment.PhotovoltaicDashboardFragmentSubcomponent.Factory {
      @Override
      public AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment.PhotovoltaicDashboardFragmentSubcomponent create(
          PhotovoltaicDashboardFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PhotovoltaicDashboardFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Builds the GraphChartView subcomponent used under MainActivity. Under GraphChartActivity a
     * different subcomponent type injects the same view class.
     */
    private final class ABM_MFBM_CGCV_GraphChartViewSubcomponentFactory implements AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory {
      @Override
      public AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent create(
          GraphChartView view) {
        Preconditions.checkNotNull(view);
        return new ABM_MFBM_CGCV_GraphChartViewSubcomponentImpl(view);
      }
    }

    private final class WebFragmentSubcomponentFactory implements AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment.WebFragmentSubcomponent.Factory {
      @Override
      public AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment.WebFragmentSubcomponent create(
          WebFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new WebFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Keeps no state; the constructor ignores the fragment. Everything it injects comes from the
     * enclosing MainActivity subcomponent or from the component.
     */
    private final class AutoConnectFragmentSubcomponentImpl implements AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment.AutoConnectFragmentSubcomponent {
      private AutoConnectFragmentSubcomponentImpl(AutoConnectFragment fragment) {
      }

      @Override
      public void inject(AutoConnectFragment fragment) {
        injectAutoConnectFragment(fragment);
      }

      /**
       * The navigation controller and drawer presenter are the activity's cached ones. The
       * ViewModelFactory and settings controller are new. The notification controller and
       * missing-dependency view model are component-wide singletons.
       */
      private AutoConnectFragment injectAutoConnectFragment(AutoConnectFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectNavigationController(instance, MainActivitySubcomponentImpl.this.bindNavigationControllerProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, MainActivitySubcomponentImpl.this.getViewModelFactory());
        AutoConnectFragment_MembersInjector.injectNavigationDrawerPresenter(instance, MainActivitySubcomponentImpl.this.bindNavigationDrawerPresenterProvider.get());
        AutoConnectFragment_MembersInjector.injectSettingsController(instance, getDefaultSettingsController());
        AutoConnectFragment_MembersInjector.injectNotificationController(instance, bindNotificationControllerProvider.get());
        AutoConnectFragment_MembersInjector.injectMissingDependencyPresenter(instance, bindMissingDependencyPresenterProvider.get());
        return instance;
      }
    }

    private final class DevicesFragmentSubcomponentImpl implements AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment.DevicesFragmentSubcomponent {
      private DevicesFragmentSubcomponentImpl(DevicesFragment fragment) {
      }

      @Override
      public void inject(DevicesFragment fragment) {
        injectDevicesFragment(fragment);
      }

      /**
       * Gets the activity's cached navigation controller, a new ViewModelFactory and the single
       * missing-dependency view model.
       */
      private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectNavigationController(instance, MainActivitySubcomponentImpl.this.bindNavigationControllerProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, MainActivitySubcomponentImpl.this.getViewModelFactory());
        DevicesFragment_MembersInjector.injectMissingDependencyPresenter(instance, bindMissingDependencyPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Keeps no state. Its getDefaultFileProviderController shadows the outer method of the same
     * name and builds a new controller on each call in the same way.
     */
    private final class BatteryDashboardFragmentSubcomponentImpl implements AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment.BatteryDashboardFragmentSubcomponent {
      private BatteryDashboardFragmentSubcomponentImpl(BatteryDashboardFragment fragment) {
      }

      private DefaultFileProviderController getDefaultFileProviderController() {
        return new DefaultFileProviderController(bindApplication$app_releaseProvider.get());
      }

      @Override
      public void inject(BatteryDashboardFragment fragment) {
        injectBatteryDashboardFragment(fragment);
      }

      /**
       * Besides the BaseFragment members it gets the component-wide device and share content
       * controllers, a new settings controller, a new file provider controller and a new link
       * controller with its own nine handlers.
       */
      private BatteryDashboardFragment injectBatteryDashboardFragment(
          BatteryDashboardFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectNavigationController(instance, MainActivitySubcomponentImpl.this.bindNavigationControllerProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, MainActivitySubcomponentImpl.this.getViewModelFactory());
        BaseDashboardFragment_MembersInjector.injectDeviceController(instance, contributeDeviceControllerProvider.get());
        BaseDashboardFragment_MembersInjector.injectSettingsController(instance, getDefaultSettingsController());
        BaseDashboardFragment_MembersInjector.injectFileProviderController(instance, getDefaultFileProviderController());
        BaseDashboardFragment_MembersInjector.injectLinkController(instance, MainActivitySubcomponentImpl.this.getDaggerLinkController());
        BaseDashboardFragment_MembersInjector.injectShareContentController(instance, bindShareContentControllerProvider.get());
        BatteryDashboardFragment_MembersInjector.injectMissingDependencyPresenter(instance, bindMissingDependencyPresenterProvider.get());
        return instance;
      }
    }

    private final class PhotovoltaicDashboardFragmentSubcomponentImpl implements AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment.PhotovoltaicDashboardFragmentSubcomponent {
      private PhotovoltaicDashboardFragmentSubcomponentImpl(PhotovoltaicDashboardFragment fragment) {
      }

      @Override
      public void inject(PhotovoltaicDashboardFragment fragment) {
        injectPhotovoltaicDashboardFragment(fragment);
      }

      /**
       * Receives the same kinds of members as BatteryDashboardFragment. Its file provider
       * controller comes from the outer component's getDefaultFileProviderController, a new
       * instance on each call.
       */
      private PhotovoltaicDashboardFragment injectPhotovoltaicDashboardFragment(
          PhotovoltaicDashboardFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectNavigationController(instance, MainActivitySubcomponentImpl.this.bindNavigationControllerProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, MainActivitySubcomponentImpl.this.getViewModelFactory());
        BaseDashboardFragment_MembersInjector.injectDeviceController(instance, contributeDeviceControllerProvider.get());
        BaseDashboardFragment_MembersInjector.injectSettingsController(instance, getDefaultSettingsController());
        BaseDashboardFragment_MembersInjector.injectFileProviderController(instance, getDefaultFileProviderController());
        BaseDashboardFragment_MembersInjector.injectLinkController(instance, MainActivitySubcomponentImpl.this.getDaggerLinkController());
        BaseDashboardFragment_MembersInjector.injectShareContentController(instance, bindShareContentControllerProvider.get());
        PhotovoltaicDashboardFragment_MembersInjector.injectMissingDependencyPresenter(instance, bindMissingDependencyPresenterProvider.get());
        return instance;
      }
    }

    private final class ABM_MFBM_CGCV_GraphChartViewSubcomponentImpl implements AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent {
      private ABM_MFBM_CGCV_GraphChartViewSubcomponentImpl(GraphChartView view) {
      }

      @Override
      public void inject(GraphChartView view) {
        injectGraphChartView(view);
      }

      /**
       * The graph component builder is new and unset. GraphChartView must give it a
       * DashboardParameter before calling build.
       */
      private GraphChartView injectGraphChartView(GraphChartView instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectNavigationController(instance, MainActivitySubcomponentImpl.this.bindNavigationControllerProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, MainActivitySubcomponentImpl.this.getViewModelFactory());
        GraphChartView_MembersInjector.injectSettingsController(instance, getDefaultSettingsController());
        GraphChartView_MembersInjector.injectGraphComponentBuilder(instance, new GraphComponentBuilder());
        return instance;
      }
    }

    private final class WebFragmentSubcomponentImpl implements AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment.WebFragmentSubcomponent {
      private WebFragmentSubcomponentImpl(WebFragment fragment) {
      }

      @Override
      public void inject(WebFragment fragment) {
        injectWebFragment(fragment);
      }

      /**
       * Only the android injector is set, so WebFragment receives no navigation controller or
       * ViewModelFactory here.
       */
      private WebFragment injectWebFragment(WebFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }
  }

  /**
   * Scope of one GraphChartActivity. It has its own cached navigation controller but no drawer
   * presenter or toolbar controller, and it keeps no activity field because every handler is built
   * from activityProvider.
   */
  private final class GraphChartActivitySubcomponentImpl implements AndroidBindingModule_ContributeGraphChartActivity$app_release.GraphChartActivitySubcomponent {
    private Provider<AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory> graphChartViewSubcomponentFactoryProvider;

    private Provider<GraphChartActivity> activityProvider;

    private Provider<AutoConnectLinkHandler> autoConnectLinkHandlerProvider;

    private Provider<BluetoothDevicesLinkHandler> bluetoothDevicesLinkHandlerProvider;

    private Provider<DashboardBatteryLinkHandler> dashboardBatteryLinkHandlerProvider;

    private Provider<DashboardPhotovoltaicLinkHandler> dashboardPhotovoltaicLinkHandlerProvider;

    private Provider<FileShareLinkHandler> fileShareLinkHandlerProvider;

    private Provider<GraphChartViewLinkHandler> graphChartViewLinkHandlerProvider;

    private Provider<DataPrivacyLinkHandler> dataPrivacyLinkHandlerProvider;

    private Provider<ImprintLinkHandler> imprintLinkHandlerProvider;

    private Provider<ViewGraphChartLinkHandler> viewGraphChartLinkHandlerProvider;

    private Provider<Set<AppLinkHandler>> supportedLinkHandlerSetOfAppLinkHandlerProvider;

    private Provider<DaggerLinkController> daggerLinkControllerProvider;

    private Provider<DefaultNavigationController> defaultNavigationControllerProvider;

    private Provider<NavigationController> bindNavigationControllerProvider;

    private Provider<AutoConnectViewModel> autoConnectViewModelProvider;

    private Provider<BatteryDashboardViewModel> batteryDashboardViewModelProvider;

    private Provider<DevicesViewModel> devicesViewModelProvider;

    private Provider<PhotovoltaicDashboardViewModel> photovoltaicDashboardViewModelProvider;

    private GraphChartActivitySubcomponentImpl(GraphChartActivity activityParam) {
      initialize(activityParam);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Three entries: the two activity factories and this subcomponent's GraphChartView factory.
      // Other fragment classes find no factory when injected inside GraphChartActivity.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3).put(MainActivity.class, (Provider) DaggerApplicationComponent.this.mainActivitySubcomponentFactoryProvider).put(GraphChartActivity.class, (Provider) DaggerApplicationComponent.this.graphChartActivitySubcomponentFactoryProvider).put(GraphChartView.class, (Provider) graphChartViewSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // The same four view model classes as under MainActivity, each mapped to an unscoped
      // provider, so a new view model is built on each lookup.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4).put(AutoConnectViewModel.class, (Provider) autoConnectViewModelProvider).put(BatteryDashboardViewModel.class, (Provider) batteryDashboardViewModelProvider).put(DevicesViewModel.class, (Provider) devicesViewModelProvider).put(PhotovoltaicDashboardViewModel.class, (Provider) photovoltaicDashboardViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GraphChartActivity activityParam) {
      this.graphChartViewSubcomponentFactoryProvider = new Provider<AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory>() {
        @Override
        public AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory get() {
          return new ABM_GFBM_CGCV_GraphChartViewSubcomponentFactory();
        }};
      this.activityProvider = InstanceFactory.create(activityParam);
      this.autoConnectLinkHandlerProvider = AutoConnectLinkHandler_Factory.create((Provider) activityProvider);
      this.bluetoothDevicesLinkHandlerProvider = BluetoothDevicesLinkHandler_Factory.create((Provider) activityProvider);
      this.dashboardBatteryLinkHandlerProvider = DashboardBatteryLinkHandler_Factory.create((Provider) activityProvider);
      this.dashboardPhotovoltaicLinkHandlerProvider = DashboardPhotovoltaicLinkHandler_Factory.create((Provider) activityProvider);
      this.fileShareLinkHandlerProvider = FileShareLinkHandler_Factory.create((Provider) activityProvider);
      this.graphChartViewLinkHandlerProvider = GraphChartViewLinkHandler_Factory.create((Provider) activityProvider);
      this.dataPrivacyLinkHandlerProvider = DataPrivacyLinkHandler_Factory.create(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider, (Provider) activityProvider);
      this.imprintLinkHandlerProvider = ImprintLinkHandler_Factory.create(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider, (Provider) activityProvider);
      this.viewGraphChartLinkHandlerProvider = ViewGraphChartLinkHandler_Factory.create((Provider) activityProvider);
      this.supportedLinkHandlerSetOfAppLinkHandlerProvider = SetFactory.<AppLinkHandler>builder(9, 0).addProvider(autoConnectLinkHandlerProvider).addProvider(bluetoothDevicesLinkHandlerProvider).addProvider(dashboardBatteryLinkHandlerProvider).addProvider(dashboardPhotovoltaicLinkHandlerProvider).addProvider(fileShareLinkHandlerProvider).addProvider(graphChartViewLinkHandlerProvider).addProvider(dataPrivacyLinkHandlerProvider).addProvider(imprintLinkHandlerProvider).addProvider(viewGraphChartLinkHandlerProvider).build();
      this.daggerLinkControllerProvider = DaggerLinkController_Factory.create(supportedLinkHandlerSetOfAppLinkHandlerProvider);
      // Same wiring as in MainActivity's subcomponent. The navigation controller built here is
      // used only by the GraphChartView injected under this activity.
      this.defaultNavigationControllerProvider = DefaultNavigationController_Factory.create((Provider) activityProvider, (Provider) daggerLinkControllerProvider, (Provider) DaggerApplicationComponent.this.defaultSettingsControllerProvider);
      this.bindNavigationControllerProvider = DoubleCheck.provider((Provider) defaultNavigationControllerProvider);
      this.autoConnectViewModelProvider = AutoConnectViewModel_Factory.create(DaggerApplicationComponent.this.contributeBluetoothLeScannerProvider, DaggerApplicationComponent.this.contributeDeviceControllerProvider, DaggerApplicationComponent.this.provideStoredDevicesDataSourceProvider);
      this.batteryDashboardViewModelProvider = BatteryDashboardViewModel_Factory.create(DaggerApplicationComponent.this.contributeDeviceControllerProvider);
      this.devicesViewModelProvider = DevicesViewModel_Factory.create(DaggerApplicationComponent.this.bindApplication$app_releaseProvider, DaggerApplicationComponent.this.contributeBluetoothLeScannerProvider, DaggerApplicationComponent.this.contributeDeviceControllerProvider, DaggerApplicationComponent.this.provideStoredDevicesDataSourceProvider, DaggerApplicationComponent.this.bindNotificationControllerProvider, DaggerApplicationComponent.this.contributeStateObservableProvider);
      this.photovoltaicDashboardViewModelProvider = PhotovoltaicDashboardViewModel_Factory.create(DaggerApplicationComponent.this.bindApplication$app_releaseProvider, DaggerApplicationComponent.this.contributeDeviceControllerProvider);
    }

    @Override
    public void inject(GraphChartActivity activity) {
      injectGraphChartActivity(activity);
    }

    /**
     * The activity gets a new, unset GraphComponentBuilder, a new settings controller and the
     * single missing-dependency view model. No navigation controller is injected into the activity
     * itself.
     */
    private GraphChartActivity injectGraphChartActivity(GraphChartActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      GraphChartActivity_MembersInjector.injectGraphComponentBuilder(instance, new GraphComponentBuilder());
      GraphChartActivity_MembersInjector.injectSettingsController(instance, getDefaultSettingsController());
      GraphChartActivity_MembersInjector.injectMissingDependencyPresenter(instance, bindMissingDependencyPresenterProvider.get());
      return instance;
    }

    /**
     * Null fails with NullPointerException. Otherwise each create returns a new GraphChartView
     * subcomponent bound to this activity's subcomponent.
     */
    private final class ABM_GFBM_CGCV_GraphChartViewSubcomponentFactory implements AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.Factory {
      @Override
      public AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent create(
          GraphChartView view) {
        Preconditions.checkNotNull(view);
        return new ABM_GFBM_CGCV_GraphChartViewSubcomponentImpl(view);
      }
    }

    private final class ABM_GFBM_CGCV_GraphChartViewSubcomponentImpl implements AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent {
      private ABM_GFBM_CGCV_GraphChartViewSubcomponentImpl(GraphChartView view) {
      }

      @Override
      public void inject(GraphChartView view) {
        injectGraphChartView(view);
      }

      /**
       * The navigation controller and ViewModelFactory come from GraphChartActivity's subcomponent
       * rather than from MainActivity's. The other members match the MainActivity path.
       */
      private GraphChartView injectGraphChartView(GraphChartView instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, GraphChartActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectNavigationController(instance, GraphChartActivitySubcomponentImpl.this.bindNavigationControllerProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, GraphChartActivitySubcomponentImpl.this.getViewModelFactory());
        GraphChartView_MembersInjector.injectSettingsController(instance, getDefaultSettingsController());
        GraphChartView_MembersInjector.injectGraphComponentBuilder(instance, new GraphComponentBuilder());
        return instance;
      }
    }
  }

  /**
   * Holds only the parameter. Presenters are built fresh on request, each with the application
   * Context and the single DeviceController.
   */
  private final class GraphComponentImpl extends GraphComponent {
    private final DashboardParameter parameter;

    private GraphComponentImpl(DashboardParameter parameterParam) {
      this.parameter = parameterParam;
    }

    private BatteryStateGraphByDayPresenter getBatteryStateGraphByDayPresenter() {
      // A new presenter on each call. Both arguments come from component-wide cached providers, so
      // every presenter reads the same DeviceController.
      return new BatteryStateGraphByDayPresenter(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider.get(), contributeDeviceControllerProvider.get());
    }

    private BatteryStateGraphByWeekPresenter getBatteryStateGraphByWeekPresenter() {
      return new BatteryStateGraphByWeekPresenter(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider.get(), contributeDeviceControllerProvider.get());
    }

    private BatteryStateGraphByMonthPresenter getBatteryStateGraphByMonthPresenter() {
      return new BatteryStateGraphByMonthPresenter(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider.get(), contributeDeviceControllerProvider.get());
    }

    private PhotovoltaicStateByDayPresenter getPhotovoltaicStateByDayPresenter() {
      return new PhotovoltaicStateByDayPresenter(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider.get(), contributeDeviceControllerProvider.get());
    }

    private PhotovoltaicStateByWeekPresenter getPhotovoltaicStateByWeekPresenter() {
      return new PhotovoltaicStateByWeekPresenter(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider.get(), contributeDeviceControllerProvider.get());
    }

    private PhotovoltaicStateByMonthPresenter getPhotovoltaicStateByMonthPresenter() {
      return new PhotovoltaicStateByMonthPresenter(DaggerApplicationComponent.this.bindApplicationContext$app_releaseProvider.get(), contributeDeviceControllerProvider.get());
    }

    private Map<String, GraphPresenter> getMapOfStringAndGraphPresenter() {
      // Each call builds all six presenters at once, even if the caller needs just one. Keys pair
      // a data kind, battery or photovoltaic, with a span of one, seven or thirty days; for
      // example "TYPE_BATTERY_SEVEN_DAYS" maps to the by-week battery presenter.
      return MapBuilder.<String, GraphPresenter>newMapBuilder(6).put("TYPE_BATTERY_ONE_DAY", getBatteryStateGraphByDayPresenter()).put("TYPE_BATTERY_SEVEN_DAYS", getBatteryStateGraphByWeekPresenter()).put("TYPE_BATTERY_THIRTY_DAYS", getBatteryStateGraphByMonthPresenter()).put("TYPE_PHOTOVOLTAIC_ONE_DAY", getPhotovoltaicStateByDayPresenter()).put("TYPE_PHOTOVOLTAIC_SEVEN_DAYS", getPhotovoltaicStateByWeekPresenter()).put("TYPE_PHOTOVOLTAIC_THIRTY_DAYS", getPhotovoltaicStateByMonthPresenter()).build();
    }

    private DaggerGraphPresenterFactory getDaggerGraphPresenterFactory() {
      // The factory receives the six-entry map and the parameter given to GraphComponentBuilder.
      // Presenter choice happens inside DaggerGraphPresenterFactory.
      return new DaggerGraphPresenterFactory(getMapOfStringAndGraphPresenter(), parameter);
    }

    /**
     * Each call returns a new factory over six new presenters, so repeated calls never share
     * presenter instances.
     */
    @Override
    public GraphPresenterFactory getPresenterFactory() {
      return getDaggerGraphPresenterFactory();
    }
  }
}
