package app.model.value;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LabelledTimestamp {
  @Nullable
  public abstract String label();

  public abstract int retryCount();

  @NonNull
  public static Builder builder() {
    Builder builder = new AutoValue_LabelledTimestamp.Builder();
    // AutoValue's build() throws for an unset primitive property, so timeMillis and retryCount
    // start at 0 unless a caller sets them.
    builder.setTimeMillis(0L);
    builder.setRetryCount(0);
    return builder;
  }

  @AutoValue.Builder
  public static abstract class Builder {
    @NonNull
    public abstract Builder setTimeMillis(long timeMillis);

    @NonNull
    public abstract Builder setRetryCount(int retryCount);

    @NonNull
    public abstract LabelledTimestamp build();
  }

  @NonNull
  public abstract long timeMillis();
}
