/*
 * Fills the two injected fields of an AccountFragment. An injector instance holds providers for a
 * preference manager and a device-id DAO. Its injectMembers pulls one value from each provider and
 * hands it to the matching static setter. The static setters write straight into the fragment's
 * fields, so they can also be called without an injector instance, for example to set a single
 * field on its own.
 */
package ph.com.talribex.gomo.ui.account;

import javax.inject.Provider;

import app.data.PreferenceDomainManager;

import deviceid.DeviceIdDao;

import dagger.MembersInjector;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  private final Provider<DeviceIdDao> deviceIdDomainManagerProvider;

  public AccountFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<DeviceIdDao> deviceIdDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.deviceIdDomainManagerProvider = deviceIdDomainManagerProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<DeviceIdDao> deviceIdDomainManagerProvider) {
    return new AccountFragment_MembersInjector(preferenceDomainManagerProvider, deviceIdDomainManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Each call pulls a value from its provider at injection time, so whether repeated injections
    // share an object depends on how the provider is scoped.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
    injectDeviceIdDomainManager(instance, deviceIdDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(AccountFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }

  public static void injectDeviceIdDomainManager(AccountFragment instance,
      DeviceIdDao deviceIdDomainManager) {
    instance.deviceIdDomainManager = deviceIdDomainManager;
  }
}
