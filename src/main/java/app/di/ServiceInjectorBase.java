package app.di;

import component.InjectorEntryPoint;
import ph.com.talribex.gomo.ui.payment.adyen.PaymentDropInService_GeneratedInjector;

/**
 * This class implements the injector interface of the payment service
 */
public abstract class ServiceInjectorBase
        implements InjectorEntryPoint, PaymentDropInService_GeneratedInjector
{
}
