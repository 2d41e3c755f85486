package checkout.address;

/**
 * Supplies a text value.
 */
public interface TextSupplier {
    /**
     * Nothing here rules out null or empty text.
     */
    String getText();
}
