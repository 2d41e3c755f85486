/*
 * Builds SettingViewModel instances from a provider of PreferenceDomainManager. Each get call
 * fetches one manager from the provider and passes it through newInstance to the view model
 * constructor. The public constructor and create are two equivalent ways to obtain a factory.
 */
package ph.com.talribex.gomo.ui.account.setting;

import app.data.PreferenceDomainManager;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Provider<SettingViewModel> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public SettingViewModel_Factory(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(preferenceDomainManagerProvider.get());
  }

  public static SettingViewModel_Factory create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new SettingViewModel_Factory(preferenceDomainManagerProvider);
  }

  /**
   * Can be called directly when a manager is already at hand, bypassing the provider.
   */
  public static SettingViewModel newInstance(
      PreferenceDomainManager preferenceDomainManager) {
    return new SettingViewModel(preferenceDomainManager);
  }
}
