package com.norlero.visualizer;

import android.media.audiofx.Visualizer;

/**
 * Captures the sound that the phone is playing through a Visualizer, as an FFT or as a waveform,
 * and hands it to the wallpaper as signed values centred on 0.
 */
public class LiveGrabAudio {

	private final Visualizer visualizer;
	private final boolean frequency;
	private final byte[] capture;

	// type 1 captures the FFT and any other the waveform, resolution is the capture size and
	// session 0 is the sound the phone is playing
	public LiveGrabAudio(int type, int resolution, int session) {
		visualizer = new Visualizer(session);
		visualizer.setCaptureSize(resolution);
		frequency = type == 1;
		capture = new byte[resolution];
	}

	public void start() {
		visualizer.setEnabled(true);
	}

	public void stop() {
		visualizer.setEnabled(false);
	}

	public void release() {
		visualizer.release();
	}

	// Reads the current capture and scales each value by multiplier / divisor.
	public int[] getFormattedData(int multiplier, int divisor) {
		if(frequency)
			visualizer.getFft(capture);
		else
			visualizer.getWaveForm(capture);
		int[] formatted = new int[capture.length];
		for(int i = 0; i < capture.length; i++) {
			// FFT bytes are signed already; waveform bytes are unsigned, with 128 as silence.
			int value = frequency ? capture[i] : (capture[i] & 0xff) - 128;
			formatted[i] = value * multiplier / divisor;
		}
		return formatted;
	}
}
