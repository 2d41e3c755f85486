/*
 * Two address field kinds: a postal code, or none.
 */
package checkout.address;

public enum AddressFieldType {
    POSTAL_CODE,
    NONE
}
