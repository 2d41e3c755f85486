package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import ph.com.talribex.gomo.ui.payment.adyen.PaymentDropInService_GeneratedInjector;

/**
 * This class implements the injector interface of the payment service
 */
public abstract class ServiceInjectorBase
        implements ServiceComponent, GeneratedComponent, PaymentDropInService_GeneratedInjector
{
}
