/*
 * Exposes the CryptoHelper singleton as an interface constant.
 */
package app.timer;

import app.crypto.CryptoHelper;

import kotlin.jvm.JvmField;

public interface Defaults {

    /**
     * With JvmField, Java code reads the constant as a plain static field.
     */
    @JvmField
    public static final CryptoHelper defaultConfig = CryptoHelper.INSTANCE;
}
