/*
 * Wires the activity-level layer of a Hilt dependency graph: it fills MainActivity's injected
 * fields from the singleton component and hands out builders and factories for the scopes below an
 * activity. Fragment builders receive this instance along with the singleton and retained
 * components, while view model factories receive only the singleton and retained components. The
 * view model key map and the internal factory factory work as a pair: Hilt's default view model
 * factories consult the keys to decide which view model classes go through the paired factory. The
 * two parent components are fixed at construction and shared by everything built here.
 */
package app.di;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import ph.com.talribex.gomo.MainActivity;
import ph.com.talribex.gomo.ui.about.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.address.AddressViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.port_in.InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.port_in.PortInEligibilityApplicationViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.port_in.PortInInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.profile.UserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.setting.SettingViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.sim_replacement.ProcessSimReplacementViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.account.update_pin.EnterPinViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.biometric.EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.home.EventViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.home.voucher.VoucherViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.inbox.InboxViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.manager.BalancesViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.manager.ConfigViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.manager.OrdersViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.otp.OtpViewModel_ForgotPinViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.otp.OtpViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.otp.OtpViewModel_InternalOptViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.otp.OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.otp.OtpViewModel_SimCardRegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.payment.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.redeem.RedeemViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.scr.SCRApiViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.scr.SCRViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.shop.ShopViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.sim.SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory;
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Only the two parent components are held; no activity reference is stored, so injection works
 * solely on the instance passed to injectMainActivity.
 */
public final class ActivityComponentImpl extends BaseInjectedFragment {
    /**
     * Parent scope passed down to every fragment builder and view model factory made here; set
     * once in the constructor.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Root of the graph; all three MainActivity dependencies are read through it.
     */
    public final AppComponent singletonComponent;
    /**
     * Alias for this, passed to fragment builders so each fragment component built from here
     * chains back to this same activity component.
     */
    public final ActivityComponentImpl self = this;

    /**
     * Neither parent is checked for null here; both are stored exactly as given and shared with
     * every child built later.
     */
    public ActivityComponentImpl(AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // Two dependencies come from static helpers on AppComponent that take the component as
        // argument, and the preference manager comes from a provider field on it; whether a second
        // injection gets the same instances depends on how those bindings are scoped in
        // AppComponent.
        mainActivity.userDomainManager = AppComponent.userManager(this.singletonComponent);
        mainActivity.preferenceDomainManager = this.singletonComponent.preferenceDomainManagerProvider.get();
        mainActivity.deviceIdDao = AppComponent.deviceIdManager(this.singletonComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder; whatever fragment it later receives, the component it
        // builds is tied to this activity component through self.
        return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // This activity component is not passed on, so the returned factory can reach only
        // bindings from the singleton and activity-retained scopes.
        return new ViewModelFactoryImpl(singletonComponent, activityRetainedComponent);
    }

    /**
     * Pairs the key set with a factory built over the same two parent components as
     * getViewModelComponentBuilder, so both paths create view models from the same scopes.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a fresh key map and a fresh ViewModelFactoryImpl; nothing is cached
        // between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                new ViewModelFactoryImpl(singletonComponent, activityRetainedComponent));
    }

    /**
     * Builds the set of view model classes that Hilt creates through its own factory; a class
     * absent from this map is left to the delegate factory instead.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Keyed by class name; the map resolves a name to its class only when it is read.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(47);
        // Each provide() returns a view model's class name as a String key, and every value is
        // true. The 47 passed to the builder matches the 47 put calls in this method.
        builder.put(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(AddressInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        // Written fully qualified because a second AddressViewModel is imported from the account
        // package; the two keys differ only by package, so both entries stay distinct.
        builder.put(ph.com.talribex.gomo.ui.sim.address.AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(BalancesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(ConfigViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(EnterPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(EventViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(GetOffersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(InboxViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(MoCredsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(PriladexViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(MyActivitiesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(MyRaffleTicketsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(MyReferralViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(OrdersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(OtpViewModel_ForgotPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(OtpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(OtpViewModel_InternalOptViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(OtpViewModel_SimCardRegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(PortInEligibilityApplicationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(PortInInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(ProcessSimReplacementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(RedeemViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(SCRApiViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(SCRServiceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(SCRViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(SettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(ShopViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        // Given as a literal name rather than through a generated provider; it must match that
        // class's fully qualified name exactly, since the wrapping map turns each key into a class
        // by name alone.
        builder.put("ph.com.talribex.gomo.widget.strapi.StrapiViewModel", true);
        builder.put(UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(UserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(VerifyBiometricViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        builder.put(VoucherViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true);
        // The wrapper presents the String-keyed map under the Class-keyed return type, so callers
        // can look entries up with a Class object while the map itself holds only names.
        return LazyClassKeyMap.of(builder.build());
    }
}
