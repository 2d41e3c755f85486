/*
 * Builds an EventViewModel on demand. get() takes a PreferencesManager and an EventDomainManager
 * from the two stored providers and passes them to newInstance, which calls the constructor. The
 * static create is only a shorthand for the constructor, and newInstance can be called directly
 * when both dependencies are already at hand.
 */
package ph.com.talribex.gomo.ui.home;

import app.prefs.PreferencesManager;

import event.EventDomainManager;

import javax.inject.Provider;

public final class EventViewModel_Factory implements Provider<EventViewModel> {
  /**
   * Both providers are fixed at construction, and get() reads them on each call.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<EventDomainManager> eventDomainManagerProvider;

  public EventViewModel_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.eventDomainManagerProvider = eventDomainManagerProvider;
  }

  @Override
  public EventViewModel get() {
    // Both providers are asked again on every call. Whether two EventViewModels share a dependency
    // depends on what those providers return, not on this factory.
    return newInstance(preferencesManagerProvider.get(), eventDomainManagerProvider.get());
  }

  public static EventViewModel_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider) {
    return new EventViewModel_Factory(preferencesManagerProvider, eventDomainManagerProvider);
  }

  public static EventViewModel newInstance(PreferencesManager preferencesManager,
      EventDomainManager eventDomainManager) {
    // The arguments go to the constructor in this order, so they must match EventViewModel's
    // parameter order.
    return new EventViewModel(preferencesManager, eventDomainManager);
  }
}
