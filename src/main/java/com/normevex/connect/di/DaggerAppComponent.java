/*
 * Builds and holds the application's object graph. A Builder takes the Initializer application
 * object, creates the four module objects and constructs the component. Its initialize step wires
 * one provider per dependency and wraps shared services in DoubleCheck, so each is created once
 * per component and then reused. Calling inject on the Initializer gives it class-keyed
 * dispatching injectors for activities, services and the call receiver, plus a worker factory and
 * the session manager, so that call must come first. Each activity, service, receiver or fragment
 * is then injected by its own small subcomponent, seeded with that object, whose inner class reads
 * the component's shared provider fields directly.
 */
package com.normevex.connect.di;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.google.gson.Gson;
import com.normevex.connect.ActiveCallService;
import com.normevex.connect.ActiveCallService_MembersInjector;
import com.normevex.connect.Initializer;
import com.normevex.connect.Initializer_MembersInjector;
import com.normevex.connect.activities.AboutActivity;
import com.normevex.connect.activities.ContactDetail;
import com.normevex.connect.activities.DirectCallActivity;
import com.normevex.connect.activities.DirectCallActivity_MembersInjector;
import com.normevex.connect.activities.InCallAudio;
import com.normevex.connect.activities.InCallVideo;
import com.normevex.connect.activities.InCall_MembersInjector;
import com.normevex.connect.activities.IncomingCall;
import com.normevex.connect.activities.IncomingCall_MembersInjector;
import com.normevex.connect.activities.InfoActivity;
import com.normevex.connect.activities.InfoActivity_MembersInjector;
import com.normevex.connect.activities.RatingActivity;
import com.normevex.connect.activities.RatingActivity_MembersInjector;
import com.normevex.connect.activities.authentication.AuthenticationActivity;
import com.normevex.connect.activities.authentication.AuthenticationActivity_MembersInjector;
import com.normevex.connect.activities.authentication.AuthenticationContract;
import com.normevex.connect.activities.authentication.AuthenticationPresenter;
import com.normevex.connect.activities.authentication.PPAndToSFragment;
import com.normevex.connect.activities.authentication.PPAndToSFragment_MembersInjector;
import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.activities.login.Login;
import com.normevex.connect.activities.login.LoginContract;
import com.normevex.connect.activities.login.LoginPresenter;
import com.normevex.connect.activities.login.Login_MembersInjector;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.activities.main.MainActivity_MembersInjector;
import com.normevex.connect.activities.main.MainContract;
import com.normevex.connect.activities.main.MainPresenter;
import com.normevex.connect.activities.recentcalldetails.RecentCallDetails;
import com.normevex.connect.activities.settings.SettingsActivity;
import com.normevex.connect.activities.settings.contacts.ContactsPreferencesFragment;
import com.normevex.connect.activities.settings.contacts.ContactsPreferencesFragment_MembersInjector;
import com.normevex.connect.activities.settings.phone.TelephonePreferencesFragment;
import com.normevex.connect.activities.settings.phone.TelephonePreferencesFragment_MembersInjector;
import com.normevex.connect.activities.settings.phone.codecs.CodecPreferenceFragment;
import com.normevex.connect.activities.settings.phone.codecs.CodecPreferenceFragment_MembersInjector;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.GoogleAnalytics;
import com.normevex.connect.di.modules.ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindContactDetailsActivity.ContactDetailSubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindDirectCallActivity.DirectCallActivitySubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindInCallAudioActivity.InCallAudioSubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindInCallVideoActivity.InCallVideoSubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindIncomingCallActivity.IncomingCallSubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindInfoActivity.InfoActivitySubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindLoginActivity.LoginSubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindMainActivity.MainActivitySubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindRatingActivity.RatingActivitySubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindRecentCallDetailsActivity.RecentCallDetailsSubcomponent;
import com.normevex.connect.di.modules.ActivityBuilder_BindSettingsActivity.SettingsActivitySubcomponent;
import com.normevex.connect.di.modules.AnalyticsModule;
import com.normevex.connect.di.modules.AnalyticsModule_ProvideAnalyticsManagerFactory;
import com.normevex.connect.di.modules.AnalyticsModule_ProvideGoogleAnalyticsFactory;
import com.normevex.connect.di.modules.AppModule;
import com.normevex.connect.di.modules.AppModule_ProvideContentResolverFactory;
import com.normevex.connect.di.modules.AppModule_ProvideContextFactory;
import com.normevex.connect.di.modules.AppModule_ProvideEncryptionHelperFactory;
import com.normevex.connect.di.modules.AppModule_ProvideGsonFactory;
import com.normevex.connect.di.modules.BroadcastReceiverBuilder_BindCallBroadcastReceiver.CallReceiverSubcomponent;
import com.normevex.connect.di.modules.ChildWorkerFactory;
import com.normevex.connect.di.modules.ExtendedWorkerFactory;
import com.normevex.connect.di.modules.FragmentBuilder_BindChatFragment.ChatFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindCodecPreferenceFragment.CodecPreferenceFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindContactDetailsFragment.ContactDetailFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindContactsFragment.ContactsFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindContactsPreferencesFragment.ContactsPreferencesFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindDialPadFragment.DialPadFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindPPAndToSFragment.PPAndToSFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindRecentCallsFragment.RecentCallsFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindRecentFaxesFragment.FaxesFragmentSubcomponent;
import com.normevex.connect.di.modules.FragmentBuilder_BindTelephonePreferenceFragment.TelephonePreferencesFragmentSubcomponent;
import com.normevex.connect.di.modules.JumbleModule;
import com.normevex.connect.di.modules.JumbleModule_ProvideJumbleServiceFactory;
import com.normevex.connect.di.modules.JumbleModule_ProvideOkHttpClientFactory;
import com.normevex.connect.di.modules.JumbleModule_ProvideRetrofitFactory;
import com.normevex.connect.di.modules.OrchestraModule;
import com.normevex.connect.di.modules.OrchestraModule_ProvideOkHttpClientFactory;
import com.normevex.connect.di.modules.OrchestraModule_ProvideOrchestraNGServiceFactory;
import com.normevex.connect.di.modules.OrchestraModule_ProvideRetrofitFactory;
import com.normevex.connect.di.modules.ServiceBuilder_BindActiveCallService.ActiveCallServiceSubcomponent;
import com.normevex.connect.di.modules.ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent;
import com.normevex.connect.di.modules.ServiceBuilder_BindNormeVexFirebaseMessagingService.NormeVexFirebaseMessagingServiceSubcomponent;
import com.normevex.connect.di.modules.ViewModelFactory;
import com.normevex.connect.fragments.contactdetails.ContactDetailFragment;
import com.normevex.connect.fragments.contactdetails.ContactDetailFragment_MembersInjector;
import com.normevex.connect.fragments.recentcalls.RecentCallsFragment;
import com.normevex.connect.fragments.recentcalls.RecentCallsFragment_MembersInjector;
import com.normevex.connect.fragments.recentcalls.RecentCallsViewModel;
import com.normevex.connect.fragments.recentcalls.RecentCallsViewModel_Factory;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.CallHelper_Factory;
import com.normevex.connect.helpers.MissedCallNotificationHelper;
import com.normevex.connect.helpers.MissedCallNotificationHelper_Factory;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.helpers.PreferenceHelper_Factory;
import com.normevex.connect.helpers.PushPreferenceHelper;
import com.normevex.connect.helpers.PushPreferenceHelper_Factory;
import com.normevex.connect.helpers.SearchContactHelper;
import com.normevex.connect.mainfragments.ChatFragment;
import com.normevex.connect.mainfragments.ChatFragment_MembersInjector;
import com.normevex.connect.mainfragments.DialPadFragment;
import com.normevex.connect.mainfragments.DialPadFragment_MembersInjector;
import com.normevex.connect.mainfragments.contacts.ContactsFragment;
import com.normevex.connect.mainfragments.contacts.ContactsFragment_MembersInjector;
import com.normevex.connect.mainfragments.contacts.local.LocalContactsViewModel;
import com.normevex.connect.mainfragments.contacts.local.LocalContactsViewModel_Factory;
import com.normevex.connect.mainfragments.contacts.pbx.PbxContactsViewModel;
import com.normevex.connect.mainfragments.contacts.pbx.PbxContactsViewModel_Factory;
import com.normevex.connect.mainfragments.faxes.FaxesContract;
import com.normevex.connect.mainfragments.faxes.FaxesFragment;
import com.normevex.connect.mainfragments.faxes.FaxesFragment_MembersInjector;
import com.normevex.connect.mainfragments.faxes.FaxesPresenter;
import com.normevex.connect.mainfragments.faxes.FaxesViewModel;
import com.normevex.connect.mainfragments.faxes.FaxesViewModel_Factory;
import com.normevex.connect.pushsupport.firebase.RefreshService;
import com.normevex.connect.pushsupport.firebase.RefreshService_MembersInjector;
import com.normevex.connect.pushsupport.firebase.NormeVexFirebaseMessagingService;
import com.normevex.connect.pushsupport.firebase.NormeVexFirebaseMessagingService_MembersInjector;
import com.normevex.connect.receivers.CallReceiver;
import com.normevex.connect.receivers.CallReceiver_MembersInjector;
import com.normevex.connect.webservices.jumble.JumbleService;
import com.normevex.connect.webservices.jumble.UploadStatsWorker;
import com.normevex.connect.webservices.jumble.UploadStatsWorkerFactory_Factory;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;
import com.normevex.connect.webservices.orchestra.SessionManager;
import com.normevex.connect.webservices.orchestra.SessionManager_Factory;
import com.normevex.crypto.EncryptionHelper;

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

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Unchecked and rawtypes warnings are suppressed because the injector maps store Providers of
 * subcomponent builders, view model factories and the worker factory under wider generic types
 * through raw (Provider) and (Map) casts. The compiler cannot check those casts through the
 * generics, so each one holds only if the stored provider really yields the declared kind of
 * object.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept under its concrete factory type and not wrapped in DoubleCheck, so this component caches
  // nothing it returns. getMapOfClassOfAndProviderOfChildWorkerFactory casts it to a Provider of
  // ChildWorkerFactory when placing it under the UploadStatsWorker key, which is the only place
  // this field is read.
  private UploadStatsWorkerFactory_Factory uploadStatsWorkerFactoryProvider;

  // Each activity builder field holds an anonymous Provider whose get returns a brand-new builder.
  // Every activity instance that is injected therefore gets its own builder and its own
  // subcomponent object, and no seed carries over between two activities. These fields are read
  // only when the activity map is assembled.
  private Provider<AuthenticationActivitySubcomponent.Builder> authenticationActivitySubcomponentBuilderProvider;

  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<LoginSubcomponent.Builder> loginSubcomponentBuilderProvider;

  private Provider<IncomingCallSubcomponent.Builder> incomingCallSubcomponentBuilderProvider;

  private Provider<InCallAudioSubcomponent.Builder> inCallAudioSubcomponentBuilderProvider;

  private Provider<InCallVideoSubcomponent.Builder> inCallVideoSubcomponentBuilderProvider;

  private Provider<ContactDetailSubcomponent.Builder> contactDetailSubcomponentBuilderProvider;

  private Provider<RecentCallDetailsSubcomponent.Builder> recentCallDetailsSubcomponentBuilderProvider;

  private Provider<InfoActivitySubcomponent.Builder> infoActivitySubcomponentBuilderProvider;

  private Provider<DirectCallActivitySubcomponent.Builder> directCallActivitySubcomponentBuilderProvider;

  private Provider<SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;

  private Provider<AboutActivitySubcomponent.Builder> aboutActivitySubcomponentBuilderProvider;

  private Provider<RatingActivitySubcomponent.Builder> ratingActivitySubcomponentBuilderProvider;

  // The only broadcast receiver entry in this component; the receiver map places it alone in a
  // singleton map under CallReceiver, so any other receiver class has no injector here.
  private Provider<CallReceiverSubcomponent.Builder> callReceiverSubcomponentBuilderProvider;

  // With the two fields below it, this forms the three entries of the service map, keyed by
  // ActiveCallService, RefreshService and NormeVexFirebaseMessagingService respectively.
  private Provider<ActiveCallServiceSubcomponent.Builder> activeCallServiceSubcomponentBuilderProvider;

  private Provider<RefreshServiceSubcomponent.Builder> refreshServiceSubcomponentBuilderProvider;

  private Provider<NormeVexFirebaseMessagingServiceSubcomponent.Builder> normeVexFirebaseMessagingServiceSubcomponentBuilderProvider;

  // Returns, on every get, the Initializer handed to Builder.seedInstance. It is the root input of
  // the graph: AppModule derives the shared Context from it, and everything needing a Context
  // depends on it transitively.
  private Provider<Initializer> seedInstanceProvider;

  // DoubleCheck-wrapped, so the first get runs AppModule's context provider with the Initializer
  // and every later get returns that same Context. Most helpers, view models and presenters in
  // this component depend on it.
  private Provider<Context> provideContextProvider;

  // One Gson per component, shared by PreferenceHelper, SessionManager, the Orchestra
  // OkHttpClient, CallHelper, the upload-stats worker factory, three view models, the Main and
  // Login presenters, SearchContactHelper and RatingActivity.
  private Provider<Gson> provideGsonProvider;

  // Obtained from AppModule with no other inputs; in this component its only consumer is
  // SessionManager.
  private Provider<EncryptionHelper> provideEncryptionHelperProvider;

  // Cached after first use and built from the shared Context and Gson. Activities, fragments,
  // ActiveCallService, GoogleAnalytics, CallHelper and LocalContactsViewModel all receive this one
  // instance.
  private Provider<PreferenceHelper> preferenceHelperProvider;

  private Provider<PushPreferenceHelper> pushPreferenceHelperProvider;

  // The most widely injected object here. DoubleCheck makes every activity, service and fragment
  // that asks for it receive one shared instance, which is also the one set on the Initializer
  // during its injection.
  private Provider<SessionManager> sessionManagerProvider;

  // Start of the Jumble chain. OkHttpClient and Retrofit each appear twice in this component: the
  // fields without a suffix feed JumbleService, while the fields ending in 2 feed
  // OrchestraNGService.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  // Cached; its only consumer in this component is the upload-stats worker factory, which receives
  // it together with Gson.
  private Provider<JumbleService> provideJumbleServiceProvider;

  // Fragment builder providers, each returning a fresh builder per get. All ten are placed into
  // the same ten-entry fragment map by every activity subcomponent and by the fragment
  // subcomponents that carry a child dispatcher.
  private Provider<PPAndToSFragmentSubcomponent.Builder> pPAndToSFragmentSubcomponentBuilderProvider;

  private Provider<RecentCallsFragmentSubcomponent.Builder> recentCallsFragmentSubcomponentBuilderProvider;

  private Provider<ContactsFragmentSubcomponent.Builder> contactsFragmentSubcomponentBuilderProvider;

  private Provider<ChatFragmentSubcomponent.Builder> chatFragmentSubcomponentBuilderProvider;

  private Provider<DialPadFragmentSubcomponent.Builder> dialPadFragmentSubcomponentBuilderProvider;

  private Provider<ContactDetailFragmentSubcomponent.Builder> contactDetailFragmentSubcomponentBuilderProvider;

  private Provider<FaxesFragmentSubcomponent.Builder> faxesFragmentSubcomponentBuilderProvider;

  private Provider<TelephonePreferencesFragmentSubcomponent.Builder> telephonePreferencesFragmentSubcomponentBuilderProvider;

  private Provider<ContactsPreferencesFragmentSubcomponent.Builder> contactsPreferencesFragmentSubcomponentBuilderProvider;

  private Provider<CodecPreferenceFragmentSubcomponent.Builder> codecPreferenceFragmentSubcomponentBuilderProvider;

  // Built from Context, PreferenceHelper and SessionManager. AnalyticsManager is made from it, so
  // analytics depends on the session manager being wired before it.
  private Provider<GoogleAnalytics> provideGoogleAnalyticsProvider;

  // Cached analytics entry point handed to most activities, services and fragments, and to
  // MissedCallNotificationHelper and two presenters. All of them share one instance per component.
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  // The Orchestra OkHttpClient, which unlike the Jumble client also receives SessionManager and
  // Gson. Mixing this field up with provideOkHttpClientProvider would hand Orchestra's Retrofit a
  // client built without those inputs.
  private Provider<OkHttpClient> provideOkHttpClientProvider2;

  private Provider<Retrofit> provideRetrofitProvider2;

  // Cached and used by CallHelper, SearchContactHelper, the Main, Login and Faxes presenters and
  // three of the four view models.
  private Provider<OrchestraNGService> provideOrchestraNGServiceProvider;

  // Cached; combines Context, Gson, PreferenceHelper, OrchestraNGService and SessionManager.
  // MainActivity, DirectCallActivity and four fragments receive this one instance.
  private Provider<CallHelper> callHelperProvider;

  // Injected into MainActivity, CallReceiver and ActiveCallService, which all share the one cached
  // instance built from Context and AnalyticsManager.
  private Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider;

  // Derived from the shared Context by AppModule and cached. It is used by two view models,
  // SearchContactHelper and two fragments.
  private Provider<ContentResolver> provideContentResolverProvider;

  // The four view model factories are not wrapped in DoubleCheck, so this component caches no view
  // model. They are reached only through the map given to ViewModelFactory.
  private RecentCallsViewModel_Factory recentCallsViewModelProvider;

  private PbxContactsViewModel_Factory pbxContactsViewModelProvider;

  private LocalContactsViewModel_Factory localContactsViewModelProvider;

  private FaxesViewModel_Factory faxesViewModelProvider;

  // Private, so the only way to obtain a component is Builder.build, which ensures the seed and
  // all four modules are non-null before initialize reads them.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  // Each call returns an independent Builder. Building twice yields two components with separate
  // singletons, including two distinct SessionManager and Gson instances.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Rebuilt on every call, this maps each of the thirteen activity classes to its builder
  // provider, matching the expected size passed to newMapBuilder. The raw (Provider) casts let a
  // provider of a subcomponent builder stand in for a provider of AndroidInjector.Factory.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOfActivity() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(13).put(AuthenticationActivity.class, (Provider) authenticationActivitySubcomponentBuilderProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider).put(Login.class, (Provider) loginSubcomponentBuilderProvider).put(IncomingCall.class, (Provider) incomingCallSubcomponentBuilderProvider).put(InCallAudio.class, (Provider) inCallAudioSubcomponentBuilderProvider).put(InCallVideo.class, (Provider) inCallVideoSubcomponentBuilderProvider).put(ContactDetail.class, (Provider) contactDetailSubcomponentBuilderProvider).put(RecentCallDetails.class, (Provider) recentCallDetailsSubcomponentBuilderProvider).put(InfoActivity.class, (Provider) infoActivitySubcomponentBuilderProvider).put(DirectCallActivity.class, (Provider) directCallActivitySubcomponentBuilderProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider).put(AboutActivity.class, (Provider) aboutActivitySubcomponentBuilderProvider).put(RatingActivity.class, (Provider) ratingActivitySubcomponentBuilderProvider).build();
  }

  // The dispatcher looks up an activity's runtime class in the map. For an IncomingCall it calls
  // incomingCallSubcomponentBuilderProvider.get, seeds the new builder with the activity, builds
  // IncomingCallSubcomponentImpl and runs its inject. The second map, keyed by class name, is
  // empty, so an activity class absent from the first map finds no factory.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOfActivity(), Collections.emptyMap());
  }

  // Collections.singletonMap yields an immutable one-entry map, so CallReceiver is the only
  // receiver class this component dispatches.
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getMapOfClassOfAndProviderOfFactoryOfBroadcastReceiver() {
    return Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>singletonMap(CallReceiver.class, (Provider) callReceiverSubcomponentBuilderProvider);
  }

  // Uses the same dispatch scheme as for activities, over the single CallReceiver entry; the
  // name-keyed map is again empty.
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOfBroadcastReceiver(), Collections.emptyMap());
  }

  // Both maps are empty, so this dispatcher for framework android.app.Fragment has no factory for
  // any class. The activity subcomponents reach it through DaggerAppComponent.this to fill
  // DaggerAppCompatActivity's framework-fragment slot.
  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap());
  }

  // Three services, matching the expected size of 3; any other Service class has no entry.
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOfService() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(3).put(ActiveCallService.class, (Provider) activeCallServiceSubcomponentBuilderProvider).put(RefreshService.class, (Provider) refreshServiceSubcomponentBuilderProvider).put(NormeVexFirebaseMessagingService.class, (Provider) normeVexFirebaseMessagingServiceSubcomponentBuilderProvider).build();
  }

  // Dispatches services by runtime class through the three-entry map, in the same way as
  // activities.
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOfService(), Collections.emptyMap());
  }

  // Empty on both maps, so no content provider class has an injector in this component.
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap());
  }

  // One entry, UploadStatsWorker, so ExtendedWorkerFactory can only obtain a child factory for
  // that worker class.
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> getMapOfClassOfAndProviderOfChildWorkerFactory() {
    return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>singletonMap(UploadStatsWorker.class, (Provider) uploadStatsWorkerFactoryProvider);
  }

  // Creates a new ExtendedWorkerFactory per call over the one-entry map; in this component it is
  // called only while injecting the Initializer.
  private ExtendedWorkerFactory getExtendedWorkerFactory() {
    return new ExtendedWorkerFactory(getMapOfClassOfAndProviderOfChildWorkerFactory());
  }

  // Maps four view model classes to their unscoped factories, matching the size of 4. The raw cast
  // treats each typed factory as a Provider of ViewModel.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4).put(RecentCallsViewModel.class, (Provider) recentCallsViewModelProvider).put(PbxContactsViewModel.class, (Provider) pbxContactsViewModelProvider).put(LocalContactsViewModel.class, (Provider) localContactsViewModelProvider).put(FaxesViewModel.class, (Provider) faxesViewModelProvider).build();
  }

  // Creates a new ViewModelFactory per call, so RecentCallsFragment, ContactsFragment and
  // FaxesFragment each receive their own factory object. All of them wrap the same four provider
  // fields.
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  // Wires every provider once, in dependency order. Each create call receives the current value of
  // the provider fields it depends on, so a field must be assigned above any statement that passes
  // it. For example, JumbleService's provider takes the Retrofit provider, which takes the Jumble
  // client provider; reordering those three would pass null. The anonymous builder providers read
  // no field when constructed, so their placement does not matter.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous Provider allocates a new builder on each get, so nothing seeded for one
    // AuthenticationActivity is visible when the next one is injected.
    this.authenticationActivitySubcomponentBuilderProvider = new Provider<AuthenticationActivitySubcomponent.Builder>() {
      @Override
      public AuthenticationActivitySubcomponent.Builder get() {
        return new AuthenticationActivitySubcomponentBuilder();
      }
    };
    // Same pattern for MainActivity: one builder, and therefore one subcomponent, per injected
    // activity instance.
    this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.loginSubcomponentBuilderProvider = new Provider<LoginSubcomponent.Builder>() {
      @Override
      public LoginSubcomponent.Builder get() {
        return new LoginSubcomponentBuilder();
      }
    };
    this.incomingCallSubcomponentBuilderProvider = new Provider<IncomingCallSubcomponent.Builder>() {
      @Override
      public IncomingCallSubcomponent.Builder get() {
        return new IncomingCallSubcomponentBuilder();
      }
    };
    this.inCallAudioSubcomponentBuilderProvider = new Provider<InCallAudioSubcomponent.Builder>() {
      @Override
      public InCallAudioSubcomponent.Builder get() {
        return new InCallAudioSubcomponentBuilder();
      }
    };
    this.inCallVideoSubcomponentBuilderProvider = new Provider<InCallVideoSubcomponent.Builder>() {
      @Override
      public InCallVideoSubcomponent.Builder get() {
        return new InCallVideoSubcomponentBuilder();
      }
    };
    this.contactDetailSubcomponentBuilderProvider = new Provider<ContactDetailSubcomponent.Builder>() {
      @Override
      public ContactDetailSubcomponent.Builder get() {
        return new ContactDetailSubcomponentBuilder();
      }
    };
    this.recentCallDetailsSubcomponentBuilderProvider = new Provider<RecentCallDetailsSubcomponent.Builder>() {
      @Override
      public RecentCallDetailsSubcomponent.Builder get() {
        return new RecentCallDetailsSubcomponentBuilder();
      }
    };
    this.infoActivitySubcomponentBuilderProvider = new Provider<InfoActivitySubcomponent.Builder>() {
      @Override
      public InfoActivitySubcomponent.Builder get() {
        return new InfoActivitySubcomponentBuilder();
      }
    };
    this.directCallActivitySubcomponentBuilderProvider = new Provider<DirectCallActivitySubcomponent.Builder>() {
      @Override
      public DirectCallActivitySubcomponent.Builder get() {
        return new DirectCallActivitySubcomponentBuilder();
      }
    };
    this.settingsActivitySubcomponentBuilderProvider = new Provider<SettingsActivitySubcomponent.Builder>() {
      @Override
      public SettingsActivitySubcomponent.Builder get() {
        return new SettingsActivitySubcomponentBuilder();
      }
    };
    this.aboutActivitySubcomponentBuilderProvider = new Provider<AboutActivitySubcomponent.Builder>() {
      @Override
      public AboutActivitySubcomponent.Builder get() {
        return new AboutActivitySubcomponentBuilder();
      }
    };
    this.ratingActivitySubcomponentBuilderProvider = new Provider<RatingActivitySubcomponent.Builder>() {
      @Override
      public RatingActivitySubcomponent.Builder get() {
        return new RatingActivitySubcomponentBuilder();
      }
    };
    // The receiver builder follows the same per-call pattern; its subcomponent carries no fragment
    // map because it injects a receiver.
    this.callReceiverSubcomponentBuilderProvider = new Provider<CallReceiverSubcomponent.Builder>() {
      @Override
      public CallReceiverSubcomponent.Builder get() {
        return new CallReceiverSubcomponentBuilder();
      }
    };
    // The service builders also allocate per get, so each started service instance gets a separate
    // subcomponent.
    this.activeCallServiceSubcomponentBuilderProvider = new Provider<ActiveCallServiceSubcomponent.Builder>() {
      @Override
      public ActiveCallServiceSubcomponent.Builder get() {
        return new ActiveCallServiceSubcomponentBuilder();
      }
    };
    this.refreshServiceSubcomponentBuilderProvider = new Provider<RefreshServiceSubcomponent.Builder>() {
      @Override
      public RefreshServiceSubcomponent.Builder get() {
        return new RefreshServiceSubcomponentBuilder();
      }
    };
    this.normeVexFirebaseMessagingServiceSubcomponentBuilderProvider = new Provider<NormeVexFirebaseMessagingServiceSubcomponent.Builder>() {
      @Override
      public NormeVexFirebaseMessagingServiceSubcomponent.Builder get() {
        return new NormeVexFirebaseMessagingServiceSubcomponentBuilder();
      }
    };
    // InstanceFactory returns the same Initializer on every get and rejects null; Builder.build
    // has already refused to run without a seed.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // DoubleCheck ensures AppModule's context provider runs only on the first request. The Context
    // it returns is then shared by every dependent wired below.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule, seedInstanceProvider));
    // Gson and EncryptionHelper take only the module, so they can be created before anything else
    // in the graph.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideEncryptionHelperProvider = DoubleCheck.provider(AppModule_ProvideEncryptionHelperFactory.create(builder.appModule));
    // Placed after Context and Gson because both of those provider fields are handed to the
    // factory here.
    this.preferenceHelperProvider = DoubleCheck.provider(PreferenceHelper_Factory.create(provideContextProvider, provideGsonProvider));
    // PushPreferenceHelper needs only Context. SessionManager and NormeVexFirebaseMessagingService
    // both receive this same instance.
    this.pushPreferenceHelperProvider = DoubleCheck.provider(PushPreferenceHelper_Factory.create(provideContextProvider));
    // Needs all five providers above it, including pushPreferenceHelperProvider, which is why that
    // helper is wired immediately before.
    this.sessionManagerProvider = DoubleCheck.provider(SessionManager_Factory.create(provideContextProvider, provideGsonProvider, provideEncryptionHelperProvider, preferenceHelperProvider, pushPreferenceHelperProvider));
    // This is the Jumble chain: a client, then a Retrofit over that client, then the service over
    // that Retrofit, each cached once per component.
    this.provideOkHttpClientProvider = DoubleCheck.provider(JumbleModule_ProvideOkHttpClientFactory.create(builder.jumbleModule));
    this.provideRetrofitProvider = DoubleCheck.provider(JumbleModule_ProvideRetrofitFactory.create(builder.jumbleModule, provideOkHttpClientProvider));
    this.provideJumbleServiceProvider = DoubleCheck.provider(JumbleModule_ProvideJumbleServiceFactory.create(builder.jumbleModule, provideRetrofitProvider));
    // Not wrapped in DoubleCheck, and placed after provideJumbleServiceProvider because it
    // receives that field together with Gson.
    this.uploadStatsWorkerFactoryProvider = UploadStatsWorkerFactory_Factory.create(provideGsonProvider, provideJumbleServiceProvider);
    // The fragment builder providers come next; like the activity ones, they read no other field
    // when constructed.
    this.pPAndToSFragmentSubcomponentBuilderProvider = new Provider<PPAndToSFragmentSubcomponent.Builder>() {
      @Override
      public PPAndToSFragmentSubcomponent.Builder get() {
        return new PPAndToSFragmentSubcomponentBuilder();
      }
    };
    this.recentCallsFragmentSubcomponentBuilderProvider = new Provider<RecentCallsFragmentSubcomponent.Builder>() {
      @Override
      public RecentCallsFragmentSubcomponent.Builder get() {
        return new RecentCallsFragmentSubcomponentBuilder();
      }
    };
    this.contactsFragmentSubcomponentBuilderProvider = new Provider<ContactsFragmentSubcomponent.Builder>() {
      @Override
      public ContactsFragmentSubcomponent.Builder get() {
        return new ContactsFragmentSubcomponentBuilder();
      }
    };
    this.chatFragmentSubcomponentBuilderProvider = new Provider<ChatFragmentSubcomponent.Builder>() {
      @Override
      public ChatFragmentSubcomponent.Builder get() {
        return new ChatFragmentSubcomponentBuilder();
      }
    };
    this.dialPadFragmentSubcomponentBuilderProvider = new Provider<DialPadFragmentSubcomponent.Builder>() {
      @Override
      public DialPadFragmentSubcomponent.Builder get() {
        return new DialPadFragmentSubcomponentBuilder();
      }
    };
    this.contactDetailFragmentSubcomponentBuilderProvider = new Provider<ContactDetailFragmentSubcomponent.Builder>() {
      @Override
      public ContactDetailFragmentSubcomponent.Builder get() {
        return new ContactDetailFragmentSubcomponentBuilder();
      }
    };
    this.faxesFragmentSubcomponentBuilderProvider = new Provider<FaxesFragmentSubcomponent.Builder>() {
      @Override
      public FaxesFragmentSubcomponent.Builder get() {
        return new FaxesFragmentSubcomponentBuilder();
      }
    };
    this.telephonePreferencesFragmentSubcomponentBuilderProvider = new Provider<TelephonePreferencesFragmentSubcomponent.Builder>() {
      @Override
      public TelephonePreferencesFragmentSubcomponent.Builder get() {
        return new TelephonePreferencesFragmentSubcomponentBuilder();
      }
    };
    this.contactsPreferencesFragmentSubcomponentBuilderProvider = new Provider<ContactsPreferencesFragmentSubcomponent.Builder>() {
      @Override
      public ContactsPreferencesFragmentSubcomponent.Builder get() {
        return new ContactsPreferencesFragmentSubcomponentBuilder();
      }
    };
    this.codecPreferenceFragmentSubcomponentBuilderProvider = new Provider<CodecPreferenceFragmentSubcomponent.Builder>() {
      @Override
      public CodecPreferenceFragmentSubcomponent.Builder get() {
        return new CodecPreferenceFragmentSubcomponentBuilder();
      }
    };
    // Must follow sessionManagerProvider and preferenceHelperProvider, both of which
    // GoogleAnalytics receives. AnalyticsManager, wired next, in turn wraps the cached
    // GoogleAnalytics provider.
    this.provideGoogleAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideGoogleAnalyticsFactory.create(builder.analyticsModule, provideContextProvider, preferenceHelperProvider, sessionManagerProvider));
    this.provideAnalyticsManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsManagerFactory.create(builder.analyticsModule, provideGoogleAnalyticsProvider));
    // The Orchestra chain mirrors the Jumble one, but its client also takes SessionManager and
    // Gson, so it sits after both. The suffixed fields keep it apart from the Jumble client and
    // Retrofit of the same types.
    this.provideOkHttpClientProvider2 = DoubleCheck.provider(OrchestraModule_ProvideOkHttpClientFactory.create(builder.orchestraModule, sessionManagerProvider, provideGsonProvider));
    this.provideRetrofitProvider2 = DoubleCheck.provider(OrchestraModule_ProvideRetrofitFactory.create(builder.orchestraModule, provideOkHttpClientProvider2));
    this.provideOrchestraNGServiceProvider = DoubleCheck.provider(OrchestraModule_ProvideOrchestraNGServiceFactory.create(builder.orchestraModule, provideRetrofitProvider2));
    // Follows provideOrchestraNGServiceProvider because CallHelper receives it, along with
    // Context, Gson, PreferenceHelper and SessionManager.
    this.callHelperProvider = DoubleCheck.provider(CallHelper_Factory.create(provideContextProvider, provideGsonProvider, preferenceHelperProvider, provideOrchestraNGServiceProvider, sessionManagerProvider));
    // Needs the AnalyticsManager provider assigned above, so it cannot move ahead of the analytics
    // lines.
    this.missedCallNotificationHelperProvider = DoubleCheck.provider(MissedCallNotificationHelper_Factory.create(provideContextProvider, provideAnalyticsManagerProvider));
    // Derives the ContentResolver from the cached Context. The view models and helpers that need
    // it are wired after this point.
    this.provideContentResolverProvider = DoubleCheck.provider(AppModule_ProvideContentResolverFactory.create(builder.appModule, provideContextProvider));
    // View model factories are left unscoped. RecentCallsViewModel needs Context, ContentResolver,
    // Gson and the Orchestra service, so it comes after all of them.
    this.recentCallsViewModelProvider = RecentCallsViewModel_Factory.create(provideContextProvider, provideContentResolverProvider, provideGsonProvider, provideOrchestraNGServiceProvider);
    this.pbxContactsViewModelProvider = PbxContactsViewModel_Factory.create(provideOrchestraNGServiceProvider, provideGsonProvider);
    // LocalContactsViewModel is the only view model here that takes PreferenceHelper and
    // ContentResolver without OrchestraNGService.
    this.localContactsViewModelProvider = LocalContactsViewModel_Factory.create(provideContentResolverProvider, provideContextProvider, preferenceHelperProvider);
    this.faxesViewModelProvider = FaxesViewModel_Factory.create(provideOrchestraNGServiceProvider, provideGsonProvider);
  }

  // Public entry for the application object. The dispatchers it installs are how this component
  // reaches every activity, service and receiver subcomponent, so those objects cannot be injected
  // through it before this runs.
  @Override
  public void inject(Initializer initializer) {
    injectInitializer(initializer);
  }

  // Installs the five dispatchers, calls injectSetInjected, then sets the SessionManager and the
  // worker factory. If nothing has requested sessionManagerProvider yet, its get here builds
  // Context, Gson, EncryptionHelper, PreferenceHelper, PushPreferenceHelper and then
  // SessionManager, caching each one so later activities and services receive those same objects.
  private Initializer injectInitializer(Initializer instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the DaggerApplication base as injected, after all five dispatchers are in place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    Initializer_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The worker factory is built here once, from the one-entry worker map.
    Initializer_MembersInjector.injectWorkerFactory(instance, getExtendedWorkerFactory());
    return instance;
  }

  // Holds the activity passed to seedInstance; build refuses to create a subcomponent until one
  // has been given.
  private final class AuthenticationActivitySubcomponentBuilder extends AuthenticationActivitySubcomponent.Builder {
    private AuthenticationActivity seedInstance;

    @Override
    public AuthenticationActivitySubcomponent build() {
      // Reached only when seedInstance was never called, since seedInstance itself rejects null.
      // The message names the activity class by its canonical name.
      if (seedInstance == null) {
        throw new IllegalStateException(AuthenticationActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthenticationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthenticationActivity instance) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity, so this field
      // is either unset or non-null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // An inner, non-static class: its methods read the outer component's provider fields directly,
  // so the activity receives the component's shared singletons.
  private final class AuthenticationActivitySubcomponentImpl implements AuthenticationActivitySubcomponent {
    private AuthenticationActivitySubcomponentImpl(AuthenticationActivitySubcomponentBuilder builder) {
    }

    /**
     * Maps ten androidx fragment classes to their builder providers. The same ten appear in every
     * activity subcomponent, so any of these fragments can be injected inside any of these
     * activities.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Built anew per call. inject calls it twice, so the support-fragment slot and BaseActivity's
     * slot receive two separate dispatcher objects over equal maps.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter per injected activity, while its four arguments are the component's
     * cached singletons.
     */
    private AuthenticationPresenter<AuthenticationContract.View> getAuthenticationPresenterOfView() {
      return new AuthenticationPresenter<AuthenticationContract.View>(provideAnalyticsManagerProvider.get(), provideContextProvider.get(), preferenceHelperProvider.get(), sessionManagerProvider.get());
    }

    @Override
    public void inject(AuthenticationActivity activity) {
      injectAuthenticationActivity(activity);
    }

    /**
     * Sets the three fragment dispatchers first, then PreferenceHelper, then a presenter created
     * at this moment, so the presenter's arguments are resolved when the activity is injected.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // DaggerAppComponent.this is required because this class declares its own
      // getDispatchingAndroidInjectorOfFragment for androidx fragments, which would otherwise
      // shadow the outer one for framework fragments.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AuthenticationActivity_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      AuthenticationActivity_MembersInjector.injectPresenter(instance, getAuthenticationPresenterOfView());
      return instance;
    }
  }

  // Follows the same contract for MainActivity: seedInstance must receive a non-null activity
  // before build succeeds.
  private final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      // The returned subcomponent is used for one MainActivity and then discarded by the
      // dispatcher.
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Beyond the shared fragment map, this adds a SearchContactHelper and a MainPresenter that are
  // built per injection.
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Builds a new helper per call from four cached singletons; here it is used only to construct
     * MainPresenter.
     */
    private SearchContactHelper getSearchContactHelper() {
      return new SearchContactHelper(provideContextProvider.get(), provideContentResolverProvider.get(), provideOrchestraNGServiceProvider.get(), provideGsonProvider.get());
    }

    /**
     * Each MainActivity gets its own presenter and, through getSearchContactHelper, its own
     * SearchContactHelper.
     */
    private MainPresenter<MainContract.View> getMainPresenterOfView() {
      return new MainPresenter<MainContract.View>(provideContextProvider.get(), provideGsonProvider.get(), provideOrchestraNGServiceProvider.get(), sessionManagerProvider.get(), getSearchContactHelper());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets nine members: the three fragment dispatchers, then analytics, CallHelper, the
     * missed-call helper, the presenter, PreferenceHelper and SessionManager. Only the presenter
     * and dispatchers are new; the rest are shared cached objects.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MainActivity_MembersInjector.injectCallHelper(instance, callHelperProvider.get());
      MainActivity_MembersInjector.injectMissedCallNotificationHelper(instance, missedCallNotificationHelperProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, getMainPresenterOfView());
      MainActivity_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      MainActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // The Login builder, where build throws IllegalStateException if no Login was seeded.
  private final class LoginSubcomponentBuilder extends LoginSubcomponent.Builder {
    private Login seedInstance;

    @Override
    public LoginSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(Login.class.getCanonicalName() + " must be set");
      }
      return new LoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Login instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The Login subcomponent. Its extra piece is a LoginPresenter, created per injection.
  private final class LoginSubcomponentImpl implements LoginSubcomponent {
    private LoginSubcomponentImpl(LoginSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Builds the presenter anew from AnalyticsManager, OrchestraNGService, SessionManager and
     * Gson, all of them cached.
     */
    private LoginPresenter<LoginContract.View> getLoginPresenterOfView() {
      return new LoginPresenter<LoginContract.View>(provideAnalyticsManagerProvider.get(), provideOrchestraNGServiceProvider.get(), sessionManagerProvider.get(), provideGsonProvider.get());
    }

    @Override
    public void inject(Login activity) {
      injectLogin(activity);
    }

    /**
     * After the dispatchers it sets analytics, the presenter, PreferenceHelper and SessionManager;
     * the presenter and the activity's own SessionManager field refer to the same SessionManager
     * object.
     */
    private Login injectLogin(Login instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      Login_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      Login_MembersInjector.injectPresenter(instance, getLoginPresenterOfView());
      Login_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      Login_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // The IncomingCall builder, seeded by the activity dispatcher with the activity being created.
  private final class IncomingCallSubcomponentBuilder extends IncomingCallSubcomponent.Builder {
    private IncomingCall seedInstance;

    @Override
    public IncomingCallSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(IncomingCall.class.getCanonicalName() + " must be set");
      }
      return new IncomingCallSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IncomingCall instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The IncomingCall subcomponent, which carries the shared ten-entry fragment map.
  private final class IncomingCallSubcomponentImpl implements IncomingCallSubcomponent {
    private IncomingCallSubcomponentImpl(IncomingCallSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(IncomingCall activity) {
      injectIncomingCall(activity);
    }

    /**
     * Beyond the three fragment dispatchers, this activity receives only the shared
     * AnalyticsManager.
     */
    private IncomingCall injectIncomingCall(IncomingCall instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      IncomingCall_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }
  }

  // The InCallAudio builder.
  private final class InCallAudioSubcomponentBuilder extends InCallAudioSubcomponent.Builder {
    private InCallAudio seedInstance;

    @Override
    public InCallAudioSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InCallAudio.class.getCanonicalName() + " must be set");
      }
      return new InCallAudioSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InCallAudio instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The InCallAudio subcomponent.
  private final class InCallAudioSubcomponentImpl implements InCallAudioSubcomponent {
    private InCallAudioSubcomponentImpl(InCallAudioSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(InCallAudio activity) {
      injectInCallAudio(activity);
    }

    /**
     * The analytics field is set through InCall_MembersInjector, the same member injector
     * InCallVideo uses below.
     */
    private InCallAudio injectInCallAudio(InCallAudio instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      InCall_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }
  }

  // The InCallVideo builder.
  private final class InCallVideoSubcomponentBuilder extends InCallVideoSubcomponent.Builder {
    private InCallVideo seedInstance;

    @Override
    public InCallVideoSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InCallVideo.class.getCanonicalName() + " must be set");
      }
      return new InCallVideoSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InCallVideo instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The InCallVideo subcomponent.
  private final class InCallVideoSubcomponentImpl implements InCallVideoSubcomponent {
    private InCallVideoSubcomponentImpl(InCallVideoSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(InCallVideo activity) {
      injectInCallVideo(activity);
    }

    /**
     * Sets the same members, with the same sources, as injectInCallAudio.
     */
    private InCallVideo injectInCallVideo(InCallVideo instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      InCall_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }
  }

  // The ContactDetail activity builder; its fragment counterpart is ContactDetailFragment, with a
  // separate builder further down.
  private final class ContactDetailSubcomponentBuilder extends ContactDetailSubcomponent.Builder {
    private ContactDetail seedInstance;

    @Override
    public ContactDetailSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactDetail.class.getCanonicalName() + " must be set");
      }
      return new ContactDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactDetail instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The ContactDetail subcomponent.
  private final class ContactDetailSubcomponentImpl implements ContactDetailSubcomponent {
    private ContactDetailSubcomponentImpl(ContactDetailSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(ContactDetail activity) {
      injectContactDetail(activity);
    }

    /**
     * Sets only the three fragment dispatchers; no shared service is set on this activity here.
     */
    private ContactDetail injectContactDetail(ContactDetail instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // The RecentCallDetails builder.
  private final class RecentCallDetailsSubcomponentBuilder extends RecentCallDetailsSubcomponent.Builder {
    private RecentCallDetails seedInstance;

    @Override
    public RecentCallDetailsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RecentCallDetails.class.getCanonicalName() + " must be set");
      }
      return new RecentCallDetailsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecentCallDetails instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The RecentCallDetails subcomponent.
  private final class RecentCallDetailsSubcomponentImpl implements RecentCallDetailsSubcomponent {
    private RecentCallDetailsSubcomponentImpl(RecentCallDetailsSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(RecentCallDetails activity) {
      injectRecentCallDetails(activity);
    }

    /**
     * Like ContactDetail, it receives only the fragment dispatchers.
     */
    private RecentCallDetails injectRecentCallDetails(RecentCallDetails instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // The InfoActivity builder.
  private final class InfoActivitySubcomponentBuilder extends InfoActivitySubcomponent.Builder {
    private InfoActivity seedInstance;

    @Override
    public InfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InfoActivity.class.getCanonicalName() + " must be set");
      }
      return new InfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The InfoActivity subcomponent.
  private final class InfoActivitySubcomponentImpl implements InfoActivitySubcomponent {
    private InfoActivitySubcomponentImpl(InfoActivitySubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(InfoActivity activity) {
      injectInfoActivity(activity);
    }

    /**
     * After the dispatchers it sets the shared AnalyticsManager and SessionManager.
     */
    private InfoActivity injectInfoActivity(InfoActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      InfoActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      InfoActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // The DirectCallActivity builder.
  private final class DirectCallActivitySubcomponentBuilder extends DirectCallActivitySubcomponent.Builder {
    private DirectCallActivity seedInstance;

    @Override
    public DirectCallActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DirectCallActivity.class.getCanonicalName() + " must be set");
      }
      return new DirectCallActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DirectCallActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The DirectCallActivity subcomponent.
  private final class DirectCallActivitySubcomponentImpl implements DirectCallActivitySubcomponent {
    private DirectCallActivitySubcomponentImpl(DirectCallActivitySubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(DirectCallActivity activity) {
      injectDirectCallActivity(activity);
    }

    /**
     * After the dispatchers it sets four cached singletons: analytics, CallHelper,
     * PreferenceHelper and SessionManager.
     */
    private DirectCallActivity injectDirectCallActivity(DirectCallActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DirectCallActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      DirectCallActivity_MembersInjector.injectCallHelper(instance, callHelperProvider.get());
      DirectCallActivity_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      DirectCallActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // The SettingsActivity builder.
  private final class SettingsActivitySubcomponentBuilder extends SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public SettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Its fragment map holds the preference fragment builders, so the settings fragments get their
  // own subcomponents through it.
  private final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Receives only the three fragment dispatchers.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // The AboutActivity builder.
  private final class AboutActivitySubcomponentBuilder extends AboutActivitySubcomponent.Builder {
    private AboutActivity seedInstance;

    @Override
    public AboutActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The AboutActivity subcomponent.
  private final class AboutActivitySubcomponentImpl implements AboutActivitySubcomponent {
    private AboutActivitySubcomponentImpl(AboutActivitySubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    /**
     * Receives only the fragment dispatchers.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // The RatingActivity builder.
  private final class RatingActivitySubcomponentBuilder extends RatingActivitySubcomponent.Builder {
    private RatingActivity seedInstance;

    @Override
    public RatingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RatingActivity.class.getCanonicalName() + " must be set");
      }
      return new RatingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RatingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The RatingActivity subcomponent.
  private final class RatingActivitySubcomponentImpl implements RatingActivitySubcomponent {
    private RatingActivitySubcomponentImpl(RatingActivitySubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(RatingActivity activity) {
      injectRatingActivity(activity);
    }

    /**
     * After the dispatchers it sets the shared Gson and SessionManager.
     */
    private RatingActivity injectRatingActivity(RatingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      RatingActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      RatingActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // Seeded by the receiver dispatcher with the CallReceiver instance being handled.
  private final class CallReceiverSubcomponentBuilder extends CallReceiverSubcomponent.Builder {
    private CallReceiver seedInstance;

    @Override
    public CallReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CallReceiver.class.getCanonicalName() + " must be set");
      }
      return new CallReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CallReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Has no fragment map, since it injects a broadcast receiver.
  private final class CallReceiverSubcomponentImpl implements CallReceiverSubcomponent {
    private CallReceiverSubcomponentImpl(CallReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CallReceiver receiver) {
      injectCallReceiver(receiver);
    }

    /**
     * Sets one member, the cached MissedCallNotificationHelper, which is the same instance
     * MainActivity and ActiveCallService receive.
     */
    private CallReceiver injectCallReceiver(CallReceiver instance) {
      CallReceiver_MembersInjector.injectMissedCallNotificationHelper(instance, missedCallNotificationHelperProvider.get());
      return instance;
    }
  }

  // The ActiveCallService builder, reached through the three-entry service map.
  private final class ActiveCallServiceSubcomponentBuilder extends ActiveCallServiceSubcomponent.Builder {
    private ActiveCallService seedInstance;

    @Override
    public ActiveCallServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ActiveCallService.class.getCanonicalName() + " must be set");
      }
      return new ActiveCallServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActiveCallService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The ActiveCallService subcomponent, which carries its own copy of the SearchContactHelper
  // recipe.
  private final class ActiveCallServiceSubcomponentImpl implements ActiveCallServiceSubcomponent {
    private ActiveCallServiceSubcomponentImpl(ActiveCallServiceSubcomponentBuilder builder) {
    }

    /**
     * Separate from MainActivitySubcomponentImpl's method, so this service and MainActivity never
     * share a SearchContactHelper instance.
     */
    private SearchContactHelper getSearchContactHelper() {
      return new SearchContactHelper(provideContextProvider.get(), provideContentResolverProvider.get(), provideOrchestraNGServiceProvider.get(), provideGsonProvider.get());
    }

    @Override
    public void inject(ActiveCallService service) {
      injectActiveCallService(service);
    }

    /**
     * Sets four members. Analytics, the missed-call helper and PreferenceHelper are shared cached
     * objects, while the SearchContactHelper is new for this service.
     */
    private ActiveCallService injectActiveCallService(ActiveCallService instance) {
      ActiveCallService_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      ActiveCallService_MembersInjector.injectMissedCallNotificationHelper(instance, missedCallNotificationHelperProvider.get());
      ActiveCallService_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      ActiveCallService_MembersInjector.injectSearchContactHelper(instance, getSearchContactHelper());
      return instance;
    }
  }

  // The RefreshService builder.
  private final class RefreshServiceSubcomponentBuilder extends RefreshServiceSubcomponent.Builder {
    private RefreshService seedInstance;

    @Override
    public RefreshServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RefreshService.class.getCanonicalName() + " must be set");
      }
      return new RefreshServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RefreshService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The RefreshService subcomponent.
  private final class RefreshServiceSubcomponentImpl implements RefreshServiceSubcomponent {
    private RefreshServiceSubcomponentImpl(RefreshServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(RefreshService service) {
      injectRefreshService(service);
    }

    /**
     * Sets the shared AnalyticsManager and SessionManager.
     */
    private RefreshService injectRefreshService(RefreshService instance) {
      RefreshService_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      RefreshService_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // The builder for the messaging service entry of the service map.
  private final class NormeVexFirebaseMessagingServiceSubcomponentBuilder extends NormeVexFirebaseMessagingServiceSubcomponent.Builder {
    private NormeVexFirebaseMessagingService seedInstance;

    @Override
    public NormeVexFirebaseMessagingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NormeVexFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new NormeVexFirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NormeVexFirebaseMessagingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for injecting one NormeVexFirebaseMessagingService.
  private final class NormeVexFirebaseMessagingServiceSubcomponentImpl implements NormeVexFirebaseMessagingServiceSubcomponent {
    /**
     * Keeps no state; everything it injects comes from the outer component.
     */
    private NormeVexFirebaseMessagingServiceSubcomponentImpl(NormeVexFirebaseMessagingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(NormeVexFirebaseMessagingService service) {
      injectNormeVexFirebaseMessagingService(service);
    }

    /**
     * Sets the cached PushPreferenceHelper and SessionManager, in that order.
     */
    private NormeVexFirebaseMessagingService injectNormeVexFirebaseMessagingService(NormeVexFirebaseMessagingService instance) {
      NormeVexFirebaseMessagingService_MembersInjector.injectPushPreferenceHelper(instance, pushPreferenceHelperProvider.get());
      NormeVexFirebaseMessagingService_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // The PPAndToSFragment builder, seeded by whichever dispatcher injects the fragment.
  private final class PPAndToSFragmentSubcomponentBuilder extends PPAndToSFragmentSubcomponent.Builder {
    private PPAndToSFragment seedInstance;

    @Override
    public PPAndToSFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PPAndToSFragment.class.getCanonicalName() + " must be set");
      }
      return new PPAndToSFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PPAndToSFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Fragment subcomponents carry the same ten-entry map, used here to inject child fragments
  // nested inside this fragment.
  private final class PPAndToSFragmentSubcomponentImpl implements PPAndToSFragmentSubcomponent {
    private PPAndToSFragmentSubcomponentImpl(PPAndToSFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(PPAndToSFragment fragment) {
      injectPPAndToSFragment(fragment);
    }

    /**
     * Installs the child-fragment dispatcher, then the shared PreferenceHelper.
     */
    private PPAndToSFragment injectPPAndToSFragment(PPAndToSFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PPAndToSFragment_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      return instance;
    }
  }

  // The RecentCallsFragment builder.
  private final class RecentCallsFragmentSubcomponentBuilder extends RecentCallsFragmentSubcomponent.Builder {
    private RecentCallsFragment seedInstance;

    @Override
    public RecentCallsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RecentCallsFragment.class.getCanonicalName() + " must be set");
      }
      return new RecentCallsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecentCallsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The RecentCallsFragment subcomponent.
  private final class RecentCallsFragmentSubcomponentImpl implements RecentCallsFragmentSubcomponent {
    private RecentCallsFragmentSubcomponentImpl(RecentCallsFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(RecentCallsFragment fragment) {
      injectRecentCallsFragment(fragment);
    }

    /**
     * After the child dispatcher it sets analytics, CallHelper and SessionManager, plus a new
     * ViewModelFactory over the four shared view model factories.
     */
    private RecentCallsFragment injectRecentCallsFragment(RecentCallsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      RecentCallsFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      RecentCallsFragment_MembersInjector.injectCallHelper(instance, callHelperProvider.get());
      RecentCallsFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      RecentCallsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // The ContactsFragment builder.
  private final class ContactsFragmentSubcomponentBuilder extends ContactsFragmentSubcomponent.Builder {
    private ContactsFragment seedInstance;

    @Override
    public ContactsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactsFragment.class.getCanonicalName() + " must be set");
      }
      return new ContactsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The ContactsFragment subcomponent.
  private final class ContactsFragmentSubcomponentImpl implements ContactsFragmentSubcomponent {
    private ContactsFragmentSubcomponentImpl(ContactsFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(ContactsFragment fragment) {
      injectContactsFragment(fragment);
    }

    /**
     * Sets six members after the child dispatcher. All are cached singletons except the
     * ViewModelFactory, which is created for this fragment.
     */
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ContactsFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      ContactsFragment_MembersInjector.injectCallHelper(instance, callHelperProvider.get());
      ContactsFragment_MembersInjector.injectContentResolver(instance, provideContentResolverProvider.get());
      ContactsFragment_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      ContactsFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      ContactsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // The ChatFragment builder.
  private final class ChatFragmentSubcomponentBuilder extends ChatFragmentSubcomponent.Builder {
    private ChatFragment seedInstance;

    @Override
    public ChatFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatFragment.class.getCanonicalName() + " must be set");
      }
      return new ChatFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The ChatFragment subcomponent.
  private final class ChatFragmentSubcomponentImpl implements ChatFragmentSubcomponent {
    private ChatFragmentSubcomponentImpl(ChatFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    /**
     * Beyond the child dispatcher, it sets only the shared AnalyticsManager.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ChatFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }
  }

  // The DialPadFragment builder.
  private final class DialPadFragmentSubcomponentBuilder extends DialPadFragmentSubcomponent.Builder {
    private DialPadFragment seedInstance;

    @Override
    public DialPadFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DialPadFragment.class.getCanonicalName() + " must be set");
      }
      return new DialPadFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DialPadFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The DialPadFragment subcomponent.
  private final class DialPadFragmentSubcomponentImpl implements DialPadFragmentSubcomponent {
    private DialPadFragmentSubcomponentImpl(DialPadFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(DialPadFragment fragment) {
      injectDialPadFragment(fragment);
    }

    /**
     * Sets the child dispatcher, then analytics, CallHelper and PreferenceHelper, all shared.
     */
    private DialPadFragment injectDialPadFragment(DialPadFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DialPadFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      DialPadFragment_MembersInjector.injectCallHelper(instance, callHelperProvider.get());
      DialPadFragment_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      return instance;
    }
  }

  // The ContactDetailFragment builder.
  private final class ContactDetailFragmentSubcomponentBuilder extends ContactDetailFragmentSubcomponent.Builder {
    private ContactDetailFragment seedInstance;

    @Override
    public ContactDetailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new ContactDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The ContactDetailFragment subcomponent.
  private final class ContactDetailFragmentSubcomponentImpl implements ContactDetailFragmentSubcomponent {
    private ContactDetailFragmentSubcomponentImpl(ContactDetailFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(ContactDetailFragment fragment) {
      injectContactDetailFragment(fragment);
    }

    /**
     * Sets analytics, ContentResolver and CallHelper after the child dispatcher, all cached
     * singletons.
     */
    private ContactDetailFragment injectContactDetailFragment(ContactDetailFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ContactDetailFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      ContactDetailFragment_MembersInjector.injectContentResolver(instance, provideContentResolverProvider.get());
      ContactDetailFragment_MembersInjector.injectCallHelper(instance, callHelperProvider.get());
      return instance;
    }
  }

  // The FaxesFragment builder.
  private final class FaxesFragmentSubcomponentBuilder extends FaxesFragmentSubcomponent.Builder {
    private FaxesFragment seedInstance;

    @Override
    public FaxesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FaxesFragment.class.getCanonicalName() + " must be set");
      }
      return new FaxesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FaxesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The FaxesFragment subcomponent.
  private final class FaxesFragmentSubcomponentImpl implements FaxesFragmentSubcomponent {
    private FaxesFragmentSubcomponentImpl(FaxesFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter per injection, backed by the shared OrchestraNGService.
     */
    private FaxesPresenter<FaxesContract.View> getFaxesPresenterOfView() {
      return new FaxesPresenter<FaxesContract.View>(provideOrchestraNGServiceProvider.get());
    }

    @Override
    public void inject(FaxesFragment fragment) {
      injectFaxesFragment(fragment);
    }

    /**
     * Sets the child dispatcher, analytics, a fresh presenter, SessionManager and a fresh
     * ViewModelFactory.
     */
    private FaxesFragment injectFaxesFragment(FaxesFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FaxesFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      FaxesFragment_MembersInjector.injectPresenter(instance, getFaxesPresenterOfView());
      FaxesFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      FaxesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // The TelephonePreferencesFragment builder.
  private final class TelephonePreferencesFragmentSubcomponentBuilder extends TelephonePreferencesFragmentSubcomponent.Builder {
    private TelephonePreferencesFragment seedInstance;

    @Override
    public TelephonePreferencesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TelephonePreferencesFragment.class.getCanonicalName() + " must be set");
      }
      return new TelephonePreferencesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TelephonePreferencesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Carries no fragment map or dispatcher method.
  private final class TelephonePreferencesFragmentSubcomponentImpl implements TelephonePreferencesFragmentSubcomponent {
    private TelephonePreferencesFragmentSubcomponentImpl(TelephonePreferencesFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(TelephonePreferencesFragment fragment) {
      injectTelephonePreferencesFragment(fragment);
    }

    /**
     * Sets only the shared AnalyticsManager and SessionManager.
     */
    private TelephonePreferencesFragment injectTelephonePreferencesFragment(TelephonePreferencesFragment instance) {
      TelephonePreferencesFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      TelephonePreferencesFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      return instance;
    }
  }

  // The ContactsPreferencesFragment builder.
  private final class ContactsPreferencesFragmentSubcomponentBuilder extends ContactsPreferencesFragmentSubcomponent.Builder {
    private ContactsPreferencesFragment seedInstance;

    @Override
    public ContactsPreferencesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactsPreferencesFragment.class.getCanonicalName() + " must be set");
      }
      return new ContactsPreferencesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactsPreferencesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The ContactsPreferencesFragment subcomponent, which likewise has no fragment map.
  private final class ContactsPreferencesFragmentSubcomponentImpl implements ContactsPreferencesFragmentSubcomponent {
    private ContactsPreferencesFragmentSubcomponentImpl(ContactsPreferencesFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ContactsPreferencesFragment fragment) {
      injectContactsPreferencesFragment(fragment);
    }

    /**
     * Sets only the shared AnalyticsManager.
     */
    private ContactsPreferencesFragment injectContactsPreferencesFragment(ContactsPreferencesFragment instance) {
      ContactsPreferencesFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }
  }

  // The CodecPreferenceFragment builder.
  private final class CodecPreferenceFragmentSubcomponentBuilder extends CodecPreferenceFragmentSubcomponent.Builder {
    private CodecPreferenceFragment seedInstance;

    @Override
    public CodecPreferenceFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CodecPreferenceFragment.class.getCanonicalName() + " must be set");
      }
      return new CodecPreferenceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CodecPreferenceFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Unlike the other two preference fragments, this one carries the ten-entry map for child
  // fragments.
  private final class CodecPreferenceFragmentSubcomponentImpl implements CodecPreferenceFragmentSubcomponent {
    private CodecPreferenceFragmentSubcomponentImpl(CodecPreferenceFragmentSubcomponentBuilder builder) {
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(10).put(PPAndToSFragment.class, (Provider) pPAndToSFragmentSubcomponentBuilderProvider).put(RecentCallsFragment.class, (Provider) recentCallsFragmentSubcomponentBuilderProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentBuilderProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider).put(DialPadFragment.class, (Provider) dialPadFragmentSubcomponentBuilderProvider).put(ContactDetailFragment.class, (Provider) contactDetailFragmentSubcomponentBuilderProvider).put(FaxesFragment.class, (Provider) faxesFragmentSubcomponentBuilderProvider).put(TelephonePreferencesFragment.class, (Provider) telephonePreferencesFragmentSubcomponentBuilderProvider).put(ContactsPreferencesFragment.class, (Provider) contactsPreferencesFragmentSubcomponentBuilderProvider).put(CodecPreferenceFragment.class, (Provider) codecPreferenceFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(CodecPreferenceFragment fragment) {
      injectCodecPreferenceFragment(fragment);
    }

    /**
     * Sets the child dispatcher, then PreferenceHelper, then AnalyticsManager.
     */
    private CodecPreferenceFragment injectCodecPreferenceFragment(CodecPreferenceFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CodecPreferenceFragment_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
      CodecPreferenceFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }
  }

  // Static because it runs before any component exists. It holds the Initializer seed and four
  // module slots that initialize later reads.
  private static final class Builder extends AppComponent.Builder {
    private Initializer seedInstance;

    /**
     * Only build assigns the module fields within this class, so each build creates fresh module
     * objects.
     */
    private AppModule appModule;

    private JumbleModule jumbleModule;

    private AnalyticsModule analyticsModule;

    private OrchestraModule orchestraModule;

    @Override
    public AppComponent build() {
      // Every missing module is replaced by a new default instance before the seed check.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (jumbleModule == null) {
        this.jumbleModule = new JumbleModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (orchestraModule == null) {
        this.orchestraModule = new OrchestraModule();
      }
      // Checked after the modules are filled, so a missing Initializer still throws
      // IllegalStateException and no component is constructed.
      if (seedInstance == null) {
        throw new IllegalStateException(Initializer.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the private constructor, which hands it to initialize to read the
      // seed and the four modules.
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(Initializer instance) {
      // Throws NullPointerException for null, so build's own check catches only a builder on which
      // this was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
