/*
 * Builds SCRApiViewModel instances from six providers: a ScrDomainRepository, a
 * PreferencesManager, a UserRepository, an AuthDomainManager, a PreferenceDomainManager and the
 * Application. Construction has two steps. create wraps the providers in a factory. Each get call
 * then resolves all six and passes them to newInstance, which invokes the view model constructor.
 * Because get asks the providers again on every call, whether view models share dependencies
 * depends on how those providers are scoped.
 */
package ph.com.talribex.gomo.ui.scr;

import android.app.Application;

import app.prefs.PreferencesManager;

import app.scr.ScrDomainRepository;

import app.user.UserRepository;

import auth.AuthDomainManager;

import app.data.PreferenceDomainManager;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so the narrower return type of get is a covariant override of
 * Object get().
 */
public final class SCRApiViewModel_Factory implements Provider {
  private final Provider<ScrDomainRepository> scrDomainManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<UserRepository> userDomainManagerProvider;

  private final Provider<AuthDomainManager> authDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  private final Provider<Application> applicationProvider;

  public SCRApiViewModel_Factory(Provider<ScrDomainRepository> scrDomainManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<Application> applicationProvider) {
    this.scrDomainManagerProvider = scrDomainManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.userDomainManagerProvider = userDomainManagerProvider;
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SCRApiViewModel get() {
    // Resolves the providers left to right in constructor-argument order. If any of them throws,
    // no view model is built and the exception propagates.
    return newInstance(scrDomainManagerProvider.get(), preferencesManagerProvider.get(), userDomainManagerProvider.get(), authDomainManagerProvider.get(), preferenceDomainManagerProvider.get(), applicationProvider.get());
  }

  public static SCRApiViewModel_Factory create(
      Provider<ScrDomainRepository> scrDomainManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<Application> applicationProvider) {
    return new SCRApiViewModel_Factory(scrDomainManagerProvider, preferencesManagerProvider, userDomainManagerProvider, authDomainManagerProvider, preferenceDomainManagerProvider, applicationProvider);
  }

  /**
   * Accepts ready dependencies and needs no providers. The argument order must match the
   * SCRApiViewModel constructor, since each value is passed straight through to it.
   */
  public static SCRApiViewModel newInstance(ScrDomainRepository scrDomainManager,
      PreferencesManager preferencesManager, UserRepository userDomainManager,
      AuthDomainManager authDomainManager, PreferenceDomainManager preferenceDomainManager,
      Application application) {
    return new SCRApiViewModel(scrDomainManager, preferencesManager, userDomainManager, authDomainManager, preferenceDomainManager, application);
  }
}
