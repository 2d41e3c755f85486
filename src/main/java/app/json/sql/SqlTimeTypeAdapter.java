package app.json.sql;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.compose.helpers.ComposeHelpers3;
import k8.h_2;
import k8.s_2;
import k8.w_2;
import k8.x_2;

public final class SqlTimeTypeAdapter extends w_2<Time> {
  @SuppressWarnings("rawtypes")
  public static final x_2 FACTORY = new x_2() {
    @SuppressWarnings("unchecked")
    public final <T> w_2<T> a(h_2 jsonParser, q8.a_2<T> typeToken) {
      return typeToken.getRawType() == Time.class ? (w_2<T>) new SqlTimeTypeAdapter() : null;
    }
  };

  /**
   * 12-hour clock plus a locale-dependent AM/PM marker: 13:05:00 is written as "01:05:00 PM" in
   * English.
   */
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

  @Override
  public Time a(r8.a_2 in) {
    // a null token is consumed and read as a null time
    if (in.n0() == 9) {
      in.j0();
      return null;
    }
    String value = in.l0();
    try {
      synchronized (this) {
        // Fields absent from the pattern keep their defaults, so the result falls on the epoch day
        // in the default time zone.
        java.util.Date date1 = timeFormat.parse(value);
        return new Time(date1.getTime());
      }
    } catch (ParseException e) {
      throw new s_2(ComposeHelpers3.concatStrings("Failed parsing '", value, "' as SQL Time; at path ")
        .append(in.E()).toString(), e);
    }
  }

  @Override
  public void b(r8.b out, Time value) {
    if (value == null) {
      out.E();
      return;
    }

    String timeFormatAsString;
    // Same lock as parsing, because SimpleDateFormat is not thread-safe.
    synchronized (this) {
      timeFormatAsString = timeFormat.format(value);
    }
    out.h0(timeFormatAsString);
  }
}
