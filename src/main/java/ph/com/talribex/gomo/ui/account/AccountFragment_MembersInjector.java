package ph.com.talribex.gomo.ui.account;

import app.data.PreferenceDomainManager;

import deviceid.DeviceIdDao;

import v8.a_2;

public final class AccountFragment_MembersInjector implements a_2<AccountFragment> {
  private final ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider;

  private final ja.a_2<DeviceIdDao> deviceIdDomainManagerProvider;

  public AccountFragment_MembersInjector(
      ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider,
      ja.a_2<DeviceIdDao> deviceIdDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.deviceIdDomainManagerProvider = deviceIdDomainManagerProvider;
  }

  public static a_2<AccountFragment> create(
      ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider,
      ja.a_2<DeviceIdDao> deviceIdDomainManagerProvider) {
    return new AccountFragment_MembersInjector(preferenceDomainManagerProvider, deviceIdDomainManagerProvider);
  }

  /**
   * Sets both fields in this order, calling each provider's get() once per injection. The target
   * fields must stay visible within this package for the assignments to compile.
   */
  @Override
  public void injectMembers(AccountFragment instance) {
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
    injectDeviceIdDomainManager(instance, deviceIdDomainManagerProvider.get());
  }

  /**
   * Static setters let a caller inject one member directly, without going through the providers.
   */
  public static void injectPreferenceDomainManager(AccountFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }

  public static void injectDeviceIdDomainManager(AccountFragment instance,
      DeviceIdDao deviceIdDomainManager) {
    instance.deviceIdDomainManager = deviceIdDomainManager;
  }
}
