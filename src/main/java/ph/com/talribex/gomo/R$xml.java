/*
 * Holds four XML resource identifiers in a static-only class. The values are not contiguous:
 * gomo_file_paths is 2132148226, while network_security_config is 2132148228.
 */
package ph.com.talribex.gomo;

public final class R$xml {
    public static final int backup_rules = 2132148224;
    public static final int data_extraction_rules = 2132148225;
    public static final int gomo_file_paths = 2132148226;
    public static final int network_security_config = 2132148228;
    private R$xml() {}
}
