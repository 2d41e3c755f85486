/*
 * Enumerates two filter actions; ordinal() is 0 for FILTER and 1 for CONFIRM.
 */
package app.offer;

public enum FilterAction {
    FILTER,
    CONFIRM,
}
