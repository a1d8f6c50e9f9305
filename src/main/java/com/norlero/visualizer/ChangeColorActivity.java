package com.norlero.visualizer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.norlero.visualizerpro.R;

/**
 * Lets the user pick a background color with three RGB sliders and writes each change back to
 * MainActivity as a nine-digit string.
 */
public class ChangeColorActivity extends Activity {

	RelativeLayout mScreen;
	private int redC;
	private int greenC;
	private int blueC;
	
	private SeekBar redColorControl = null;
	private SeekBar greenColorControl = null;
	private SeekBar blueColorControl = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_color);  // sets the main screen to change color
		
		Intent startingMain = getIntent();      // gets the intent from the main activity

		// stores the custom color being sent
		String customColor = startingMain.getStringExtra("CUSTOM_COLOR");
		mScreen = findViewById(R.id.myScreen);
		
		// initializes the SeekBars that will change the colors of the screen
		redColorControl = findViewById(R.id.red_color_bar);
		greenColorControl = findViewById(R.id.green_color_bar);
		blueColorControl = findViewById(R.id.blue_color_bar);
		
		// CUSTOM_COLOR must hold at least nine digits, three per channel, such as "255128000"; a
		// missing extra, a shorter string or non-digits throws here.
		redC = Integer.parseInt(customColor.substring(0, 3));     // sets the RGB values to the SeekBars based on prev defined color
		greenC = Integer.parseInt(customColor.substring(3, 6));
		blueC = Integer.parseInt(customColor.substring(6, 9));
		
		// Progress is set before the listeners are attached, so no callback fires, and the
		// background is painted once explicitly below.
		redColorControl.setProgress(redC);
		greenColorControl.setProgress(greenC);
		blueColorControl.setProgress(blueC);
		
		updateBackground();
		
		// adds a listener to the SeekBar to change the Red value
		redColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// changes the RGB values as a user slides the seekBar
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				redC = progress;
				updateBackground();
			}
			
			
		});

		// adds a listener to the SeekBar to change the Green value
		greenColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// changes the RGB values as a user slides the seekBar
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				greenC = progress;
				updateBackground();
			}
			
			
		});
		
		// adds a listener to the SeekBar to change the Blue value
		blueColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// changes the RGB values as a user slides the seekBar
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				blueC = progress;
				updateBackground();
			}
			
			
		});
	} 

	
	private void updateBackground() {
		// Packs opaque ARGB: red 255, green 128, blue 0 gives 0xffff8000. A channel above 255
		// would carry into the next byte.
		mScreen.setBackgroundColor(0xff000000 + (redC * 0x10000) + (greenC * 0x100) + blueC);

		// builds a String of the RGB values, each zero-padded to three digits
		String customColor = "";
		// Padding keeps the same three-digit layout that onCreate parses; for example, 7 becomes
		// "007".
		if (redC < 100)
			customColor += "0";
		if (redC < 10)
			customColor += "0";
		customColor += redC;
		if (greenC < 100)
			customColor += "0";
		if (greenC < 10)
			customColor += "0";
		customColor += greenC;
		if (blueC < 100)
			customColor += "0";
		if (blueC < 10)
			customColor += "0";
		customColor += blueC;
		// Runs on every slider move, so MainActivity always holds the latest color without a
		// result intent.
		MainActivity.setCustomColor(customColor);   // sets the custom color in the main activity
	}
	
	// when the back button is clicked, returns the user to the main screen
	public void backToMain(View v){
		Intent intent = new Intent(this, MainActivity.class);
		
		// Reset the activity stack so that we only have back in this activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
