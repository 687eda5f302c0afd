/*
 * Builds MainPresenter instances from five dependencies: the context, Gson, the OrchestraNG
 * service, the session manager and the contact search helper. The instance form keeps the
 * providers and resolves each of them every time its own get() runs. The static newMainPresenter
 * takes values that are already resolved. Both paths end in the same constructor call, with the
 * arguments in the same order.
 */
package com.normevex.connect.activities.main;

import android.content.Context;

import com.google.gson.Gson;
import com.normevex.connect.helpers.SearchContactHelper;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory<V extends MainContract.View> implements Factory<MainPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SearchContactHelper> searchContactHelperProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public MainPresenter_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<SearchContactHelper> searchContactHelperProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.searchContactHelperProvider = searchContactHelperProvider;
  }

  @Override
  public MainPresenter<V> get() {
    // Nothing is cached, so each call constructs a new presenter and two calls return two distinct
    // objects.
    return provideInstance(contextProvider, gsonProvider, serviceProvider, sessionManagerProvider, searchContactHelperProvider);
  }

  public static <V extends MainContract.View> MainPresenter<V> provideInstance(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchContactHelper> searchContactHelperProvider) {
    // Argument order must match MainPresenter's constructor: context, gson, service,
    // sessionManager, searchContactHelper.
    return new MainPresenter<V>(contextProvider.get(), gsonProvider.get(), serviceProvider.get(), sessionManagerProvider.get(), searchContactHelperProvider.get());
  }

  /**
   * The view type V is picked by the caller and cannot be checked at runtime because generic types
   * are erased.
   */
  public static <V extends MainContract.View> MainPresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchContactHelper> searchContactHelperProvider) {
    return new MainPresenter_Factory<V>(contextProvider, gsonProvider, serviceProvider, sessionManagerProvider, searchContactHelperProvider);
  }

  /**
   * Skips providers entirely, for a caller that already holds all five dependency values.
   */
  public static <V extends MainContract.View> MainPresenter<V> newMainPresenter(Context context,
      Gson gson, OrchestraNGService service, SessionManager sessionManager,
      SearchContactHelper searchContactHelper) {
    return new MainPresenter<V>(context, gson, service, sessionManager, searchContactHelper);
  }
}
