package app.di;

import dagger.hilt.internal.GeneratedComponent;
import ph.com.talribex.gomo.ui.payment.adyen.PaymentDropInService_GeneratedInjector;

/**
 * This class implements the injector interface of the payment service
 */
public abstract class ServiceInjectorBase
        implements GeneratedComponent, PaymentDropInService_GeneratedInjector
{
}
