/*
 * Launcher screen that routes each of its four buttons to a screen. setUpGUI registers the
 * activity as the click listener of each, and onClick picks the screen to start by the clicked
 * view's id.
 */
package com.prilatra.download.facebook.photos.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher screen: opens the downloaded photos, adding a photo, sharing with friends and the
 * settings.
 */
public class MainMenuActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		setUpGUI();
	}

	private void setUpGUI() {
		((Button) findViewById(R.id.buttonMainList)).setOnClickListener(this);
		((Button) findViewById(R.id.buttonMainAddNew)).setOnClickListener(this);
		((Button) findViewById(R.id.buttonMainFriends)).setOnClickListener(this);
		((Button) findViewById(R.id.buttonMainSettings)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case starts a new screen on top and leaves the menu open beneath it; an id outside
		// the four falls to default and does nothing.
		switch (v.getId()) {
		case R.id.buttonMainList:
			startActivity(new Intent(this, IconsActivity.class));
			break;
		case R.id.buttonMainAddNew:
			startActivity(new Intent(this, AddIconActivity.class));
			break;
		case R.id.buttonMainFriends:
			startActivity(new Intent(this, WishContactActivity.class));
			break;
		case R.id.buttonMainSettings:
			startActivity(new Intent(this, UISettingsActivity.class));
			break;
		default:
			break;
		}
	}
}
