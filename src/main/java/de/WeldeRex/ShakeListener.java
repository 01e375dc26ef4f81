/*
 * Counts strong accelerometer jolts inside a time window and reports one shake per three. resume
 * registers at game rate, onSensorChanged filters, counts and fires, and pause unregisters. pause
 * also clears the count, so each session starts from zero.
 */
package de.WeldeRex;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Reports a shake of the phone: three accelerometer readings above SCHWELLE times gravity within
 * ZEITFENSTER ms. The sensor is registered on the main thread, so onShake runs there.
 */
public class ShakeListener implements SensorEventListener {

	static final float SCHWELLE = 2.0f;
	static final int STOESSE = 3;
	static final long ZEITFENSTER = 1000;

	private final SensorManager sensorManager;
	private OnShakeListener shakeListener;
	private int stoesse = 0;
	private long ersterStoss = 0;

	public interface OnShakeListener {
		public void onShake();
	}

	public ShakeListener(Context ctx) {
		sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		shakeListener = listener;
	}

	public void resume() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void pause() {
		sensorManager.unregisterListener(this);
		stoesse = 0;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Gives the total acceleration in multiples of gravity: a phone at rest reads about 9.81
		// m/s², which is 1.0, so only readings of 2.0 or more count.
		double staerke = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		if (staerke < SCHWELLE) {
			return;
		}
		// Uses uptime, which changing the wall clock does not move.
		long jetzt = SystemClock.uptimeMillis();
		// Example: readings at 0, 300 and 700 ms fire on the third. If the second reading comes at
		// 1200 ms instead, the window restarts there with a count of 1. Consecutive samples of one
		// jolt each count.
		if (stoesse == 0 || jetzt - ersterStoss > ZEITFENSTER) {
			stoesse = 0;
			ersterStoss = jetzt;
		}
		stoesse++;
		if (stoesse >= STOESSE) {
			// Reset before calling out, so the next shake needs three new jolts.
			stoesse = 0;
			if (shakeListener != null) {
				shakeListener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
