/*
 * Settings menu screen with two rows, each opening its own chooser: one starts
 * FontSelectionActivity and the other ThemeColorSelectionActivity. onCreate inflates the layout,
 * sets the title and wires both rows to onClick, which launches the matching activity.
 */
package com.prilatra.download.facebook.photos.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.modal.UserSetting;

public class UISettingsActivity extends Activity implements 
									View.OnClickListener,
                                   AdapterView.OnItemSelectedListener { 
	RelativeLayout fontRow,themeColorRow;
	UserSetting userSetting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adv_setting);	
		setTitle("Facebook Photos");
		setUpGUI();
	}

	private void setUpGUI() {
		userSetting=ManagersFactory.getUserSettingManager().loadSetting(getApplicationContext());
		
		fontRow=(RelativeLayout)findViewById(R.id.ads_calculation_row);
		fontRow.setOnClickListener(this);
		themeColorRow=(RelativeLayout)findViewById(R.id.ads_juristic_row);
		themeColorRow.setOnClickListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		parent.getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) { }
	
	@Override
	public void onClick(View v) {
		// Ids follow the layout: the ads_calculation row opens font selection and the ads_juristic
		// row opens theme color selection, while any other view does nothing.
		switch (v.getId()) {
		case R.id.ads_calculation_row:
			Intent fontIntent = new Intent(this,FontSelectionActivity.class);
			startActivity(fontIntent);
			break;
		case R.id.ads_juristic_row:
			Intent themeColorIntent = new Intent(this, ThemeColorSelectionActivity.class);
			startActivity(themeColorIntent);
			break;
			default:
				break;
		}
		
	}
}
