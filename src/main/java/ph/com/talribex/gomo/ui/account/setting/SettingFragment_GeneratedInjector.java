/*
 * Declares the single hook through which a SettingFragment receives its injected dependencies.
 */
package ph.com.talribex.gomo.ui.account.setting;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
