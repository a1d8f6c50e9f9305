package com.norlero.visualizer;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.norlero.visualizerpro.R;

/**
 * The wallpaper's settings screen: display type, wave colour and background, stored where
 * LiveWallpaperService reads them.
 */
public class LiveWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(LiveWallpaperService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.layout.livewallpapersettings);
	}
}
