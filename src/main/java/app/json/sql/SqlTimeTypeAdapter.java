/*
 * Gson adapter that writes java.sql.Time as a 12-hour string in the pattern "hh:mm:ss a" and
 * parses such strings back. A JSON null stays a null time. FACTORY supplies a new adapter, with
 * its own format, only for the exact raw type java.sql.Time.
 */
package app.json.sql;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.compose.helpers.ComposeHelpers3;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
  @SuppressWarnings("rawtypes")
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson jsonParser, com.google.gson.reflect.TypeToken<T> typeToken) {
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
    }
  };

  /**
   * A time of 13:05:09 formats as "01:05:09 PM", with the AM/PM marker following the default
   * locale. A parsed string carries only a time of day, placed on the epoch day in the default
   * time zone.
   */
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

  @Override
  public Time read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
    // a null token is consumed and read as a null time
    if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String value = in.nextString();
    try {
      synchronized (this) {
        java.util.Date date1 = timeFormat.parse(value);
        return new Time(date1.getTime());
      }
    } catch (ParseException e) {
      // The message names the text that failed and, via getPreviousPath, the JSON path of the
      // value just read. The ParseException is kept as the cause.
      throw new JsonSyntaxException(ComposeHelpers3.concatStrings("Failed parsing '", value, "' as SQL Time; at path ")
        .append(in.getPreviousPath()).toString(), e);
    }
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter out, Time value) throws java.io.IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    String timeFormatAsString;
    synchronized (this) {
      timeFormatAsString = timeFormat.format(value);
    }
    out.value(timeFormatAsString);
  }
}
