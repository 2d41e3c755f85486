package app.json.sql;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.compose.helpers.ComposeHelpers3;
import k8.h_2;
import k8.s_2;
import k8.w_2;
import k8.x_2;

/**
 * Reads and writes java.sql.Date as "MMM d, yyyy" text; month names follow the default locale.
 */
public final class SqlDateTypeAdapter extends w_2<Date> {
@SuppressWarnings("rawtypes")
public static final x_2 FACTORY = new x_2() {
  @SuppressWarnings("unchecked")
  public final <T> w_2<T> a(h_2 jsonParser, q8.a_2<T> typeToken) {
    // Exact class match only; any other raw type, including subclasses, yields null.
    return typeToken.getRawType() == Date.class ? (w_2<T>) new SqlDateTypeAdapter() : null;
  }
};

public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

@Override
public Date a(r8.a_2 in) {
  // a null token is consumed and read as a null date
  if (in.n0() == 9) {
    in.j0();
    return null;
  }

  String value = in.l0();
  try {
    // SimpleDateFormat holds mutable state, so parse and format run under this adapter's lock.
    synchronized (this) {
      java.util.Date date = dateFormat.parse(value);
      return new Date(date.getTime());
    }
  } catch (ParseException e) {
    throw new s_2(ComposeHelpers3.concatStrings("Failed parsing '", value, "' as SQL Date; at path ")
      .append(in.E()).toString(), e);
  }
}

@Override
public void b(r8.b out, Date value) {
  if (value == null) {
    out.E();
    return;
  }

  String dateFormatAsString;
  synchronized (this) {
    dateFormatAsString = dateFormat.format(value);
  }
  out.h0(dateFormatAsString);
}
}
