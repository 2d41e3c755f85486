package app.di;

import android.app.Application;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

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
 * Activity-level component. It holds the singleton and retained components and passes them down to
 * the fragment and view-model builders it creates.
 */
public final class ActivityComponentImpl extends BaseInjectedFragment {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final AppComponent singletonComponent;
    /**
     * Handed to each FragmentComponentBuilder so that every fragment built here points back to
     * this same activity component instance.
     */
    public final ActivityComponentImpl self = this;

    public ActivityComponentImpl(AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        mainActivity.analyticsTracker = AppComponent.analyticsTracker(this.singletonComponent);
        mainActivity.profileRepository = this.singletonComponent.provideProfileRepositoryProvider.get();
        mainActivity.cacheRepository = AppComponent.cacheRepository(this.singletonComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Passes this component, so fragments can reach activity-level bindings as well as
        // retained and singleton ones.
        return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // The view-model builder gets only the singleton and retained components, never this
        // activity component, so view models cannot depend on anything held here.
        return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The application is read from the singleton component's context module. A null result
        // stops here with a NullPointerException carrying this message, instead of reaching the
        // factory.
        Application application = dagger.hilt.android.internal.Contexts.getApplication(this.singletonComponent.applicationContextModule.a);
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // Each call builds a fresh key set and a fresh ViewModelComponentBuilder; nothing is
        // cached between calls.
        return new dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory(application, getViewModelKeys(),
                new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getViewModelKeys() {
        // The adds can go in any order because the result is copied into a set. An add that
        // repeats an earlier string collapses into one entry.
        w4.b builder = new w4.b();
        builder.b(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(AddressInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        // Written fully qualified because the imported AddressViewModel has the same simple name
        // from another package.
        builder.b(ph.com.talribex.gomo.ui.sim.address.AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(BalancesViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(ConfigViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(EnterPinViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(EventViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(GetOffersViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(InboxViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(MoCredsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(PriladexViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(MyActivitiesViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(MyRaffleTicketsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(MyReferralViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(OrdersViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(OtpViewModel_ForgotPinViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(OtpViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(OtpViewModel_InternalOptViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(OtpViewModel_SimCardRegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(PortInEligibilityApplicationViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(PortInInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(ProcessSimReplacementViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(RedeemViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(SCRApiViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(SCRServiceViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(SCRViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(SettingViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(ShopViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        // This key is a hard-coded string rather than a factory call, so renaming or moving that
        // class does not update it.
        builder.b("ph.com.talribex.gomo.widget.strapi.StrapiViewModel");
        builder.b(UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(UserViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(VerifyBiometricViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        builder.b(VoucherViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        // Smallest unmodifiable set holding the collected keys
        List<String> keys = (List<String>) builder.a;
        // The cast assumes builder.a holds only strings; any other element type fails later, where
        // the set is read. With the 47 adds above and no repeats, the set has 47 entries.
        return keys.isEmpty() ? Collections.emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0))
                : Collections.unmodifiableSet(new HashSet<>(keys));
    }
}
