/*
 * Creates FaxesPresenter objects for Dagger from one OrchestraNGService provider, generic over a
 * view type V bounded by FaxesContract.View. get resolves the service on every call; create wraps
 * the provider; newFaxesPresenter uses a service already in hand.
 */
package com.normevex.connect.mainfragments.faxes;

import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaxesPresenter_Factory<V extends FaxesContract.View>
    implements Factory<FaxesPresenter<V>> {
  private final Provider<OrchestraNGService> serviceProvider;

  public FaxesPresenter_Factory(Provider<OrchestraNGService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FaxesPresenter<V> get() {
    return provideInstance(serviceProvider);
  }

  public static <V extends FaxesContract.View> FaxesPresenter<V> provideInstance(
      Provider<OrchestraNGService> serviceProvider) {
    // The diamond takes V from the method's declared return type; the view type affects only
    // typing, not construction.
    return new FaxesPresenter<>(serviceProvider.get());
  }

  public static <V extends FaxesContract.View> FaxesPresenter_Factory<V> create(
      Provider<OrchestraNGService> serviceProvider) {
    return new FaxesPresenter_Factory<V>(serviceProvider);
  }

  public static <V extends FaxesContract.View> FaxesPresenter<V> newFaxesPresenter(
      OrchestraNGService service) {
    return new FaxesPresenter<V>(service);
  }
}
