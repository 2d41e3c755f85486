/*
 * Registers each view model the app can create under its binary class name and builds instances on
 * demand from dependencies held by the app component. The constructor stores the component and
 * runs initialize(), which gives every supplier field a ViewModelSupplier holding the component,
 * this map and a fixed index. getHiltViewModelMap() then publishes those suppliers, and each call
 * to a supplier's get() switches on its index to produce the view model. Two biometric view models
 * receive further dependencies through member injectors after they are created and before they are
 * returned.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import app.balance3.BalanceRepositoryImpl;
import balance.GetBalancesUseCase;
import config.ConfigurationRepositoryImpl;
import app.config3.ConfigurationFetcher;
import app.inbox.InboxRepositoryImpl;
import javax.inject.Provider;
import app.priladex.PriladexRewardsRepository;
import app.usecase.CheckRewardEligibleUseCase;
import app.usecase.redeem.RedeemRewardUseCase;
import raffle.RaffleDomainManagerImpl;

import ph.com.talribex.gomo.ui.about.AboutViewModel;
import ph.com.talribex.gomo.ui.account.AccountViewModel;
import ph.com.talribex.gomo.ui.account.address.AddressViewModel;
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesViewModel;
import ph.com.talribex.gomo.ui.account.port_in.InitiatePortingViewModel;
import ph.com.talribex.gomo.ui.account.port_in.PortInEligibilityApplicationViewModel;
import ph.com.talribex.gomo.ui.account.port_in.PortInInfoViewModel;
import ph.com.talribex.gomo.ui.account.profile.UserProfileViewModel;
import ph.com.talribex.gomo.ui.account.setting.SettingViewModel;
import ph.com.talribex.gomo.ui.account.sim_replacement.ProcessSimReplacementViewModel;
import ph.com.talribex.gomo.ui.account.update_pin.EnterPinViewModel;
import ph.com.talribex.gomo.ui.biometric.CryptographyManagerImpl;
import ph.com.talribex.gomo.ui.biometric.CryptographyManagerImpl_Factory;
import ph.com.talribex.gomo.ui.biometric.CryptographyManagerImpl_MembersInjector;
import ph.com.talribex.gomo.ui.biometric.EnableBiometricViewModel;
import ph.com.talribex.gomo.ui.biometric.EnableBiometricViewModel_Factory;
import ph.com.talribex.gomo.ui.biometric.EnableBiometricViewModel_MembersInjector;
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel;
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel_Factory;
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel_MembersInjector;
import ph.com.talribex.gomo.ui.home.EventViewModel;
import ph.com.talribex.gomo.ui.home.HomeViewModel;
import ph.com.talribex.gomo.ui.home.voucher.VoucherViewModel;
import ph.com.talribex.gomo.ui.inbox.InboxViewModel;
import ph.com.talribex.gomo.ui.login.LoginViewModel;
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel;
import ph.com.talribex.gomo.ui.manager.BalancesViewModel;
import ph.com.talribex.gomo.ui.manager.ConfigViewModel;
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel;
import ph.com.talribex.gomo.ui.manager.OrdersViewModel;
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel;
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel;
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel;
import ph.com.talribex.gomo.ui.otp.OtpViewModel;
import ph.com.talribex.gomo.ui.otp.OtpViewModel.ForgotPinViewModel;
import ph.com.talribex.gomo.ui.otp.OtpViewModel.InternalOptViewModel;
import ph.com.talribex.gomo.ui.otp.OtpViewModel.PortingViewModel;
import ph.com.talribex.gomo.ui.otp.OtpViewModel.SimCardRegistrationViewModel;
import ph.com.talribex.gomo.ui.payment.PaymentViewModel;
import ph.com.talribex.gomo.ui.redeem.RedeemViewModel;
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel;
import ph.com.talribex.gomo.ui.scr.SCRApiViewModel;
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel;
import ph.com.talribex.gomo.ui.scr.SCRViewModel;
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel;
import ph.com.talribex.gomo.ui.shop.ShopViewModel;
import ph.com.talribex.gomo.ui.sim.SimPaymentViewModel;
import ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel;
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel;
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkViewModel;
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel;
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailViewModel;
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel;

/**
 * Maps view model class names to suppliers so a factory can build any of the 47 view models from
 * its name alone. Each supplier is one ViewModelSupplier whose index picks its case in
 * ViewModelSupplier.get(). Adding a view model means a new field, a new index in initialize(), a
 * matching case in get(), and a new entry in getHiltViewModelMap(). These must agree or the
 * wrong type is built.
 */
public final class ViewModelProviderMap extends ViewModelFactoryBase {

  /**
   * Set once by the constructor and handed to every supplier; the injection helpers in
   * ViewModelSupplier reach this same object again through owner.appComponent.
   */
  public final AppComponent appComponent;

  /**
   * Each supplier field is assigned exactly once, in initialize(), and is what
   * getHiltViewModelMap() stores; its type argument is not checked against what the index builds,
   * because get() returns through an unchecked cast.
   */
  public ViewModelSupplier<AboutViewModel> aboutViewModelSupplier;

  public ViewModelSupplier<AccountViewModel> accountViewModelSupplier;

  public ViewModelSupplier<AddressInfoViewModel> addressInfoViewModelSupplier;

  /**
   * Spelled with its package because a second AddressViewModel lives in the sim package; this
   * account-package one is the imported class and is built by case 3.
   */
  public ViewModelSupplier<ph.com.talribex.gomo.ui.account.address.AddressViewModel> accountAddressViewModelSupplier;

  /**
   * The sim-package AddressViewModel, built by case 4, which must also use the qualified name
   * since the simple name already refers to the account-package class.
   */
  public ViewModelSupplier<ph.com.talribex.gomo.ui.sim.address.AddressViewModel> simAddressViewModelSupplier;

  public ViewModelSupplier<BalancesViewModel> balancesViewModelSupplier;

  public ViewModelSupplier<ConfigViewModel> configViewModelSupplier;

  public ViewModelSupplier<EnableBiometricViewModel> enableBiometricViewModelSupplier;

  public ViewModelSupplier<EnterPinViewModel> enterPinViewModelSupplier;

  public ViewModelSupplier<EventViewModel> eventViewModelSupplier;

  public ViewModelSupplier<FillApplicationInfoViewModel> fillApplicationInfoViewModelSupplier;

  public ViewModelSupplier<GetOffersViewModel> getOffersViewModelSupplier;

  public ViewModelSupplier<HomeViewModel> homeViewModelSupplier;

  public ViewModelSupplier<InboxViewModel> inboxViewModelSupplier;

  public ViewModelSupplier<InitiatePortingViewModel> initiatePortingViewModelSupplier;

  public ViewModelSupplier<LoginViewModel> loginViewModelSupplier;

  public ViewModelSupplier<MoCredsViewModel> moCredsViewModelSupplier;

  public ViewModelSupplier<PriladexViewModel> priladexViewModelSupplier;

  public ViewModelSupplier<MyActivitiesViewModel> myActivitiesViewModelSupplier;

  public ViewModelSupplier<MyRaffleTicketsViewModel> myRaffleTicketsViewModelSupplier;

  public ViewModelSupplier<MyReferralViewModel> myReferralViewModelSupplier;

  public ViewModelSupplier<OrdersViewModel> ordersViewModelSupplier;

  /**
   * ForgotPinViewModel here and the InternalOptViewModel, PortingViewModel and
   * SimCardRegistrationViewModel suppliers below are classes nested in OtpViewModel, which is why
   * their map keys contain a dollar sign.
   */
  public ViewModelSupplier<ForgotPinViewModel> forgotPinViewModelSupplier;

  public ViewModelSupplier<OtpViewModel> otpViewModelSupplier;

  public ViewModelSupplier<InternalOptViewModel> internalOtpViewModelSupplier;

  public ViewModelSupplier<PortingViewModel> portingOtpViewModelSupplier;

  public ViewModelSupplier<SimCardRegistrationViewModel> simCardRegistrationViewModelSupplier;

  public ViewModelSupplier<PaymentViewModel> paymentViewModelSupplier;

  public ViewModelSupplier<PortInEligibilityApplicationViewModel> portInEligibilityViewModelSupplier;

  public ViewModelSupplier<PortInInfoViewModel> portInInfoViewModelSupplier;

  public ViewModelSupplier<ProcessSimReplacementViewModel> processSimReplacementViewModelSupplier;

  public ViewModelSupplier<RedeemViewModel> redeemViewModelSupplier;

  public ViewModelSupplier<RegisterAccountViewModel> registerAccountViewModelSupplier;

  public ViewModelSupplier<SCRApiViewModel> scrApiViewModelSupplier;

  public ViewModelSupplier<SCRServiceViewModel> scrServiceViewModelSupplier;

  public ViewModelSupplier<SCRViewModel> scrViewModelSupplier;

  public ViewModelSupplier<SendEmailLinkViewModel> sendEmailLinkViewModelSupplier;

  public ViewModelSupplier<SettingViewModel> settingViewModelSupplier;

  public ViewModelSupplier<ShopViewModel> shopViewModelSupplier;

  public ViewModelSupplier<SimPaymentViewModel> simPaymentViewModelSupplier;

  public ViewModelSupplier<StrapiViewModel> strapiViewModelSupplier;

  public ViewModelSupplier<UpdateEmailOtpViewModel> updateEmailOtpViewModelSupplier;

  public ViewModelSupplier<UpdateEmailViewModel> updateEmailViewModelSupplier;

  public ViewModelSupplier<UserProfileViewModel> userProfileViewModelSupplier;

  public ViewModelSupplier<UserViewModel> userViewModelSupplier;

  public ViewModelSupplier<VerifyBiometricViewModel> verifyBiometricViewModelSupplier;

  public ViewModelSupplier<VoucherViewModel> voucherViewModelSupplier;

  public ViewModelProviderMap(AppComponent appComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.appComponent = appComponent;
    // Must come after the assignment above: initialize() passes appComponent into each new
    // supplier, so running it first would give all 47 suppliers a null component and every get()
    // would then fail on its first dependency lookup.
    initialize();
  }

  /**
   * The builder is raw and filled with String keys while the method promises Class keys; the raw
   * type and the unchecked suppression are what let that string-keyed map pass through
   * LazyClassKeyMap to the caller.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Pre-sized to 47, the number of put calls below and of indices handed out in initialize().
    MapBuilder builder = MapBuilder.newMapBuilder(47);
    // Each key is the binary class name written as a string, in the form Class.getName() returns;
    // a misspelled key still compiles but would no longer match its class, so that view model
    // could not be found by class.
    builder.put("ph.com.talribex.gomo.ui.about.AboutViewModel", aboutViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.AccountViewModel", accountViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.manager.AddressInfoViewModel", addressInfoViewModelSupplier);
    // These two keys differ only in their package, which is the only thing keeping the account and
    // sim AddressViewModel entries apart.
    builder.put("ph.com.talribex.gomo.ui.account.address.AddressViewModel", accountAddressViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.sim.address.AddressViewModel", simAddressViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.manager.BalancesViewModel", balancesViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.manager.ConfigViewModel", configViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.biometric.EnableBiometricViewModel", enableBiometricViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.update_pin.EnterPinViewModel", enterPinViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.home.EventViewModel", eventViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel", fillApplicationInfoViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.manager.GetOffersViewModel", getOffersViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.home.HomeViewModel", homeViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.inbox.InboxViewModel", inboxViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.port_in.InitiatePortingViewModel", initiatePortingViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.login.LoginViewModel", loginViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel", moCredsViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.priladex.PriladexViewModel", priladexViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesViewModel", myActivitiesViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel", myRaffleTicketsViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.referrals.MyReferralViewModel", myReferralViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.manager.OrdersViewModel", ordersViewModelSupplier);
    // Nested classes take a dollar sign between outer and inner name, not a dot, since that is
    // their binary name; a dot here would never match OtpViewModel.ForgotPinViewModel.class.
    builder.put("ph.com.talribex.gomo.ui.otp.OtpViewModel$ForgotPinViewModel", forgotPinViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.otp.OtpViewModel", otpViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.otp.OtpViewModel$InternalOptViewModel", internalOtpViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.otp.OtpViewModel$PortingViewModel", portingOtpViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.otp.OtpViewModel$SimCardRegistrationViewModel", simCardRegistrationViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.payment.PaymentViewModel", paymentViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.port_in.PortInEligibilityApplicationViewModel", portInEligibilityViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.port_in.PortInInfoViewModel", portInInfoViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.sim_replacement.ProcessSimReplacementViewModel", processSimReplacementViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.redeem.RedeemViewModel", redeemViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel", registerAccountViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.scr.SCRApiViewModel", scrApiViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.scr.SCRServiceViewModel", scrServiceViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.scr.SCRViewModel", scrViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.verify_email.SendEmailLinkViewModel", sendEmailLinkViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.setting.SettingViewModel", settingViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.shop.ShopViewModel", shopViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.sim.SimPaymentViewModel", simPaymentViewModelSupplier);
    builder.put("ph.com.talribex.gomo.widget.strapi.StrapiViewModel", strapiViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel", updateEmailOtpViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.verify_email.UpdateEmailViewModel", updateEmailViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.account.profile.UserProfileViewModel", userProfileViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.sharedelement.UserViewModel", userViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel", verifyBiometricViewModelSupplier);
    builder.put("ph.com.talribex.gomo.ui.home.voucher.VoucherViewModel", voucherViewModelSupplier);
    // Callers get a read-only view and cannot add or replace suppliers.
    return LazyClassKeyMap.of(builder.build());
  }

  /**
   * No view model here is built through an assisted factory.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Collections.emptyMap() is immutable, so every lookup in it returns null and any put throws
    // UnsupportedOperationException.
    return Collections.emptyMap();
  }

  /**
   * Field and index must line up with the switch in ViewModelSupplier.get(): for example
   * homeViewModelSupplier gets 12 here and case 12 constructs a HomeViewModel, so moving a line
   * without renumbering would make that field hand out another class. Passing this as owner gives
   * each supplier a way back to the component for member injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    this.aboutViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 0);
    this.accountViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 1);
    this.addressInfoViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 2);
    this.accountAddressViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 3);
    this.simAddressViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 4);
    this.balancesViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 5);
    this.configViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 6);
    this.enableBiometricViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 7);
    this.enterPinViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 8);
    this.eventViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 9);
    this.fillApplicationInfoViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 10);
    this.getOffersViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 11);
    this.homeViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 12);
    this.inboxViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 13);
    this.initiatePortingViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 14);
    this.loginViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 15);
    this.moCredsViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 16);
    this.priladexViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 17);
    this.myActivitiesViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 18);
    this.myRaffleTicketsViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 19);
    this.myReferralViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 20);
    this.ordersViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 21);
    this.forgotPinViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 22);
    this.otpViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 23);
    this.internalOtpViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 24);
    this.portingOtpViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 25);
    this.simCardRegistrationViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 26);
    this.paymentViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 27);
    this.portInEligibilityViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 28);
    this.portInInfoViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 29);
    this.processSimReplacementViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 30);
    this.redeemViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 31);
    this.registerAccountViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 32);
    this.scrApiViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 33);
    this.scrServiceViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 34);
    this.scrViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 35);
    this.sendEmailLinkViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 36);
    this.settingViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 37);
    this.shopViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 38);
    this.simPaymentViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 39);
    this.strapiViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 40);
    this.updateEmailOtpViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 41);
    this.updateEmailViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 42);
    this.userProfileViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 43);
    this.userViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 44);
    this.verifyBiometricViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 45);
    this.voucherViewModelSupplier = new ViewModelSupplier<>(appComponent, this, 46);
  }

  /**
   * A single Provider class covers all 47 view models by carrying the choice in index rather than
   * in its type; T only fixes the static type callers see.
   */
  public static final class ViewModelSupplier<T> implements Provider<T> {
    /**
     * Same object as owner.appComponent, because initialize() passes both from one field.
     */
    public final AppComponent appComponent;

    /**
     * Back reference to the map that created this supplier; within this class only the injection
     * helpers read it.
     */
    public final ViewModelProviderMap owner;

    /**
     * Fixed at construction; 0 through 46 each have a case in get(), and any other value reaches
     * the AssertionError there.
     */
    public final int index;

    public ViewModelSupplier(AppComponent appComponent, ViewModelProviderMap owner, int index) {
      this.appComponent = appComponent;
      this.owner = owner;
      this.index = index;
    }

    // The index selects which view model this supplier builds.
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // No result is cached: each call runs its case again, so every call yields a separate view
      // model along with any repository, use case or wrapper written with new in that case;
      // whether the managers taken from AppComponent accessors and providers are shared depends on
      // those accessors.
      switch (index) {
        case 0: {
        // AboutViewModel here and EventViewModel in case 9 take the same pair of arguments, the
        // preferences manager and the event manager.
        return (T) new AboutViewModel(appComponent.preferencesManagerProvider.get(),AppComponent.eventManager(appComponent));
        }

        case 1: {
        return (T) new AccountViewModel(AppComponent.authManager(appComponent),appComponent.preferenceDomainManagerProvider.get());
        }

        case 2: {
        return (T) new AddressInfoViewModel(AppComponent.addressManager(appComponent));
        }

        case 3: {
        // This is the imported account-package AddressViewModel; case 4 builds the sim-package
        // class with the same simple name from a different dependency, so the two cases cannot be
        // swapped.
        return (T) new AddressViewModel(AppComponent.addressManager(appComponent));
        }

        case 4: {
        return (T) new ph.com.talribex.gomo.ui.sim.address.AddressViewModel(appComponent.preferenceDomainManagerProvider.get());
        }

        case 5: {
        // The balance chain is built inside out: the network service goes into GetBalancesUseCase,
        // which goes into BalanceRepositoryImpl, so each BalancesViewModel gets its own repository
        // and use case.
        return (T) new BalancesViewModel(new BalanceRepositoryImpl(new GetBalancesUseCase(appComponent.networkServiceProvider.get())),AppComponent.catalogManager(appComponent),AppComponent.strapiManager(appComponent));
        }

        case 6: {
        // A new ConfigurationRepositoryImpl around a new ConfigurationFetcher is made per call;
        // case 27 builds the same chain again, so ConfigViewModel and PaymentViewModel never share
        // these two wrapper objects.
        return (T) new ConfigViewModel(new ConfigurationRepositoryImpl(new ConfigurationFetcher(appComponent.configurationRepositoryProvider.get())),appComponent.preferenceDomainManagerProvider.get());
        }

        case 7: {
        // Obtained from the generated factory and then passed to injectEnableBiometricViewModel,
        // so its biometric manager is set only after the constructor has returned and cannot be
        // relied on inside the constructor.
        return (T) injectEnableBiometricViewModel(EnableBiometricViewModel_Factory.newInstance(AppComponent.authManager(appComponent), appComponent.preferenceDomainManagerProvider.get()));
        }

        case 8: {
        return (T) new EnterPinViewModel(AppComponent.authManager(appComponent),AppComponent.userManager(appComponent),appComponent.preferenceDomainManagerProvider.get());
        }

        case 9: {
        return (T) new EventViewModel(appComponent.preferencesManagerProvider.get(),AppComponent.eventManager(appComponent));
        }

        case 10: {
        // This view model takes no arguments, so nothing is read from the component; case 39 is
        // the same.
        return (T) new FillApplicationInfoViewModel();
        }

        case 11: {
        return (T) new GetOffersViewModel(AppComponent.simManager(appComponent),AppComponent.catalogManager(appComponent));
        }

        case 12: {
        return (T) new HomeViewModel(appComponent.preferenceDomainManagerProvider.get());
        }

        case 13: {
        // InboxRepositoryImpl calls the inbox service directly (R8 had merged its pass-through use
        // cases into holder classes).
        return (T) new InboxViewModel(new InboxRepositoryImpl(appComponent.inboxRepositoryProvider.get()));
        }

        case 14: {
        return (T) new InitiatePortingViewModel(AppComponent.portingManager(appComponent));
        }

        case 15: {
        return (T) new LoginViewModel(AppComponent.authManager(appComponent),AppComponent.userManager(appComponent),appComponent.preferenceDomainManagerProvider.get(),appComponent.otpCountdownManager.get());
        }

        case 16: {
        return (T) new MoCredsViewModel(appComponent.preferenceDomainManagerProvider.get());
        }

        case 17: {
        // The two use cases each get the value from a separate priladexServiceProvider.get() call.
        return (T) new PriladexViewModel(appComponent.preferenceDomainManagerProvider.get(),new PriladexRewardsRepository(new CheckRewardEligibleUseCase(appComponent.priladexServiceProvider.get()),new RedeemRewardUseCase(appComponent.priladexServiceProvider.get())),AppComponent.catalogManager(appComponent));
        }

        case 18: {
        return (T) new MyActivitiesViewModel(AppComponent.orderManager(appComponent),AppComponent.catalogManager(appComponent));
        }

        case 19: {
        // A new RaffleDomainManagerImpl wraps the network service for each
        // MyRaffleTicketsViewModel rather than coming from an AppComponent accessor.
        return (T) new MyRaffleTicketsViewModel(new RaffleDomainManagerImpl(appComponent.networkServiceProvider.get()));
        }

        case 20: {
        return (T) new MyReferralViewModel(AppComponent.referralManager(appComponent));
        }

        case 21: {
        return (T) new OrdersViewModel(AppComponent.orderManager(appComponent),AppComponent.catalogManager(appComponent),AppComponent.eventManager(appComponent),AppComponent.voucherManager(appComponent),AppComponent.simManager(appComponent));
        }

        case 22: {
        // Cases 22 to 26 and case 41 all pass the same two arguments, the sim manager and the
        // value of otpCountdownManager, and differ only in which class is constructed.
        return (T) new OtpViewModel.ForgotPinViewModel(AppComponent.simManager(appComponent),appComponent.otpCountdownManager.get());
        }

        case 23: {
        return (T) new OtpViewModel(AppComponent.simManager(appComponent),appComponent.otpCountdownManager.get());
        }

        case 24: {
        return (T) new InternalOptViewModel(AppComponent.simManager(appComponent),appComponent.otpCountdownManager.get());
        }

        case 25: {
        return (T) new PortingViewModel(AppComponent.simManager(appComponent),appComponent.otpCountdownManager.get());
        }

        case 26: {
        return (T) new SimCardRegistrationViewModel(AppComponent.simManager(appComponent),appComponent.otpCountdownManager.get());
        }

        case 27: {
        // Its third argument repeats the configuration chain from case 6, built fresh for this
        // view model.
        return (T) new PaymentViewModel(AppComponent.paymentManager(appComponent),AppComponent.orderManager(appComponent),new ConfigurationRepositoryImpl(new ConfigurationFetcher(appComponent.configurationRepositoryProvider.get())));
        }

        case 28: {
        return (T) new PortInEligibilityApplicationViewModel(AppComponent.portingManager(appComponent));
        }

        case 29: {
        return (T) new PortInInfoViewModel(AppComponent.portingManager(appComponent));
        }

        case 30: {
        return (T) new ProcessSimReplacementViewModel(AppComponent.simManager(appComponent));
        }

        case 31: {
        return (T) new RedeemViewModel(AppComponent.voucherManager(appComponent));
        }

        case 32: {
        return (T) new RegisterAccountViewModel(AppComponent.authManager(appComponent),AppComponent.userManager(appComponent),AppComponent.eventManager(appComponent),appComponent.preferenceDomainManagerProvider.get());
        }

        case 33: {
        // The last argument throws NullPointerException if no application can be resolved from the
        // context module. Creating this view model then fails instead of passing null.
        return (T) new SCRApiViewModel(AppComponent.scrManager(appComponent),appComponent.preferencesManagerProvider.get(),AppComponent.userManager(appComponent),AppComponent.authManager(appComponent),appComponent.preferenceDomainManagerProvider.get(),ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.getApplicationContextModule()));
        }

        case 34: {
        return (T) new SCRServiceViewModel(AppComponent.scrManager(appComponent),AppComponent.userManager(appComponent));
        }

        case 35: {
        // Unlike the SCR view models in cases 33 and 34, this one depends only on the countdown
        // manager.
        return (T) new SCRViewModel(appComponent.otpCountdownManager.get());
        }

        case 36: {
        return (T) new SendEmailLinkViewModel(AppComponent.authManager(appComponent));
        }

        case 37: {
        return (T) new SettingViewModel(appComponent.preferenceDomainManagerProvider.get());
        }

        case 38: {
        return (T) new ShopViewModel(AppComponent.simManager(appComponent),AppComponent.referralManager(appComponent));
        }

        case 39: {
        return (T) new SimPaymentViewModel();
        }

        case 40: {
        return (T) new StrapiViewModel(AppComponent.strapiManager(appComponent));
        }

        case 41: {
        return (T) new UpdateEmailOtpViewModel(AppComponent.simManager(appComponent),appComponent.otpCountdownManager.get());
        }

        case 42: {
        return (T) new UpdateEmailViewModel(AppComponent.authManager(appComponent),AppComponent.userManager(appComponent),appComponent.preferenceDomainManagerProvider.get());
        }

        case 43: {
        return (T) new UserProfileViewModel(AppComponent.userManager(appComponent),AppComponent.authManager(appComponent),appComponent.preferenceDomainManagerProvider.get());
        }

        case 44: {
        return (T) new UserViewModel(AppComponent.userManager(appComponent),appComponent.preferenceDomainManagerProvider.get(),AppComponent.deviceIdManager(appComponent),AppComponent.authManager(appComponent));
        }

        case 45: {
        // Obtained from the factory with no arguments; injectVerifyBiometricViewModel then sets
        // both of its dependencies, including a CryptographyManagerImpl from a newInstance() call
        // made just for this view model.
        return (T) injectVerifyBiometricViewModel(VerifyBiometricViewModel_Factory.newInstance());
        }

        case 46: {
        return (T) new VoucherViewModel(AppComponent.voucherManager(appComponent));
        }

        // Only an index outside 0 to 46 gets here; the index becomes the error's message so the
        // bad value shows in the failure.
        default: throw new AssertionError(index);
      }
    }

    /**
     * Sets the biometric manager on an already created view model and returns the same instance,
     * so case 7 can create, inject and cast in one expression.
     */
    private EnableBiometricViewModel injectEnableBiometricViewModel(
        EnableBiometricViewModel instance) {
      EnableBiometricViewModel_MembersInjector.injectBiometricManager(instance, owner.appComponent.biometricManager.get());
      return instance;
    }

    private VerifyBiometricViewModel injectVerifyBiometricViewModel(
        VerifyBiometricViewModel instance) {
      // The biometric manager is set first and the cryptography helper second, both on the
      // instance that case 45 returns.
      VerifyBiometricViewModel_MembersInjector.injectBiometricManager(instance, owner.appComponent.biometricManager.get());
      // The argument is evaluated before the outer call, so the CryptographyManagerImpl already
      // has its preference dependency by the time the view model receives it.
      VerifyBiometricViewModel_MembersInjector.injectCryptographyManager(instance, injectCryptographyManagerImpl(CryptographyManagerImpl_Factory.newInstance()));
      return instance;
    }

    /**
     * Fills the preference dependency of a new CryptographyManagerImpl with the preferenceDomainManagerProvider
     * value and returns the same object.
     */
    private CryptographyManagerImpl injectCryptographyManagerImpl(
        CryptographyManagerImpl instance) {
      // Only injectVerifyBiometricViewModel calls this, once for each VerifyBiometricViewModel it
      // prepares, each time on the result of its own newInstance() call.
      CryptographyManagerImpl_MembersInjector.injectPreferenceDomainManager(instance, owner.appComponent.preferenceDomainManagerProvider.get());
      return instance;
    }
  }
}
