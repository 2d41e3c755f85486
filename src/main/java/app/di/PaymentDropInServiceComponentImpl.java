package app.di;

import ph.com.talribex.gomo.ui.payment.adyen.PaymentDropInService;
import ph.com.talribex.gomo.ui.payment.adyen.PaymentDropInService_MembersInjector;

public final class PaymentDropInServiceComponentImpl extends ServiceInjectorBase {
    public final AppComponent appComponent;

    public PaymentDropInServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * All three members come from appComponent, since this component has no parent. The
     * preferences manager is read from preferencesManagerProvider on each injection.
     */
    @Override
    public final void injectPaymentDropInService(PaymentDropInService paymentDropInService) {
        PaymentDropInService_MembersInjector.injectPaymentDomainManager(paymentDropInService, AppComponent.provideRepository(this.appComponent));
        PaymentDropInService_MembersInjector.injectPreferencesManager(paymentDropInService, this.appComponent.preferencesManagerProvider.get());
        PaymentDropInService_MembersInjector.injectEventDomainManager(paymentDropInService, AppComponent.provideEventDomainManager(this.appComponent));
    }
}
