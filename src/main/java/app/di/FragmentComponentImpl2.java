/*
 * Sets injected members on fragments for one activity: a caller hands a fragment to the inject
 * method for its type, and that method either does nothing or fetches values from the app
 * component and passes each one to the fragment's MembersInjector class. Two references are fixed
 * at construction: appComponent, read by every non-empty inject method, and parentComponent, used
 * only to answer getHiltInternalFactoryFactory. Nothing is cached between calls, so injecting a
 * fragment twice asks the providers again and sets its members again. The constructor must run
 * before any inject call, and the inject methods need no order among themselves.
 */
package app.di;

import ph.com.talribex.gomo.ui.about.AboutFragment;
import ph.com.talribex.gomo.ui.about.PrivacyPolicyFragment;
import ph.com.talribex.gomo.ui.about.RateFragment;
import ph.com.talribex.gomo.ui.about.TermsAndConditionsFragment;
import ph.com.talribex.gomo.ui.account.AccountFragment;
import ph.com.talribex.gomo.ui.account.AccountFragment_MembersInjector;
import ph.com.talribex.gomo.ui.account.address.AccountAddAddressFragment;
import ph.com.talribex.gomo.ui.account.address.BottomAddressFragment;
import ph.com.talribex.gomo.ui.account.address.EditAddressFragment;
import ph.com.talribex.gomo.ui.account.address.SavedAddressFragment;
import ph.com.talribex.gomo.ui.account.my_activities.ActivityOrderDetailFragment;
import ph.com.talribex.gomo.ui.account.my_activities.BottomActivityDateSelectFragment;
import ph.com.talribex.gomo.ui.account.my_activities.BottomActivityFilterFragment;
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesFragment;
import ph.com.talribex.gomo.ui.account.port_in.PortingApplicationSummaryReviewFragment;
import ph.com.talribex.gomo.ui.account.port_in.PortingStatusFragment;
import ph.com.talribex.gomo.ui.account.port_in.PortingWayFragment;
import ph.com.talribex.gomo.ui.account.port_in.PrePortInApplicationSummaryReviewFragment;
import ph.com.talribex.gomo.ui.account.port_in.PrePortInFillApplicationFragment;
import ph.com.talribex.gomo.ui.account.port_in.PrePortInIntroductionFragment;
import ph.com.talribex.gomo.ui.account.port_in.StartPortingFragment;
import ph.com.talribex.gomo.ui.account.port_in.TrackPortInStatusFragment;
import ph.com.talribex.gomo.ui.account.profile.UserProfileFragment;
import ph.com.talribex.gomo.ui.account.setting.SettingFragment;
import ph.com.talribex.gomo.ui.account.setting.SettingFragment_MembersInjector;
import ph.com.talribex.gomo.ui.account.sim_replacement.ProcessSimReplacementFragment;
import ph.com.talribex.gomo.ui.account.update_pin.EnterPinFragment;
import ph.com.talribex.gomo.ui.account.update_pin.MyAccountForgotPinResultFragment;
import ph.com.talribex.gomo.ui.account.update_pin.MyAccountForgotPinResultFragment_MembersInjector;
import ph.com.talribex.gomo.ui.account.update_pin.UpdatePinFragment;
import ph.com.talribex.gomo.ui.account.update_pin.UpdatePinResultFragment;
import ph.com.talribex.gomo.ui.account.update_pin.UpdatePinResultFragment_MembersInjector;
import ph.com.talribex.gomo.ui.biometric.EnableBiometricFragment;
import ph.com.talribex.gomo.ui.biometric.EnableBiometricFragment_MembersInjector;
import ph.com.talribex.gomo.ui.biometric.LoginBiometricSettingFragment;
import ph.com.talribex.gomo.ui.biometric.LoginBiometricSettingFragment_MembersInjector;
import ph.com.talribex.gomo.ui.bottom_choose.CommonBottomChooseBirthdayFragment;
import ph.com.talribex.gomo.ui.bottom_choose.CommonChooseCountryFragment;
import ph.com.talribex.gomo.ui.common.photo_picker.PhotoPickerFragment;
import ph.com.talribex.gomo.ui.deeplink.DeeplinkEmailVerificationFragment;
import ph.com.talribex.gomo.ui.guest.GuestDACFragment;
import ph.com.talribex.gomo.ui.guest.GuestExploreFragment;
import ph.com.talribex.gomo.ui.guest.GuestVoucherDetailFragment;
import ph.com.talribex.gomo.ui.home.HomeFragment;
import ph.com.talribex.gomo.ui.home.promos.BalancePromosFragment;
import ph.com.talribex.gomo.ui.home.promos.DataPromosFragment;
import ph.com.talribex.gomo.ui.home.shop.DataOffersFragment;
import ph.com.talribex.gomo.ui.home.shop.HomeSearchOffersFragment;
import ph.com.talribex.gomo.ui.home.voucher.VoucherFragment;
import ph.com.talribex.gomo.ui.home.voucher.VoucherOrderDetailsFragment;
import ph.com.talribex.gomo.ui.home.voucher.VoucherSearchFragment;
import ph.com.talribex.gomo.ui.inbox.BottomInboxSortFragment;
import ph.com.talribex.gomo.ui.inbox.InboxFragment;
import ph.com.talribex.gomo.ui.login.AccountTerminatedFragment;
import ph.com.talribex.gomo.ui.login.AccountTerminatedFragment_MembersInjector;
import ph.com.talribex.gomo.ui.login.LoginFragment;
import ph.com.talribex.gomo.ui.login.LoginFragment_MembersInjector;
import ph.com.talribex.gomo.ui.login.LoginResetPinResultFragment;
import ph.com.talribex.gomo.ui.login.VerifyLoginOtpFragment;
import ph.com.talribex.gomo.ui.login.VerifyLoginOtpFragment_MembersInjector;
import ph.com.talribex.gomo.ui.menu.MenuFragment;
import ph.com.talribex.gomo.ui.mocreds.MoCredsFragment;
import ph.com.talribex.gomo.ui.mocreds.raffle.RaffleDetailFragment;
import ph.com.talribex.gomo.ui.mocreds.raffle.SearchWinnersFragment;
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsFragment;
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.SearchTicketsFragment;
import ph.com.talribex.gomo.ui.priladex.PriladexFragment;
import ph.com.talribex.gomo.ui.priladex.detail.PriladexOfferDetailFragment;
import ph.com.talribex.gomo.ui.otp.InputMsisdnFragment;
import ph.com.talribex.gomo.ui.otp.VerifyMsisdnOtpFragment;
import ph.com.talribex.gomo.ui.otp.VerifyMsisdnOtpFragment_MembersInjector;
import ph.com.talribex.gomo.ui.payment.PaymentSelectFragment;
import ph.com.talribex.gomo.ui.payment.PaymentSelectFragment_MembersInjector;
import ph.com.talribex.gomo.ui.payment.adyen.DropInComponent;
import ph.com.talribex.gomo.ui.redeem.RedeemResultFragment;
import ph.com.talribex.gomo.ui.redeem.StartRedeemFragment;
import ph.com.talribex.gomo.ui.referrals.MyReferralsFragment;
import ph.com.talribex.gomo.ui.scr.CreateAccountFragment;
import ph.com.talribex.gomo.ui.scr.EnterSCRFragment;
import ph.com.talribex.gomo.ui.scr.EnterSCRFragment_MembersInjector;
import ph.com.talribex.gomo.ui.scr.SCRRegistrationCompleteFragment;
import ph.com.talribex.gomo.ui.scr.SCRVerifiedFragment;
import ph.com.talribex.gomo.ui.scr.SelfieFragment;
import ph.com.talribex.gomo.ui.shop.CheckoutFragment;
import ph.com.talribex.gomo.ui.shop.RoamingDetailsFragment;
import ph.com.talribex.gomo.ui.shop.SearchOffersFragment;
import ph.com.talribex.gomo.ui.shop.ShopCartFragment;
import ph.com.talribex.gomo.ui.shop.ShopFragment;
import ph.com.talribex.gomo.ui.shop.SimOfferDetailsFragment;
import ph.com.talribex.gomo.ui.shop.SimOffersFragment;
import ph.com.talribex.gomo.ui.sim.OfferCheckoutFragment;
import ph.com.talribex.gomo.ui.sim.OfferDetailsFragment;
import ph.com.talribex.gomo.ui.sim.OfferGuideFragment;
import ph.com.talribex.gomo.ui.sim.OfferListFragment;
import ph.com.talribex.gomo.ui.sim.PortingFlowIntroductionFragment;
import ph.com.talribex.gomo.ui.sim.SimPaymentResultFragment;
import ph.com.talribex.gomo.ui.sim.TransferAndBuyFragment;
import ph.com.talribex.gomo.ui.sim.WelcomeFragment;
import ph.com.talribex.gomo.ui.sim.address.AddAddressFragment;
import ph.com.talribex.gomo.ui.sim.fill_application_form.BottomChooseBirthdayFragment;
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationConfirmFragment;
import ph.com.talribex.gomo.ui.verify_email.NotMyEmailFragment;
import ph.com.talribex.gomo.ui.verify_email.NotMyEmailFragment_MembersInjector;
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkFragment;
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkFragment_MembersInjector;
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpFragment;
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpFragment_MembersInjector;
import ph.com.talribex.gomo.ui.verify_email.VerifyEmailLinkResultFragment;
import ph.com.talribex.gomo.ui.verify_email.VerifyEmailLinkResultFragment_MembersInjector;

/**
 * Supplies the per-fragment inject methods that FragmentInjectorBase declares, and each one takes
 * exactly one concrete fragment type. A method with an empty body sets no member and never reads
 * its argument. A method with a body hands the fragment to a MembersInjector together with a value
 * taken from appComponent, or with a value built from it.
 */
public final class FragmentComponentImpl2 extends FragmentInjectorBase {
    /**
     * Both references are set once in the constructor. App-wide objects are read through
     * appComponent on each inject call, while getHiltInternalFactoryFactory() is answered by parentComponent.
     */
    public final AppComponent appComponent;
    /**
     * Only getHiltInternalFactoryFactory reads this field. No inject method uses the activity
     * component, so every member set here comes from appComponent or is built on the spot from
     * something it holds.
     */
    public final ActivityComponentImpl parentComponent;

    /**
     * Neither argument is checked for null. A null appComponent only shows up when a non-empty
     * inject method runs, because the empty ones never touch it. A null parent shows up on the
     * first call to getHiltInternalFactoryFactory().).
     */
    public FragmentComponentImpl2(AppComponent appComponent, ActivityComponentImpl activityComponentImpl) {
        // Kept as a reference, not copied, so every fragment component built on the same
        // AppComponent reaches the same provider fields. What those providers return on repeated
        // get() calls is decided by them, not here.
        this.appComponent = appComponent;
        // Stored for delegation only. A fragment asking for its view-model factory gets the one
        // its activity component supplies, so fragment view models are created through the
        // activity component's method.
        this.parentComponent = activityComponentImpl;
    }

    /**
     * Empty body, so AboutFragment receives nothing from this component. The argument is never
     * dereferenced, so passing null, or passing the same fragment twice, returns normally with no
     * effect. Every other empty method here behaves the same way.
     */
    @Override
    public final void injectAboutFragment(AboutFragment aboutFragment) {
    }

    /**
     * A member added to AccountAddAddressFragment is set here only if a MembersInjector call is
     * written into this body. As it stands, the fragment is left untouched.
     */
    @Override
    public final void injectAccountAddAddressFragment(AccountAddAddressFragment accountAddAddressFragment) {
    }

    @Override
    public final void injectAccountFragment(AccountFragment accountFragment) {
        // AccountFragment takes two members from two different sources. The preference domain
        // manager comes from preferenceDomainManagerProvider. The device id domain manager comes from
        // the static AppComponent.provideDeviceIdDao helper, which is handed the component as its argument.
        // Each call sets exactly one member, so dropping a line leaves that member unset.
        AccountFragment_MembersInjector.injectPreferenceDomainManager(accountFragment, this.appComponent.preferenceDomainManagerProvider.get());
        AccountFragment_MembersInjector.injectDeviceIdDomainManager(accountFragment, AppComponent.provideDeviceIdDao(this.appComponent));
    }

    @Override
    public final void injectAccountTerminatedFragment(AccountTerminatedFragment accountTerminatedFragment) {
        // The value is fetched from preferenceDomainManagerProvider.get() at the moment of injection and is not
        // stored by this component, so every injection goes back to the provider. The other
        // single-line methods that set a preference domain manager follow the same pattern.
        AccountTerminatedFragment_MembersInjector.injectPreferenceDomainManager(accountTerminatedFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectActivityOrderDetailFragment(ActivityOrderDetailFragment activityOrderDetailFragment) {
    }

    @Override
    public final void injectAddAddressFragment(AddAddressFragment addAddressFragment) {
    }

    @Override
    public final void injectBalancePromosFragment(BalancePromosFragment balancePromosFragment) {
    }

    @Override
    public final void injectBottomActivityDateSelectFragment(BottomActivityDateSelectFragment bottomActivityDateSelectFragment) {
    }

    @Override
    public final void injectBottomActivityFilterFragment(BottomActivityFilterFragment bottomActivityFilterFragment) {
    }

    @Override
    public final void injectBottomAddressFragment(BottomAddressFragment bottomAddressFragment) {
    }

    @Override
    public final void injectBottomChooseBirthdayFragment(BottomChooseBirthdayFragment bottomChooseBirthdayFragment) {
    }

    @Override
    public final void injectBottomInboxSortFragment(BottomInboxSortFragment bottomInboxSortFragment) {
    }

    @Override
    public final void injectCheckoutFragment(CheckoutFragment checkoutFragment) {
    }

    @Override
    public final void injectCommonBottomChooseBirthdayFragment(CommonBottomChooseBirthdayFragment commonBottomChooseBirthdayFragment) {
    }

    @Override
    public final void injectCommonChooseCountryFragment(CommonChooseCountryFragment commonChooseCountryFragment) {
    }

    @Override
    public final void injectCreateAccountFragment(CreateAccountFragment createAccountFragment) {
    }

    /**
     * Takes the DataOffersFragment imported from the home shop package. A class with the same
     * simple name in another package has its own overload just below.
     */
    @Override
    public final void injectDataOffersFragment(DataOffersFragment dataOffersFragment) {
    }

    /**
     * Overload for the shop package's DataOffersFragment, named in full because the import has
     * already taken the simple name. Java picks between the two overloads by the argument's
     * declared type at compile time, so a reference typed as the home class always reaches the
     * method above. Both bodies are empty, so either path sets nothing.
     */
    @Override
    public final void injectDataOffersFragment(ph.com.talribex.gomo.ui.shop.DataOffersFragment dataOffersFragment) {
    }

    @Override
    public final void injectDataPromosFragment(DataPromosFragment dataPromosFragment) {
    }

    @Override
    public final void injectDeeplinkEmailVerificationFragment(DeeplinkEmailVerificationFragment deeplinkEmailVerificationFragment) {
    }

    @Override
    public final void injectEditAddressFragment(EditAddressFragment editAddressFragment) {
    }

    @Override
    public final void injectEnableBiometricFragment(EnableBiometricFragment enableBiometricFragment) {
        // Sets one member with one provider call. get() runs first, and if it throws, the
        // exception leaves this method before the injector is reached, so the fragment's member
        // stays unset.
        EnableBiometricFragment_MembersInjector.injectPreferenceDomainManager(enableBiometricFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectEnterPinFragment(EnterPinFragment enterPinFragment) {
    }

    @Override
    public final void injectEnterSCRFragment(EnterSCRFragment enterSCRFragment) {
        // No null check sits between get() and the injector, so EnterSCRFragment receives whatever
        // the provider returns, null included.
        EnterSCRFragment_MembersInjector.injectPreferenceDomainManager(enterSCRFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectFillApplicationConfirmFragment(FillApplicationConfirmFragment fillApplicationConfirmFragment) {
    }

    @Override
    public final void injectGuestDACFragment(GuestDACFragment guestDACFragment) {
    }

    @Override
    public final void injectGuestExploreFragment(GuestExploreFragment guestExploreFragment) {
    }

    @Override
    public final void injectGuestVoucherDetailFragment(GuestVoucherDetailFragment guestVoucherDetailFragment) {
    }

    /**
     * Empty, so nothing from appComponent or the activity component reaches HomeFragment through
     * this method.
     */
    @Override
    public final void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public final void injectHomeSearchOffersFragment(HomeSearchOffersFragment homeSearchOffersFragment) {
    }

    @Override
    public final void injectInboxFragment(InboxFragment inboxFragment) {
    }

    @Override
    public final void injectInputMsisdnFragment(InputMsisdnFragment inputMsisdnFragment) {
    }

    @Override
    public final void injectLoginBiometricSettingFragment(LoginBiometricSettingFragment loginBiometricSettingFragment) {
        // Gets only the preference domain manager. The biometricManager provider that
        // SettingFragment reads is not consulted for this fragment.
        LoginBiometricSettingFragment_MembersInjector.injectPreferenceDomainManager(loginBiometricSettingFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectLoginFragment(LoginFragment loginFragment) {
        // LoginFragment takes two members. The preference domain manager comes from
        // preferenceDomainManagerProvider. The user domain manager comes from the static
        // AppComponent.provideProfileRepository helper, which receives the component rather than
        // being called on it.
        LoginFragment_MembersInjector.injectPreferenceDomainManager(loginFragment, this.appComponent.preferenceDomainManagerProvider.get());
        LoginFragment_MembersInjector.injectUserDomainManager(loginFragment, AppComponent.provideProfileRepository(this.appComponent));
    }

    @Override
    public final void injectLoginResetPinResultFragment(LoginResetPinResultFragment loginResetPinResultFragment) {
    }

    @Override
    public final void injectMenuFragment(MenuFragment menuFragment) {
    }

    @Override
    public final void injectMoCredsFragment(MoCredsFragment moCredsFragment) {
    }

    @Override
    public final void injectPriladexFragment(PriladexFragment priladexFragment) {
    }

    @Override
    public final void injectPriladexOfferDetailFragment(PriladexOfferDetailFragment priladexOfferDetailFragment) {
    }

    @Override
    public final void injectMyAccountForgotPinResultFragment(MyAccountForgotPinResultFragment myAccountForgotPinResultFragment) {
        // Makes the same single call as UpdatePinResultFragment further down, and both read the
        // same provider field of appComponent.
        MyAccountForgotPinResultFragment_MembersInjector.injectPreferenceDomainManager(myAccountForgotPinResultFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectMyActivitiesFragment(MyActivitiesFragment myActivitiesFragment) {
    }

    @Override
    public final void injectMyRaffleTicketsFragment(MyRaffleTicketsFragment myRaffleTicketsFragment) {
    }

    @Override
    public final void injectMyReferralsFragment(MyReferralsFragment myReferralsFragment) {
    }

    @Override
    public final void injectNotMyEmailFragment(NotMyEmailFragment notMyEmailFragment) {
        // NotMyEmailFragment, SendEmailLinkFragment, UpdateEmailOtpFragment and
        // VerifyEmailLinkResultFragment each take just this one member from the same provider, so
        // a change to that provider affects all four.
        NotMyEmailFragment_MembersInjector.injectPreferenceDomainManager(notMyEmailFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectOfferCheckoutFragment(OfferCheckoutFragment offerCheckoutFragment) {
    }

    @Override
    public final void injectOfferDetailsFragment(OfferDetailsFragment offerDetailsFragment) {
    }

    @Override
    public final void injectOfferGuideFragment(OfferGuideFragment offerGuideFragment) {
    }

    @Override
    public final void injectOfferListFragment(OfferListFragment offerListFragment) {
    }

    @Override
    public final void injectPhotoPickerFragment(PhotoPickerFragment photoPickerFragment) {
    }

    @Override
    public final void injectPortingApplicationSummaryReviewFragment(PortingApplicationSummaryReviewFragment portingApplicationSummaryReviewFragment) {
    }

    @Override
    public final void injectPortingFlowIntroductionFragment(PortingFlowIntroductionFragment portingFlowIntroductionFragment) {
    }

    @Override
    public final void injectPortingStatusFragment(PortingStatusFragment portingStatusFragment) {
    }

    @Override
    public final void injectPortingWayFragment(PortingWayFragment portingWayFragment) {
    }

    @Override
    public final void injectPrePortInApplicationSummaryReviewFragment(PrePortInApplicationSummaryReviewFragment prePortInApplicationSummaryReviewFragment) {
    }

    @Override
    public final void injectPrePortInFillApplicationFragment(PrePortInFillApplicationFragment prePortInFillApplicationFragment) {
    }

    @Override
    public final void injectPrePortInIntroductionFragment(PrePortInIntroductionFragment prePortInIntroductionFragment) {
    }

    @Override
    public final void injectPrivacyPolicyFragment(PrivacyPolicyFragment privacyPolicyFragment) {
    }

    @Override
    public final void injectProcessSimReplacementFragment(ProcessSimReplacementFragment processSimReplacementFragment) {
    }

    @Override
    public final void injectRaffleDetailFragment(RaffleDetailFragment raffleDetailFragment) {
    }

    @Override
    public final void injectRateFragment(RateFragment rateFragment) {
    }

    @Override
    public final void injectRedeemResultFragment(RedeemResultFragment redeemResultFragment) {
    }

    @Override
    public final void injectRoamingDetailsFragment(RoamingDetailsFragment roamingDetailsFragment) {
    }

    @Override
    public final void injectSCRRegistrationCompleteFragment(SCRRegistrationCompleteFragment sCRRegistrationCompleteFragment) {
    }

    @Override
    public final void injectSCRVerifiedFragment(SCRVerifiedFragment sCRVerifiedFragment) {
    }

    @Override
    public final void injectSavedAddressFragment(SavedAddressFragment savedAddressFragment) {
    }

    @Override
    public final void injectSearchOffersFragment(SearchOffersFragment searchOffersFragment) {
    }

    @Override
    public final void injectSearchTicketsFragment(SearchTicketsFragment searchTicketsFragment) {
    }

    @Override
    public final void injectSearchWinnersFragment(SearchWinnersFragment searchWinnersFragment) {
    }

    @Override
    public final void injectSelfieFragment(SelfieFragment selfieFragment) {
    }

    @Override
    public final void injectSendEmailLinkFragment(SendEmailLinkFragment sendEmailLinkFragment) {
        // Second of those four: same provider and the same single member, fetched fresh at this
        // call.
        SendEmailLinkFragment_MembersInjector.injectPreferenceDomainManager(sendEmailLinkFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectSettingFragment(SettingFragment settingFragment) {
        // Only SettingFragment reads biometricManager, and it takes no preference domain manager.
        // The provider is called at injection, so the fragment holds whatever get() returns at
        // that moment, not a value captured when this component was built.
        SettingFragment_MembersInjector.injectGomoBiometricManager(settingFragment, this.appComponent.biometricManager.get());
    }

    @Override
    public final void injectShopCartFragment(ShopCartFragment shopCartFragment) {
    }

    @Override
    public final void injectShopFragment(ShopFragment shopFragment) {
    }

    @Override
    public final void injectSimOfferDetailsFragment(SimOfferDetailsFragment simOfferDetailsFragment) {
    }

    @Override
    public final void injectSimOffersFragment(SimOffersFragment simOffersFragment) {
    }

    @Override
    public final void injectSimPaymentResultFragment(SimPaymentResultFragment simPaymentResultFragment) {
    }

    @Override
    public final void injectStartPortingFragment(StartPortingFragment startPortingFragment) {
    }

    @Override
    public final void injectStartRedeemFragment(StartRedeemFragment startRedeemFragment) {
    }

    @Override
    public final void injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment) {
    }

    @Override
    public final void injectTrackPortInStatusFragment(TrackPortInStatusFragment trackPortInStatusFragment) {
    }

    @Override
    public final void injectTransferAndBuyFragment(TransferAndBuyFragment transferAndBuyFragment) {
    }

    @Override
    public final void injectUpdateEmailOtpFragment(UpdateEmailOtpFragment updateEmailOtpFragment) {
        // Sets the same single member as VerifyLoginOtpFragment and VerifyMsisdnOtpFragment
        // further down, each through its own MembersInjector class.
        UpdateEmailOtpFragment_MembersInjector.injectPreferenceDomainManager(updateEmailOtpFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectUpdatePinFragment(UpdatePinFragment updatePinFragment) {
    }

    @Override
    public final void injectUpdatePinResultFragment(UpdatePinResultFragment updatePinResultFragment) {
        // Mirrors MyAccountForgotPinResultFragment above: one member from
        // preferenceDomainManagerProvider, with no user or device manager added.
        UpdatePinResultFragment_MembersInjector.injectPreferenceDomainManager(updatePinResultFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectUserProfileFragment(UserProfileFragment userProfileFragment) {
    }

    @Override
    public final void injectVerifyEmailLinkResultFragment(VerifyEmailLinkResultFragment verifyEmailLinkResultFragment) {
        // Last of the four email-related fragments that take only the preference domain manager.
        // Each has its own injector class, so each fragment type still needs its own call.
        VerifyEmailLinkResultFragment_MembersInjector.injectPreferenceDomainManager(verifyEmailLinkResultFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectVerifyLoginOtpFragment(VerifyLoginOtpFragment verifyLoginOtpFragment) {
        // Unlike LoginFragment, this fragment gets no user domain manager. Only the preference
        // domain manager is set.
        VerifyLoginOtpFragment_MembersInjector.injectPreferenceDomainManager(verifyLoginOtpFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    @Override
    public final void injectVerifyMsisdnOtpFragment(VerifyMsisdnOtpFragment verifyMsisdnOtpFragment) {
        // Follows the same one-line pattern as the other preference-manager methods. A second
        // injection of the same fragment asks the provider again and sets the member again.
        VerifyMsisdnOtpFragment_MembersInjector.injectPreferenceDomainManager(verifyMsisdnOtpFragment, this.appComponent.preferenceDomainManagerProvider.get());
    }

    /**
     * Empty, like VoucherOrderDetailsFragment and VoucherSearchFragment that follow, so none of
     * these three voucher fragments gets a member from this component.
     */
    @Override
    public final void injectVoucherFragment(VoucherFragment voucherFragment) {
    }

    @Override
    public final void injectVoucherOrderDetailsFragment(VoucherOrderDetailsFragment voucherOrderDetailsFragment) {
    }

    @Override
    public final void injectVoucherSearchFragment(VoucherSearchFragment voucherSearchFragment) {
    }

    @Override
    public final void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
    }

    /**
     * The context given to DropInComponent comes from the application context module, so neither
     * the fragment nor its activity is passed to it along this path.
     */
    @Override
    public final void injectPaymentSelectFragment(PaymentSelectFragment paymentSelectFragment) {
        // A new DropInComponent is constructed on every call. Each PaymentSelectFragment instance,
        // and each repeated injection of the same instance, therefore gets its own object rather
        // than one shared across fragments. The constructor argument is derived from
        // appComponent.applicationContextModule through ApplicationContextModule_ProvideContextFactory.provideContext.
        PaymentSelectFragment_MembersInjector.injectDropInComponent(paymentSelectFragment, new DropInComponent(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.getApplicationContextModule())));
    }

    /**
     * Nothing is computed or cached here. Each call goes to parentComponent and returns its result
     * as is, so fragments under this component use the activity component's view-model factory
     * source.
     */
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.parentComponent.getHiltInternalFactoryFactory();
    }
}
