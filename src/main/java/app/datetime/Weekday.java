/*
 * Days of the week, Sunday first, so SUN has ordinal 0 and SAT has 6.
 */
package app.datetime;

public enum Weekday {
    SUN,
    MON,
    TUE,
    WED,
    THUR,
    FRI,
    SAT
}
