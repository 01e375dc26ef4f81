/*
 * Turns accelerometer samples into one face-down event with a two-state latch. resume registers
 * for samples, and onSensorChanged arms the latch on a face-up reading and fires on a later
 * face-down one. pause unregisters and disarms the latch. Without a listener set, a flip is
 * consumed silently.
 */
package de.WeldeRex;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports when the phone is turned face down: the accelerometer's z axis, first seen above
 * SCHWELLE (face up), falls below -SCHWELLE. The sensor is registered on the main thread, so
 * onFlip runs there.
 */
public class FlipListener implements SensorEventListener {

	static final float SCHWELLE = 8.0f;

	private final SensorManager sensorManager;
	private OnFlipListener flipListener;
	/**
	 * Starts false, so a phone already lying face down when resume is called reports no flip.
	 */
	private boolean obenauf = false;

	public interface OnFlipListener {
		public void onFlip();
	}

	public FlipListener(Context ctx) {
		sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnFlipListener(OnFlipListener listener) {
		flipListener = listener;
	}

	public void resume() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void pause() {
		sensorManager.unregisterListener(this);
		// Disarmed so that a face-up reading from before the pause cannot combine with a face-down
		// reading after the next resume.
		obenauf = false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float z = event.values[2];
		if (z > SCHWELLE) {
			obenauf = true;
		} else if (z < -SCHWELLE && obenauf) {
			// Cleared before calling out, so further face-down samples stay silent until the phone
			// is seen face up again.
			obenauf = false;
			if (flipListener != null) {
				flipListener.onFlip();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
