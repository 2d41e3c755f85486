/*
 * Builds MoCredsViewModel objects from a single PreferenceDomainManager provider. get() asks that
 * provider on every call, so the provider decides whether the dependency is shared between view
 * models.
 */
package ph.com.talribex.gomo.ui.mocreds;

import app.data.PreferenceDomainManager;
import javax.inject.Provider;

public final class MoCredsViewModel_Factory implements Provider<MoCredsViewModel> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public MoCredsViewModel_Factory(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public MoCredsViewModel get() {
    return newInstance(preferenceDomainManagerProvider.get());
  }

  public static MoCredsViewModel_Factory create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new MoCredsViewModel_Factory(preferenceDomainManagerProvider);
  }

  public static MoCredsViewModel newInstance(PreferenceDomainManager preferenceDomainManager) {
    // Code that already holds a PreferenceDomainManager can build the view model here without
    // going through a provider.
    return new MoCredsViewModel(preferenceDomainManager);
  }
}
