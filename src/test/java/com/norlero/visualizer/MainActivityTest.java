/*
 * Checks that a colour chosen in ChangeColorActivity survives the return to MainActivity.
 * openPicker launches the main screen, confirms it asks for RECORD_AUDIO, clicks its content and
 * returns the intent that starts the picker, carrying the kept colour as nine digits, three per
 * channel.
 */
package com.norlero.visualizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.SeekBar;
import com.norlero.visualizerpro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// Launches MainActivity, which asks for the microphone, and taps its button.
	static Intent openPicker() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ChangeColorActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void pickedColorIsKeptAndShownByTheNextPicker() {
		Intent start = openPicker();
		String kept = start.getStringExtra("CUSTOM_COLOR");
		ChangeColorActivity picker = Robolectric.buildActivity(ChangeColorActivity.class, start).setup().get();
		SeekBar red = picker.findViewById(R.id.red_color_bar);
		SeekBar green = picker.findViewById(R.id.green_color_bar);
		SeekBar blue = picker.findViewById(R.id.blue_color_bar);
		// Red is digits 0 to 2 and blue digits 6 to 8 of the kept string.
		assertEquals(Integer.parseInt(kept.substring(0, 3)), red.getProgress());
		assertEquals(Integer.parseInt(kept.substring(6, 9)), blue.getProgress());

		red.setProgress(200);
		green.setProgress(8);
		blue.setProgress(64);
		// 200, 8 and 64 are c8, 08 and 40 in hex, behind an opaque alpha of ff.
		assertEquals(0xffc80840, ((ColorDrawable) picker.findViewById(R.id.myScreen).getBackground()).getColor());

		picker.findViewById(R.id.return_butt).performClick();
		Intent back = shadowOf(picker).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent again = openPicker();
		// A new MainActivity still hands over the picked colour, each channel padded to three
		// digits, since the colour is held in a static field.
		assertEquals("200008064", again.getStringExtra("CUSTOM_COLOR"));
		SeekBar redAgain = Robolectric.buildActivity(ChangeColorActivity.class, again).setup().get().findViewById(R.id.red_color_bar);
		assertEquals(200, redAgain.getProgress());
	}
}
