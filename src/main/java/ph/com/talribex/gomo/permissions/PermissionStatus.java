package ph.com.talribex.gomo.permissions;

import androidx.compose.runtime.Stable;
import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Represents the current status of a Permission.
 *
 * <p>
 * A Permission can be [Granted] or [Denied].
 * <p>
 * When the status is [Denied], [shouldShowRationale] tells whether the permission's rationale
 * should be shown to the user.
 */
@Stable
public interface PermissionStatus {

    // Permission is granted
    @StabilityInferred(parameters = 0)
    final class Granted implements PermissionStatus {
        /**
         * Granted keeps no state and does not override equals, so two separate Granted objects
         * compare unequal; share this one instance.
         */
        public static final Granted instance = new Granted();
    }

    // Permission denied
    @StabilityInferred(parameters = 0)
    final class Denied implements PermissionStatus {
        public final boolean shouldShowRationale;

        public Denied(boolean shouldShowRationale) {
            this.shouldShowRationale = shouldShowRationale;
        }

        /**
         * Two Denied values are equal exactly when their shouldShowRationale flags match.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Denied)) {
                return false;
            }
            Denied other = (Denied) o;
            return this.shouldShowRationale == other.shouldShowRationale;
        }

        /**
         * Agrees with equals: true hashes to 1, false to 0.
         */
        @Override
        public final int hashCode() {
            boolean value = this.shouldShowRationale;
            return value ? 1 : 0;
        }

        @Override
        public final String toString() {
            return "Denied(shouldShowRationale=" + this.shouldShowRationale + ")";
        }
    }
}
