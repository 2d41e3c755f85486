/*
 * Describes the global navigation action to the home destination, with an optional force-refresh
 * flag. getActionId supplies the fixed action resource id, and getArguments packs the flag into a
 * new Bundle, which a navigation controller passes to the destination.
 */
package app.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ph.com.talribex.gomo.R;

/**
 * Global action: Navigate to Home.
 */
public final class ActionGlobalHome implements NavDirections {
  public final boolean isForceRefresh;

  public final int actionId;

  public ActionGlobalHome(boolean isForceRefresh) {
    this.isForceRefresh = isForceRefresh;
    actionId = R.id.action_global_home;
  }

  /**
   * The no-argument form leaves the flag false, so a plain navigation home asks for no refresh.
   */
  public ActionGlobalHome() {
    this.isForceRefresh = false;
    actionId = R.id.action_global_home;
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    __outBundle.putBoolean("isForceRefresh", this.isForceRefresh);
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object == null || getClass() != object.getClass()) return false;
      ActionGlobalHome that = (ActionGlobalHome) object;
      return isForceRefresh == that.isForceRefresh;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // True hashes to 1 and false to 0, which stays consistent with equals comparing only the flag.
    return isForceRefresh ? 1 : 0;
  }

  @Override
  public String toString() {
    return "ActionGlobalHome(isForceRefresh=" + isForceRefresh + ")";
  }
}
