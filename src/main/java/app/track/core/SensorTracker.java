/*
 * Tracks device motion, altitude and heading from the accelerometer, pressure and rotation-vector
 * sensors, and keeps the latest results in public fields. The constructor looks up the sensor
 * manager and each sensor. onSensorChanged branches on the event's sensor type and ignores any
 * type whose sensor was not found. stop unregisters each sensor, but only while registered is
 * true, and errors inside sensor callbacks are swallowed.
 */
package app.track.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public final class SensorTracker implements SensorEventListener {
    /**
     * Gates stop, which clears it before unregistering so that a second stop call does nothing.
     */
    public boolean registered = false;
    public double altitude = 0.0d;
    public Context context = null;
    public SensorManager sensorManager = null;
    public Sensor pressureSensor = null;
    public Sensor rotationSensor = null;
    public Sensor accelSensor = null;
    public float heading = 0.0f;
    public Handler handler = new Handler();
    public double deltaX = 0.0d;
    public double deltaY = 0.0d;
    public double deltaZ = 0.0d;
    /**
     * The mean linear-acceleration magnitude over the most recent completed batch of 30 samples.
     */
    public double averageMotion = 0.0d;
    /**
     * A low-pass filtered gravity estimate for each axis, starting at zero.
     */
    public double[] gravity = new double[3];
    public volatile double motionSum = 0.0d;
    public long lastSampleTime = 0;
    public long sampleCount = 0;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public SensorTracker(Context context) {
        try {
            this.context = context;
            if (this.sensorManager == null) {
                // The string "sensor" is the value of Context.SENSOR_SERVICE. If this lookup
                // throws, the constructor returns with the manager and every sensor left null.
                this.sensorManager = (SensorManager) context.getSystemService("sensor");
            }
        } catch (Throwable th) {
            ExceptionLogger.log(th, "AMapSensorManager", "<init>");
            return;
        }
        try {
            // Each lookup is guarded separately so one failure leaves the others set.
            this.pressureSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        } catch (Throwable th) {
        }
        try {
            this.rotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        } catch (Throwable th) {
        }
        try {
            this.accelSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent != null) {
            try {
                int type = sensorEvent.sensor.getType();
                float[] values;
                float degrees;
                float[] rotationMatrix;
                float[] orientation;
                if (type == Sensor.TYPE_ACCELEROMETER) {
                    if (this.accelSensor != null) {
                        // The values are copied because the framework may reuse the event's array.
                        values = sensorEvent.values.clone();
                        // low-pass filter tracks gravity; the remainder is linear acceleration
                        double[] gravity = this.gravity;
                        // Example: with gravity z at 0 and a reading of 9.8, gravity z becomes
                        // 1.96 and deltaZ becomes 7.84. Repeated readings of 9.8 move gravity
                        // toward 9.8 and the delta toward zero.
                        gravity[0] = (gravity[0] * 0.800000011920929d) + (values[0] * 0.19999999f);
                        gravity[1] = (gravity[1] * 0.800000011920929d) + (values[1] * 0.19999999f);
                        gravity[2] = (gravity[2] * 0.800000011920929d) + (values[2] * 0.19999999f);
                        this.deltaX = values[0] - gravity[0];
                        this.deltaY = values[1] - gravity[1];
                        this.deltaZ = values[2] - gravity[2];
                        long currentTimeMillis = System.currentTimeMillis();
                        // A sample is taken at most once per 100 ms, so a batch of 30 spans at
                        // least three seconds.
                        if (currentTimeMillis - this.lastSampleTime >= 100) {
                            double magnitude = Math.sqrt((this.deltaZ * this.deltaZ) + ((this.deltaY * this.deltaY) + (this.deltaX * this.deltaX)));
                            this.sampleCount++;
                            this.lastSampleTime = currentTimeMillis;
                            this.motionSum += magnitude;
                            // After 30 samples the average replaces averageMotion and both running
                            // totals reset; for example, a sum of 15.0 over 30 samples gives 0.5.
                            if (this.sampleCount >= 30) {
                                this.averageMotion = this.motionSum / this.sampleCount;
                                this.motionSum = 0.0d;
                                this.sampleCount = 0;
                            }
                        }
                    }
                } else if (type == Sensor.TYPE_PRESSURE) {
                    if (this.pressureSensor != null) {
                        values = sensorEvent.values.clone();
                        if (values != null) {
                            // altitude from pressure relative to standard sea-level pressure
                            this.altitude = NumberUtils.round(SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, values[0]));
                        }
                    }
                } else if (type == Sensor.TYPE_ROTATION_VECTOR && this.rotationSensor != null) {
                    values = sensorEvent.values.clone();
                    if (values != null) {
                        rotationMatrix = new float[9];
                        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                        orientation = new float[3];
                        SensorManager.getOrientation(rotationMatrix, orientation);
                        // getOrientation returns the azimuth in radians from about -pi to pi, so
                        // degrees fall between -180 and 180.
                        degrees = (float) Math.toDegrees(orientation[0]);
                        this.heading = degrees;
                        // Negative and zero angles get 360 added before flooring: -90.5 becomes
                        // 269, 45.7 becomes 45, and exactly 0 becomes 360.
                        this.heading = (float) Math.floor(degrees > 0.0f ? degrees : degrees + 360.0f);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    public final void stop() {
        SensorManager sensorManager = this.sensorManager;
        // Does nothing when no manager was obtained or when registered is false.
        if (sensorManager != null && this.registered) {
            this.registered = false;
            // Each sensor is unregistered in its own try, so one failure does not skip the others.
            try {
                Sensor sensor = this.pressureSensor;
                if (sensor != null) {
                    sensorManager.unregisterListener(this, sensor);
                }
            } catch (Throwable th) {
            }
            try {
                Sensor sensor2 = this.rotationSensor;
                if (sensor2 != null) {
                    this.sensorManager.unregisterListener(this, sensor2);
                }
            } catch (Throwable th) {
            }
            try {
                Sensor sensor3 = this.accelSensor;
                if (sensor3 != null) {
                    this.sensorManager.unregisterListener(this, sensor3);
                }
            } catch (Throwable th) {
            }
        }
    }
}
