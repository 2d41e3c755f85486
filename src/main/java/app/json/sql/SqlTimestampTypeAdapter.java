package app.json.sql;

import java.sql.Timestamp;
import java.util.Date;

import k8.h_2;
import k8.w_2;
import k8.x_2;

public final class SqlTimestampTypeAdapter extends w_2<Timestamp> {
@SuppressWarnings("rawtypes")
public static final x_2 FACTORY = new x_2() {
  @SuppressWarnings("unchecked")
  public final <T> w_2<T> a(h_2 jsonParser, q8.a_2<T> typeToken) {
    if (typeToken.getRawType() == Timestamp.class) {
      // Reading and writing both go through dateAdapter, obtained for java.util.Date, so its
      // format applies.
      w_2<Date> dateAdapter = jsonParser.d(q8.a_2.get(Date.class));
      return (w_2<T>) new SqlTimestampTypeAdapter(dateAdapter);
    }
    return null;
  }
};

public final w_2<Date> dateAdapter;

public SqlTimestampTypeAdapter(w_2<Date> dateAdapter) {
  this.dateAdapter = dateAdapter;
}

@Override
public Timestamp a(r8.a_2 in) {
  Date date = dateAdapter.a(in);
  // Null stays null; only milliseconds carry over, leaving sub-millisecond nanos zero.
  return date != null ? new Timestamp(date.getTime()) : null;
}

@Override
public void b(r8.b out, Timestamp value) {
  dateAdapter.b(out, value);
}
}
