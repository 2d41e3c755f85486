/*
 * Builds AboutViewModel instances for dependency injection. The constructor, or the static create,
 * stores two providers, and each get call asks both providers for a value and passes the pair to
 * newInstance, which calls the AboutViewModel constructor. Nothing is cached here, so every get
 * returns a new view model.
 */
package ph.com.talribex.gomo.ui.about;

import app.prefs.PreferencesManager;

import event.EventDomainManager;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Provider<AboutViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<EventDomainManager> eventDomainManagerProvider;

  public AboutViewModel_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.eventDomainManagerProvider = eventDomainManagerProvider;
  }

  @Override
  public AboutViewModel get() {
    // The preferences manager is fetched and passed first, then the event manager, matching the
    // constructor's parameter order.
    return newInstance(preferencesManagerProvider.get(), eventDomainManagerProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider) {
    return new AboutViewModel_Factory(preferencesManagerProvider, eventDomainManagerProvider);
  }

  public static AboutViewModel newInstance(PreferencesManager preferencesManager,
      EventDomainManager eventDomainManager) {
    return new AboutViewModel(preferencesManager, eventDomainManager);
  }
}
