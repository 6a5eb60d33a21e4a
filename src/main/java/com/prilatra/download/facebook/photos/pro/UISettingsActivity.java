package com.prilatra.download.facebook.photos.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.modal.UserSetting;

/**
 * Settings hub that opens the font and theme color screens. The item-selection callbacks have no
 * effect.
 */
public class UISettingsActivity extends Activity implements 
									View.OnClickListener,
                                   AdapterView.OnItemSelectedListener { 
	RelativeLayout mCalcMethodRow,mJursMethodRow,mCalcMethodRow1,mJursMethodRow1;
	UserSetting userSetting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adv_setting);	
		setTitle("Facebook Photos");
		setUpGUI();
	}

	private void setUpGUI() {
		// The loaded setting is kept in a field, but no code in this class reads it.
		userSetting=ManagersFactory.getUserSettingManager().loadSetting(getApplicationContext());
		
		mCalcMethodRow=(RelativeLayout)findViewById(R.id.ads_calculation_row);
		mCalcMethodRow.setOnClickListener(this);
		mJursMethodRow=(RelativeLayout)findViewById(R.id.ads_juristic_row);
		mJursMethodRow.setOnClickListener(this);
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
		switch (v.getId()) {
		case R.id.ads_calculation_row:
			// The ads_calculation row opens font selection, and the ads_juristic row opens theme
			// color selection, despite what the ids suggest.
			Intent calc_activity = new Intent(this,FontSelectionActivity.class);
			startActivity(calc_activity);
			break;
		case R.id.ads_juristic_row:
			Intent juristic_activity = new Intent(this, ThemeColorSelectionActivity.class);
			startActivity(juristic_activity);
			break;
			default:
				break;
		}
		
	}
}
