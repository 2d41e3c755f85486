/*
 * Closed set of payment outcomes, where only success carries a result string.
 */
package payment

public sealed class PaymentResult {

    public class CanceledResult : PaymentResult()

    public class ErrorResult : PaymentResult()

    public class SuccessResult(val result: String) : PaymentResult()
}
