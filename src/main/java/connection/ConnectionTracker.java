/*
 * Wraps Context.bindService and unbindService behind a double-checked singleton. Binding first
 * refuses a target whose package is flagged stopped. It then records the connection before binding
 * and removes it again if binding returns false or throws, so the map holds only connections whose
 * bind call returned true. Unbinding uses the stored instance for recorded connections and ignores
 * the exceptions thrown for an unbound connection. For those connections it always drops the map
 * entry afterwards.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.UntrackedServiceConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import wrappers.AppPackageManager;

/**
 * Process-wide binder that records each bound ServiceConnection so unbinding uses the stored
 * instance; UntrackedServiceConnection connections are never recorded.
 */
public final class ConnectionTracker {
    public static final Object lock = new Object();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed tracker.
     */
    public static volatile ConnectionTracker instance;

    /**
     * Maps each connection to itself. When an equal but distinct connection is bound later, the
     * first stored instance stays and is the one unbound.
     */
    public final ConcurrentHashMap connectionMap = new ConcurrentHashMap();

    public ConnectionTracker() {
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        // The caller's class name is used only in the duplicate-binding log message.
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    /**
     * Returns false without binding when the component's package is stopped. An intent with no
     * component skips that check, and a package that is not found counts as not stopped, leaving
     * the outcome to bindService.
     */
    public final boolean bindServiceInternal(Context context, String callerName, Intent intent,
            ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // 0x200000: the target package is in the stopped state
                stopped = (AppPackageManager.get(context).getApplicationInfo(0, packageName).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        // A tracked connection is recorded before the bind call. The record is removed when the
        // call returns false or throws, so a failed bind leaves no entry.
        if (!(serviceConnection instanceof UntrackedServiceConnection)) {
            ConcurrentHashMap connections = connectionMap;
            ServiceConnection existing = (ServiceConnection) connections.putIfAbsent(serviceConnection, serviceConnection);
            // Only an equal but different instance is logged. Binding the very same object again
            // is silent and keeps a single entry.
            if (existing != null && serviceConnection != existing) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                                serviceConnection, callerName, intent.getAction()));
            }
            try {
                // The Executor overload of bindService exists from API 29. Below that, or with no
                // executor, the plain overload is used.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable e) {
                connections.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bound) {
                connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                bound = context.bindService(intent, serviceConnection, flags);
            }
        }
        return bound;
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        boolean untracked = serviceConnection instanceof UntrackedServiceConnection;
        ConcurrentHashMap connections = this.connectionMap;
        // Untracked or unrecorded connections are unbound directly, and the exceptions thrown for
        // a connection that is not bound are ignored.
        if (untracked || !connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        } else {
            try {
                try {
                    // Unbinds through the stored instance. The finally block removes the entry
                    // even if unbindService throws something not caught here.
                    context.unbindService((ServiceConnection) connections.get(serviceConnection));
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                }
            } finally {
                connections.remove(serviceConnection);
            }
        }
    }
}
