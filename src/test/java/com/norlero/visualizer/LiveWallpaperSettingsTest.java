/*
 * Checks the settings screen against the running engine. One test picks entries through the
 * preference dialogs, reads back the stored values and draws a frame from an FFT source; the other
 * writes every listed display type, cycling through the colour lists, and checks the engine's
 * fields follow each write.
 */
package com.norlero.visualizer;

import static org.junit.Assert.assertEquals;
import static com.norlero.visualizer.LiveWallpaperServiceTest.frame;
import static com.norlero.visualizer.LiveWallpaperServiceTest.prefs;
import static com.norlero.visualizer.LiveWallpaperServiceTest.runningEngine;
import static com.norlero.visualizer.LiveWallpaperServiceTest.visualizerOf;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.audiofx.Visualizer;
import android.widget.ListView;
import com.norlero.visualizerpro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

	// Taps the preference at position on the settings screen, then the entry named entry.
	static void choose(LiveWallpaperSettings settings, int position, String entry) {
		// Tapping a list preference opens its dialog; idling the looper lets the dialog show
		// before its list is read.
		settings.getListView().performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Only an entry whose text matches is clicked; if none matches, the dialog stays open and
		// the stored value does not change.
		for(int i = 0; i < list.getCount(); i++)
			if(list.getItemAtPosition(i).toString().equals(entry))
				list.performItemClick(null, i, i);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void chosenSettingsAreStoredAndDrawnByTheRunningWallpaper() {
		LiveWallpaperService.MyWallpaperEngine engine = runningEngine();
		// a tone in FFT bin 40, which falls in the second of the eight bars
		shadowOf(visualizerOf(engine)).setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getFft(byte[] fft) {
				// In the FFT layout byte 2k is the real part of bin k, so index 80 puts the tone
				// in bin 40.
				fft[80] = 100;
				return Visualizer.SUCCESS;
			}
		});

		LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		choose(settings, 0, "Vertical bars with peaks");
		choose(settings, 1, "Red");
		choose(settings, 2, "White");
		// Positions 0, 1 and 2 are display type, wave colour and background, stored as the values
		// paired with the chosen entries.
		assertEquals("210", prefs().getString("livewallpaper_testpattern", null));
		assertEquals("7", prefs().getString("livewallpaper_wavecolor", null));
		assertEquals("13", prefs().getString("livewallpaper_bgcolor", null));

		Bitmap frame = frame(engine);
		// bars are 60 px wide: the second rises from the bottom almost to the top, the first is flat
		assertEquals(Color.rgb(235, 39, 35), frame.getPixel(90, 400));
		assertEquals(Color.WHITE, frame.getPixel(30, 400));
	}

	@Test
	public void everyListedValueSelectsItsOwnDrawing() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String[] types = res.getStringArray(R.array.visualizer_values);
		assertEquals(25, types.length);
		assertEquals(25, res.getStringArray(R.array.visualizer_types).length);
		assertEquals(12, res.getStringArray(R.array.wave_types).length);
		assertEquals(14, res.getStringArray(R.array.bg_types).length);
		String[] waves = res.getStringArray(R.array.wave_values);
		String[] backgrounds = res.getStringArray(R.array.bg_values);
		LiveWallpaperService.MyWallpaperEngine engine = runningEngine();
		// The colour indexes wrap: i=13 gives wave 1 and background 13, i=24 gives wave 0 and
		// background 10.
		for(int i = 0; i < 25; i++) {
			prefs().edit().putString("livewallpaper_testpattern", types[i])
					.putString("livewallpaper_wavecolor", waves[i % waves.length])
					.putString("livewallpaper_bgcolor", backgrounds[i % backgrounds.length]).commit();
			// Read straight after commit, so the engine must pick up each change as it is written,
			// with no new engine or frame.
			assertEquals(i, (int) ReflectionHelpers.getField(engine, "displayType"));
			assertEquals(i % waves.length, (int) ReflectionHelpers.getField(engine, "waveColor"));
			assertEquals(i % backgrounds.length, (int) ReflectionHelpers.getField(engine, "bgColor"));
		}
	}
}
