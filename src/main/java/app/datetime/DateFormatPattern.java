/*
 * A closed set of date and time format strings, each held by a singleton subclass whose getPattern
 * returns a fixed pattern in the usual y/M/d/h/m/a letter syntax. Callers choose a format by its
 * INSTANCE and read the string, so adding a format means adding another subclass. In these
 * patterns MMMM is the full month name and MMM the short one. dd pads the day to two digits and d
 * does not. hh pads the 12-hour hour and h does not. a adds the AM/PM marker.
 */
package app.datetime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class DateFormatPattern {
    @StabilityInferred(parameters = 0)
    public static final class LongDateTimePattern extends DateFormatPattern {
        public static final LongDateTimePattern INSTANCE = new LongDateTimePattern();

        @Override
        public final String getPattern() {
            // The day is padded (day 7 shows as 07) but the hour is not (9 stays 9), and a comma
            // comes before the time.
            return "MMMM dd, yyyy, h:mm a";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class LongDatePattern extends DateFormatPattern {
        public static final LongDatePattern INSTANCE = new LongDatePattern();

        @Override
        public final String getPattern() {
            // A single d leaves day 7 as 7, which is the only difference from
            // LongDatePaddedPattern.
            return "MMMM d, yyyy";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class LongMonthDayPattern extends DateFormatPattern {
        public static final LongMonthDayPattern INSTANCE = new LongMonthDayPattern();

        @Override
        public final String getPattern() {
            // No year is shown, and day 7 prints as 07.
            return "MMMM dd";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class LongDatePaddedPattern extends DateFormatPattern {
        public static final LongDatePaddedPattern INSTANCE = new LongDatePaddedPattern();

        @Override
        public final String getPattern() {
            return "MMMM dd, yyyy";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class MonthDayPattern extends DateFormatPattern {
        public static final MonthDayPattern INSTANCE = new MonthDayPattern();

        @Override
        public final String getPattern() {
            // Short month and an unpadded day with no year, so day 7 prints as 7 after the short
            // month name.
            return "MMM d";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class SlashDatePattern extends DateFormatPattern {
        public static final SlashDatePattern INSTANCE = new SlashDatePattern();

        @Override
        public final String getPattern() {
            // Year first, with month and day both padded, so the fifth month's seventh day shows
            // as 05/07.
            return "yyyy/MM/dd";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class ShortDatePattern extends DateFormatPattern {
        public static final ShortDatePattern INSTANCE = new ShortDatePattern();

        @Override
        public final String getPattern() {
            return "MMM dd, yyyy";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class ShortDateTimePattern extends DateFormatPattern {
        public static final ShortDateTimePattern INSTANCE = new ShortDateTimePattern();

        @Override
        public final String getPattern() {
            // hh pads the hour, so 9 shows as 09, unlike the single h in LongDateTimePattern.
            return "MMM d, yyyy hh:mm a";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class TimePattern extends DateFormatPattern {
        public static final TimePattern INSTANCE = new TimePattern();

        @Override
        public final String getPattern() {
            // Time only, with a two-digit hour and minute and the AM/PM marker.
            return "hh:mm a";
        }
    }

    /**
     * Each subclass returns a constant, so the string is the same on every call.
     */
    public abstract String getPattern();
}
