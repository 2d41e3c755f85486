package app.model.value;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LabelledTimestamp {
  @Nullable
  public abstract String label();

  @Nullable
  public abstract int retryCount();

  @NonNull
  public static Builder builder() {
    Builder builder = new AutoValue_LabelledTimestamp.Builder();
    // AutoValue's build() throws for an unset primitive property, so timeMillis starts at 0 unless
    // a caller sets it.
    builder.setTimeMillis(0L);
    return builder;
  }

  @AutoValue.Builder
  public static abstract class Builder {
    @NonNull
    public abstract Builder setTimeMillis(long timeMillis);

    @NonNull
    public abstract LabelledTimestamp build();
  }

  @NonNull
  public abstract long timeMillis();
}
