package ph.com.talribex.gomo.permissions;

import androidx.compose.runtime.Stable;

/**
 * Exposes an imperative API that can request a permission.
 */
@Stable
public interface PermissionController {
    /**
     * The current [PermissionStatus] of this permission request.
     */
    PermissionStatus getStatus();

    // [ ACTIONS ]
    /**
     * Requests the permission.
     */
    void request();
}
