/*
 * Builds LoginPresenter instances for Dagger. get() resolves the analytics manager, OrchestraNG
 * service, session manager and Gson providers and passes them to the constructor in that order.
 * create wraps a set of providers in a factory, and newLoginPresenter builds a presenter from
 * values that are already resolved. The type parameter V only carries the view type through to the
 * presenter.
 */
package com.normevex.connect.activities.login;

import com.google.gson.Gson;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory<V extends LoginContract.View>
    implements Factory<LoginPresenter<V>> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LoginPresenter_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoginPresenter<V> get() {
    return provideInstance(
        analyticsManagerProvider, serviceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Each provider's get() is called once, in the constructor's parameter order.
   */
  public static <V extends LoginContract.View> LoginPresenter<V> provideInstance(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new LoginPresenter<V>(
        analyticsManagerProvider.get(),
        serviceProvider.get(),
        sessionManagerProvider.get(),
        gsonProvider.get());
  }

  public static <V extends LoginContract.View> LoginPresenter_Factory<V> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new LoginPresenter_Factory<V>(
        analyticsManagerProvider, serviceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Builds a presenter directly, for callers that already hold the four dependencies.
   */
  public static <V extends LoginContract.View> LoginPresenter<V> newLoginPresenter(
      AnalyticsManager analyticsManager,
      OrchestraNGService service,
      SessionManager sessionManager,
      Gson gson) {
    return new LoginPresenter<V>(analyticsManager, service, sessionManager, gson);
  }
}
