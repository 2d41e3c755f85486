/*
 * Builds ConfigViewModel instances from a ConfigDomainManager and a PreferenceDomainManager.
 * create stores a provider for each one. get pulls a value from both providers and passes them to
 * newInstance, which calls the constructor with the config manager first.
 */
package ph.com.talribex.gomo.ui.manager;

import javax.inject.Provider;

import config.ConfigDomainManager;
import app.data.PreferenceDomainManager;

public final class ConfigViewModel_Factory implements Provider<ConfigViewModel> {
  private final Provider<ConfigDomainManager> configDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public ConfigViewModel_Factory(Provider<ConfigDomainManager> configDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.configDomainManagerProvider = configDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public ConfigViewModel get() {
    // The config provider is queried before the preferences provider, and both are queried again
    // on every call.
    return newInstance(configDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
  }

  public static ConfigViewModel_Factory create(
      Provider<ConfigDomainManager> configDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new ConfigViewModel_Factory(configDomainManagerProvider, preferenceDomainManagerProvider);
  }

  public static ConfigViewModel newInstance(ConfigDomainManager configDomainManager,
      PreferenceDomainManager preferenceDomainManager) {
    // The argument order has to match the ConfigViewModel constructor: config first, then
    // preferences.
    return new ConfigViewModel(configDomainManager, preferenceDomainManager);
  }
}
