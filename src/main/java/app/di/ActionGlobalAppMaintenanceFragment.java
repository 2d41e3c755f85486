/*
 * Describes a navigation action toward the app maintenance destination that carries one boolean
 * flag. A navigation controller reads getActionId for the fixed action resource id and
 * getArguments for a Bundle holding the flag.
 */
package app.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ph.com.talribex.gomo.R;

public final class ActionGlobalAppMaintenanceFragment implements NavDirections {
  public final boolean isAppMaintenance;

  public final int actionId;

  public ActionGlobalAppMaintenanceFragment(boolean isAppMaintenance) {
    this.isAppMaintenance = isAppMaintenance;
    actionId = R.id.action_global_appMaintenanceFragment;
  }

  /**
   * Without an argument the flag defaults to true.
   */
  public ActionGlobalAppMaintenanceFragment() {
    this.isAppMaintenance = true;
    actionId = R.id.action_global_appMaintenanceFragment;
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    __outBundle.putBoolean("isAppMaintenance", this.isAppMaintenance);
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @Override
  public boolean equals(Object object) {
    // actionId is left out of the comparison because every instance gets the same id, so only the
    // flag tells instances apart.
    if (this != object) {
      if (object == null || getClass() != object.getClass()) return false;
      ActionGlobalAppMaintenanceFragment that = (ActionGlobalAppMaintenanceFragment) object;
      return isAppMaintenance == that.isAppMaintenance;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return isAppMaintenance ? 1 : 0;
  }

  @Override
  public String toString() {
    return "ActionGlobalAppMaintenanceFragment(isAppMaintenance=" + isAppMaintenance + ")";
  }
}
