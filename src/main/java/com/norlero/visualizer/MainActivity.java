package com.norlero.visualizer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.norlero.visualizerpro.R;

/**
 * The launcher screen. It keeps the background color that ChangeColorActivity edits, as a
 * nine-digit string, and opens the picker on it.
 */
public class MainActivity extends Activity {

	private static String customColor = "000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// the wallpaper's audio capture needs RECORD_AUDIO, granted at run time from SDK 23 on
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 0);
	}

	public static void setCustomColor(String color) {
		customColor = color;
	}

	// when the button is clicked, opens the color picker on the kept color
	public void changeColor(View v) {
		Intent intent = new Intent(this, ChangeColorActivity.class);
		intent.putExtra("CUSTOM_COLOR", customColor);
		startActivity(intent);
	}
}
