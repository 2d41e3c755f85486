/*
 * Handles java.sql.Timestamp by delegating to whatever adapter Gson has for java.util.Date, so
 * timestamps share that adapter's format. Reading converts the parsed Date to a Timestamp with the
 * same millisecond value, and a null from the delegate stays null.
 */
package app.json.sql;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {
@SuppressWarnings("rawtypes")
public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(Gson jsonParser, com.google.gson.reflect.TypeToken<T> typeToken) {
    if (typeToken.getRawType() == Timestamp.class) {
      // Looked up per created adapter, so the delegate reflects this Gson instance's own
      // registrations.
      TypeAdapter<Date> dateAdapter = jsonParser.getAdapter(com.google.gson.reflect.TypeToken.get(Date.class));
      return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateAdapter);
    }
    return null;
  }
};

public final TypeAdapter<Date> dateAdapter;

public SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
  this.dateAdapter = dateAdapter;
}

@Override
public Timestamp read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
  Date date = dateAdapter.read(in);
  return date != null ? new Timestamp(date.getTime()) : null;
}

@Override
public void write(com.google.gson.stream.JsonWriter out, Timestamp value) throws java.io.IOException {
  // A Timestamp is a java.util.Date, so it is written directly; the delegate decides null handling
  // and the written precision.
  dateAdapter.write(out, value);
}
}
