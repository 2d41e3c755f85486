package ph.com.talribex.gomo.ui.manager;

import ja.a_2;

import config.ConfigDomainManager;
import app.data.PreferenceDomainManager;

/**
 * Builds a new ConfigViewModel on every get(); nothing is cached here.
 */
public final class ConfigViewModel_Factory implements a_2<ConfigViewModel> {
  private final a_2<ConfigDomainManager> configDomainManagerProvider;

  private final a_2<PreferenceDomainManager> preferenceDomainManagerProvider;

  public ConfigViewModel_Factory(a_2<ConfigDomainManager> configDomainManagerProvider,
      a_2<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.configDomainManagerProvider = configDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public ConfigViewModel get() {
    // Config is read before preferences, matching the constructor's parameter order.
    return newInstance(configDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
  }

  public static ConfigViewModel_Factory create(
      a_2<ConfigDomainManager> configDomainManagerProvider,
      a_2<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new ConfigViewModel_Factory(configDomainManagerProvider, preferenceDomainManagerProvider);
  }

  /**
   * The two parameter types differ, so swapping the arguments fails to compile.
   */
  public static ConfigViewModel newInstance(ConfigDomainManager configDomainManager,
      PreferenceDomainManager preferenceDomainManager) {
    return new ConfigViewModel(configDomainManager, preferenceDomainManager);
  }
}
