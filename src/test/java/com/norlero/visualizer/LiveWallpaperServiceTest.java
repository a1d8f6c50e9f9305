/*
 * Drives the live wallpaper engine under Robolectric with a scripted sound source and checks what
 * it captures and draws. The helpers build an engine from a fresh service, reach its LiveGrabAudio
 * and that object's Visualizer by reflection, and render one frame into a 480 by 800 bitmap.
 * Settings go in through the shared preferences file the service reads.
 */
package com.norlero.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.audiofx.Visualizer;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	/** A 64-sample sine of amplitude 100 while loud, silence (128) otherwise; counts the reads. */
	static class Tone implements ShadowVisualizer.VisualizerSource {
		/**
		 * While false every sample is 128, which LiveGrabAudio turns into 0; while true samples
		 * run from 28 to 228, that is -100 to 100 after its shift.
		 */
		boolean loud;
		int reads;

		@Override
		public int getWaveForm(byte[] waveform) {
			reads++;
			// One period spans 64 samples, so the 512-sample capture asserted below holds eight
			// periods.
			for(int i = 0; i < waveform.length; i++)
				waveform[i] = (byte) (128 + (loud ? (int) (100 * Math.sin(i * 2 * Math.PI / 64)) : 0));
			return Visualizer.SUCCESS;
		}
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	static LiveWallpaperService.MyWallpaperEngine runningEngine() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		LiveWallpaperService.MyWallpaperEngine engine = (LiveWallpaperService.MyWallpaperEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		return engine;
	}

	static Visualizer visualizerOf(LiveWallpaperService.MyWallpaperEngine engine) {
		// Yields null when the engine holds no capture, as after it is hidden.
		LiveGrabAudio grabAudio = ReflectionHelpers.getField(engine, "grabAudio");
		return grabAudio == null ? null : ReflectionHelpers.getField(grabAudio, "visualizer");
	}

	static Bitmap frame(LiveWallpaperService.MyWallpaperEngine engine) {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Reads the capture before drawing, so each frame shows the source's state at the time of
		// the call.
		engine.getData();
		engine.onDraw(new Canvas(bitmap));
		return bitmap;
	}

	static int whiteRows(Bitmap bitmap, int x) {
		int rows = 0;
		for(int y = 0; y < bitmap.getHeight(); y++)
			if(bitmap.getPixel(x, y) == Color.WHITE)
				rows++;
		return rows;
	}

	@Test
	public void wallpaperDrawsThePlayingSoundWhileVisible() {
		// "191": type 19, a wave line down the screen, on the waveform; white on grey
		prefs().edit()
				.putString("livewallpaper_testpattern", "191")
				.putString("livewallpaper_wavecolor", "11")
				.putString("livewallpaper_bgcolor", "12").commit();
		LiveWallpaperService.MyWallpaperEngine engine = runningEngine();
		Visualizer first = visualizerOf(engine);
		assertTrue(first.getEnabled());
		assertEquals(512, first.getCaptureSize());
		Tone tone = new Tone();
		shadowOf(first).setSource(tone);

		tone.loud = true;
		Bitmap loud = frame(engine);
		// Column 330 is 90 px right of the centre: only the loud tone's swing reaches it, while
		// the silent frame draws its line on the centre column 240.
		assertTrue(whiteRows(loud, 240 + 90) > 0);
		assertEquals(Color.rgb(100, 100, 100), loud.getPixel(10, 10));
		tone.loud = false;
		Bitmap silent = frame(engine);
		assertEquals(0, whiteRows(silent, 240 + 90));
		assertTrue(whiteRows(silent, 240) > 0);

		// Hiding releases the visualizer, so the old object now answers calls with
		// IllegalStateException.
		engine.onVisibilityChanged(false);
		assertNull(visualizerOf(engine));
		assertThrows(IllegalStateException.class, first::getEnabled);

		engine.onVisibilityChanged(true);
		Visualizer second = visualizerOf(engine);
		assertNotSame(first, second);
		assertTrue(second.getEnabled());
		Tone again = new Tone();
		shadowOf(second).setSource(again);
		// No frame is drawn here, so a positive read count shows the engine reading on its own
		// once the looper runs for 10 ms.
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertTrue(again.reads > 0);
		// Hides the engine again so the second visualizer is released too.
		engine.onVisibilityChanged(false);
	}
}
