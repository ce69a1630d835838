// Stand-in for AMap's location client (its positioning service is a device, so it cannot run
// here). It reads Android's LocationManager: the last known location and requested updates of the
// providers its option's mode uses (GPS first). A Robolectric run sets them through
// ShadowLocationManager (setProviderEnabled / simulateLocation). Without permission, provider or
// fix it reports an AMapLocation with a non-zero error code. Results arrive on the main looper.
package com.amap.api.location;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    /** Once mode: how long to wait for a fix before reporting ERROR_NO_FIX. */
    public static final long FIX_TIMEOUT_MS = 30000;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;
    private int backgroundId = -1;
    private Notification backgroundNotification;
    private AMapLocation lastLocation;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (started) {
                if (option.isOnceLocation()) {
                    stopLocation();
                }
                deliver(new AMapLocation(location));
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable fixTimeout = () -> {
        if (started) {
            stopLocation();
            deliver(AMapLocation.error(AMapLocation.ERROR_NO_FIX, "no location fix within " + FIX_TIMEOUT_MS + " ms"));
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
        if (started) {
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startLocation() {
        stopLocation();
        if (destroyed) {
            return;
        }
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            post(AMapLocation.error(AMapLocation.ERROR_NO_PERMISSION, "location permission missing"));
            return;
        }
        List<String> providers = enabledProviders();
        if (providers.isEmpty()) {
            post(AMapLocation.error(AMapLocation.ERROR_NO_PROVIDER, "location provider disabled (" + option.getLocationMode() + ")"));
            return;
        }
        started = true;
        Location last = null;
        for (String provider : providers) {
            Location known = manager.getLastKnownLocation(provider);
            // GPS first when asked for (it comes first in the list), otherwise the newest fix.
            if (known != null && (last == null || (!option.isGpsFirst() && known.getTime() > last.getTime()))) {
                last = known;
            }
        }
        if (last != null && option.isOnceLocation()) {
            started = false;
            post(new AMapLocation(last));
            return;
        }
        if (last != null) {
            post(new AMapLocation(last));
        }
        long minTime = option.isOnceLocation() ? 0 : option.getInterval();
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, minTime, 0f, updates, Looper.getMainLooper());
        }
        if (option.isOnceLocation()) {
            main.postDelayed(fixTimeout, FIX_TIMEOUT_MS);
        }
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(fixTimeout);
        manager.removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    /** The last fix or error this client reported, or null. */
    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    /** Posts the notification under id, as a foreground location service would show it. */
    public void enableBackgroundLocation(int id, Notification notification) {
        // This stub only posts the notification under the given id and keeps the values for
        // disableBackgroundLocation; AMap's client instead runs its location service in the
        // foreground with this notification.
        backgroundId = id;
        backgroundNotification = notification;
        if (notification != null) {
            notifications().notify(id, notification);
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (backgroundId != -1 && removeNotification) {
            notifications().cancel(backgroundId);
        }
        backgroundId = -1;
        backgroundNotification = null;
    }

    public boolean isBackgroundLocationEnabled() {
        return backgroundNotification != null;
    }

    public void onDestroy() {
        stopLocation();
        disableBackgroundLocation(true);
        listeners.clear();
        destroyed = true;
    }

    private List<String> enabledProviders() {
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : providers) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private void post(AMapLocation location) {
        main.post(() -> deliver(location));
    }

    private void deliver(AMapLocation location) {
        if (destroyed) {
            return;
        }
        lastLocation = location;
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
