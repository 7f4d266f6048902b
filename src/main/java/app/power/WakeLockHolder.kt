/*
 * Holds one shared, nullable wake lock reference in a process-wide singleton.
 */
package app.power

import android.os.PowerManager

object WakeLockHolder {
    var wakeLock: PowerManager.WakeLock? = null
}
