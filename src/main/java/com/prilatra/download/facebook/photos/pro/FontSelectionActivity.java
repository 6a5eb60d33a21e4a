/*
 * Lets the user choose one of eight font sizes and saves the choice to the user setting when the
 * back button is pressed. setUpGUI loads the stored setting, binds the eight rows to onClick and
 * ticks the row for the stored size. Each click clears all ticks, keeps the chosen size constant
 * in fontSelected and ticks that row. onBackPressed writes fontSelected through the user setting
 * manager. It uses the loaded setting, or a new one with the default background colour.
 */
package com.prilatra.download.facebook.photos.pro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.modal.UserSetting;
import com.prilatra.download.facebook.photos.pro.settings.PrilatraConstants;

public class FontSelectionActivity extends Activity implements View.OnClickListener {

	/**
	 * Rows 1 to 8 stand for FONT_15 to FONT_22 in order, matching indexes 0 to 7 in getFontIndex
	 * and tickFontRow.
	 */
	RelativeLayout font1Row, font2Row, font3Row, font4Row, font5Row, font6Row, font7Row, font8Row;

	/**
	 * Tick marks, one per row, in the same order as the rows.
	 */
	ImageView font1Img, font2Img, font3Img, font4Img, font5Img, font6Img,font7Img, font8Img;

	/**
	 * The size constant currently chosen; it is 0 after resetImages until a row sets it.
	 */
	private int fontSelected;

	/**
	 * Null when no setting was stored, in which case onBackPressed creates one.
	 */
	UserSetting userSetting;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.font_selection);
		
		
		setUpGUI();
		
	}

	private void setUpGUI() {
		
		// Must be loaded before initializeUIState, which reads it to tick the stored size.
		userSetting = ManagersFactory.getUserSettingManager().loadSetting(getApplicationContext());
		
		font1Row = (RelativeLayout) findViewById(R.id.font1_row);
		font1Row.setOnClickListener(this);

		font2Row = (RelativeLayout) findViewById(R.id.font2_row);
		font2Row.setOnClickListener(this);

		font3Row = (RelativeLayout) findViewById(R.id.font3_row);
		font3Row.setOnClickListener(this);

		font4Row = (RelativeLayout) findViewById(R.id.font4_row);
		font4Row.setOnClickListener(this);

		font5Row = (RelativeLayout) findViewById(R.id.font5_row);
		font5Row.setOnClickListener(this);

		font6Row = (RelativeLayout) findViewById(R.id.font6_row);
		font6Row.setOnClickListener(this);

		font7Row = (RelativeLayout) findViewById(R.id.font7_row);
		font7Row.setOnClickListener(this);

		font8Row = (RelativeLayout) findViewById(R.id.font8_row);
		font8Row.setOnClickListener(this);
		
		font1Img = (ImageView) findViewById(R.id.font1_img);

		font2Img = (ImageView) findViewById(R.id.font2_img);

		font3Img = (ImageView) findViewById(R.id.font3_img);

		font4Img = (ImageView) findViewById(R.id.font4_img);

		font5Img = (ImageView) findViewById(R.id.font5_img);

		font6Img = (ImageView) findViewById(R.id.font6_img);
		
		font7Img = (ImageView) findViewById(R.id.font7_img);
		
		font8Img = (ImageView) findViewById(R.id.font8_img);
		
		initializeUIState();

		
	}

	@Override
	public void onClick(View v) {
		
		// Each row clears every tick before setting its own, so at most one row is ticked; unknown
		// ids change nothing.
		switch(v.getId()){
			case R.id.font1_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_15;
				font1Img.setBackgroundResource(R.drawable.tick_img);
				break;
			case R.id.font2_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_16;
				font2Img.setBackgroundResource(R.drawable.tick_img);
				break;
			case R.id.font3_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_17;
				font3Img.setBackgroundResource(R.drawable.tick_img);
				break;
			case R.id.font4_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_18;
				font4Img.setBackgroundResource(R.drawable.tick_img);
				break;
			case R.id.font5_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_19;
				font5Img.setBackgroundResource(R.drawable.tick_img);
				break;
			case R.id.font6_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_20;
				font6Img.setBackgroundResource(R.drawable.tick_img);
				break;
			case R.id.font7_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_21;
				font7Img.setBackgroundResource(R.drawable.tick_img);
				break;
			case R.id.font8_row:
				resetImages();
				fontSelected = PrilatraConstants.FONT_22;
				font8Img.setBackgroundResource(R.drawable.tick_img);
				break;
				
			default:
				
				break;
				
		}
		
	}

	/**
	 * Reset all the images to blank icon.
	 */
	private void resetImages() {
		// Clears the choice as well, so callers set fontSelected after calling this.
		fontSelected = 0;
		font1Img.setBackgroundResource(R.drawable.blank_icon);
		font2Img.setBackgroundResource(R.drawable.blank_icon);
		font3Img.setBackgroundResource(R.drawable.blank_icon);
		font4Img.setBackgroundResource(R.drawable.blank_icon);
		font5Img.setBackgroundResource(R.drawable.blank_icon);
		font6Img.setBackgroundResource(R.drawable.blank_icon);
		font7Img.setBackgroundResource(R.drawable.blank_icon);
		font8Img.setBackgroundResource(R.drawable.blank_icon);
		
		
	}
	
	private void initializeUIState() {
		
		
		
		// With no stored setting, no row is ticked and fontSelected stays 0.
		if(userSetting != null) {
			fontSelected = userSetting.getFontSize();
			
			// A stored size of 0, or one not in the list, maps to index 0, so the first row is
			// ticked.
			int index = getFontIndex(fontSelected);
			tickFontRow(index);
		}
		

	}
	
	
	public void tickFontRow(int index) {
		
		
		switch(index) {
		
		case 0:
			font1Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 1:
			font2Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 2:
			font3Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 3:
			font4Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 4:
			font5Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 5:
			font6Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 6:
			font7Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 7:
			font8Img.setBackgroundResource(R.drawable.tick_img);
			break;
		default:
			// Any index outside 0 to 7 ticks nothing and sets the choice to the default size.
			fontSelected = PrilatraConstants.DEFAULT_FONT_SIZE;
		}
		
		
		
		
	}
	
	private int getFontIndex(int fontSize) {
		int res = 0;
		if(fontSize != 0) {
			switch(fontSize) {
				case PrilatraConstants.FONT_15:
					res = 0;
					break;
				case PrilatraConstants.FONT_16:
					res = 1;
					break;
				case PrilatraConstants.FONT_17:
					res = 2;
					break;
				case PrilatraConstants.FONT_18:
					res = 3;
					break;
				case PrilatraConstants.FONT_19:
					res = 4;
					break;
				case PrilatraConstants.FONT_20:
					res = 5;
					break;
				case PrilatraConstants.FONT_21:
					res = 6;
					break;
				case PrilatraConstants.FONT_22:
					res = 7;
					break;
			}
		}
		
		
		return res;
	}
	
	@Override
	public void onBackPressed() {
		
		
		// The choice is saved only here, so leaving the screen any other way drops it.
		if(userSetting == null) {
			// A new setting gets the chosen size and the default background colour.
			userSetting = new UserSetting(fontSelected, PrilatraConstants.DEFAULT_BG_COLOR);
			userSetting.setFontSize(fontSelected);
			ManagersFactory.getUserSettingManager().saveUserSetting(
					getApplicationContext(), userSetting);

		}else {
			userSetting.setFontSize(fontSelected);
			// Runs before saving, so the stored setting always carries a theme colour.
			setDefaultThemeColor();
				ManagersFactory.getUserSettingManager().saveUserSetting(
						getApplicationContext(), userSetting);
		}
		
		finish();
		super.onBackPressed();
	}

	/**
	 * Falls back to the default theme colour when none is set.
	 */
	private void setDefaultThemeColor() {
		if(userSetting.getThemeColor() == null) {
			userSetting.setThemeColor(PrilatraConstants.DEFAULT_BG_COLOR);
		}
		
	}
}
