/*
 * Converts java.sql.Date values to and from JSON strings in the pattern "MMM d, yyyy" for Gson. A
 * JSON null maps to a null date in both directions. FACTORY gives Gson a fresh adapter, with its
 * own format instance, only when the requested raw type is exactly java.sql.Date. The month name
 * follows the default locale.
 */
package app.json.sql;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.compose.helpers.ComposeHelpers3;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
@SuppressWarnings("rawtypes")
public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(Gson jsonParser, com.google.gson.reflect.TypeToken<T> typeToken) {
    // Returning null tells Gson this factory does not handle the type, so it tries the next one.
    // Subclasses of java.sql.Date do not match this exact comparison.
    return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
  }
};

public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

@Override
public Date read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
  // a null token is consumed and read as a null date
  if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
    in.nextNull();
    return null;
  }

  String value = in.nextString();
  try {
    // SimpleDateFormat keeps mutable state while parsing or formatting, so both read and write
    // lock this adapter around it.
    synchronized (this) {
      java.util.Date date = dateFormat.parse(value);
      return new Date(date.getTime());
    }
  } catch (ParseException e) {
    throw new JsonSyntaxException(ComposeHelpers3.concatStrings("Failed parsing '", value, "' as SQL Date; at path ")
      .append(in.getPreviousPath()).toString(), e);
  }
}

@Override
public void write(com.google.gson.stream.JsonWriter out, Date value) throws java.io.IOException {
  if (value == null) {
    out.nullValue();
    return;
  }

  String dateFormatAsString;
  synchronized (this) {
    dateFormatAsString = dateFormat.format(value);
  }
  out.value(dateFormatAsString);
}
}
