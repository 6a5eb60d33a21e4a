/*
 * Lets the user pick a background theme color from nine rows (a default plus eight colors) and
 * saves the choice when they leave with Back. onCreate inflates the layout, and setUpGUI loads the
 * stored UserSetting, wires each row to onClick and ticks the row matching the stored color
 * through getColorIndex and tickColorRow. Each tap clears every tick with resetImages, records
 * that row's color constant in colorSelected and ticks the row. onBackPressed writes colorSelected
 * into the setting, building a new one if none was loaded, and saves it through the user setting
 * manager.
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

public class ThemeColorSelectionActivity extends Activity implements View.OnClickListener  {

	/**
	 * Rows and tick images pair up by position: colorDefault is index 0 and colorN is index N, the
	 * same numbering that getColorIndex returns and tickColorRow switches on.
	 */
	RelativeLayout colorDefaultRow,color1Row,color2Row,color3Row,color4Row,color5Row,color6Row,color7Row,color8Row;
	ImageView colorDefaultImg,color1Img,color2Img,color3Img,color4Img,color5Img,
			color6Img,color7Img,color8Img;
	
	UserSetting userSetting;
	/**
	 * Color name that onBackPressed saves; it starts as the stored theme color, stays null when no
	 * setting was loaded, and each row tap replaces it.
	 */
	private String colorSelected; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_theme_selection);
		setUpGUI();
	}

	/**
	 * The setting must be loaded before initializeUIState runs, and the image views must be bound
	 * before it too, since that call ticks one of them.
	 */
	private void setUpGUI() {
		// A null result is handled later: initializeUIState then ticks nothing, and onBackPressed
		// builds a fresh setting instead of updating this one.
		userSetting=ManagersFactory.getUserSettingManager().loadSetting(getApplicationContext());
		
		colorDefaultRow=(RelativeLayout) findViewById(R.id.colorDefault_row);
		colorDefaultRow.setOnClickListener(this);
		color1Row=(RelativeLayout)findViewById(R.id.color1_row);
		color1Row.setOnClickListener(this);
		color2Row=(RelativeLayout)findViewById(R.id.color2_row);
		color2Row.setOnClickListener(this);
		color3Row=(RelativeLayout)findViewById(R.id.color3_row);
		color3Row.setOnClickListener(this);
		color4Row=(RelativeLayout)findViewById(R.id.color4_row);
		color4Row.setOnClickListener(this);
		color5Row=(RelativeLayout)findViewById(R.id.color5_row);
		color5Row.setOnClickListener(this);
		color6Row=(RelativeLayout)findViewById(R.id.color6_row);
		color6Row.setOnClickListener(this);
		color7Row=(RelativeLayout)findViewById(R.id.color7_row);
		color7Row.setOnClickListener(this);
		color8Row=(RelativeLayout)findViewById(R.id.color8_row);
		color8Row.setOnClickListener(this);
		
		colorDefaultImg=(ImageView)findViewById(R.id.colorDefault_img);
		color1Img=(ImageView)findViewById(R.id.color1_img);
		color2Img=(ImageView)findViewById(R.id.color2_img);
		color3Img=(ImageView)findViewById(R.id.color3_img);
		color4Img=(ImageView)findViewById(R.id.color4_img);
		color5Img=(ImageView)findViewById(R.id.color5_img);
		color6Img=(ImageView)findViewById(R.id.color6_img);
		color7Img=(ImageView)findViewById(R.id.color7_img);
		color8Img=(ImageView)findViewById(R.id.color8_img);
		initializeUIState();
	}
	
	@Override
	public void onClick(View v) {
		// Each case clears all ticks first so that only the tapped row shows the tick image; a
		// click from any other view falls to default and leaves the choice and ticks as they were.
		switch (v.getId()) {
		case R.id.colorDefault_row:
			resetImages();
			colorSelected=PrilatraConstants.DEFAULT_BG_COLOR;
			colorDefaultImg.setBackgroundResource(R.drawable.tick_img);
			break;
			
		case R.id.color1_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_RED;
			color1Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case R.id.color2_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_PINK;
			color2Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case R.id.color3_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_PURPLE;
			color3Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case R.id.color4_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_CYAN;
			color4Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case R.id.color5_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_BROWN;
			color5Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case R.id.color6_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_GREEN;
			color6Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case R.id.color7_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_LIME;
			color7Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case R.id.color8_row:
			resetImages();
			colorSelected=PrilatraConstants.COLOR_GREY;
			color8Img.setBackgroundResource(R.drawable.tick_img);
			break;	
		default:
			break;
		}

	}
	
	private void resetImages() {
		// The empty value lasts only until the onClick case that called this assigns the tapped
		// row's color on the next line.
		colorSelected="";
		colorDefaultImg.setBackgroundResource(R.drawable.blank_icon);
		color1Img.setBackgroundResource(R.drawable.blank_icon);
		color2Img.setBackgroundResource(R.drawable.blank_icon);
		color3Img.setBackgroundResource(R.drawable.blank_icon);
		color4Img.setBackgroundResource(R.drawable.blank_icon);
		color5Img.setBackgroundResource(R.drawable.blank_icon);
		color6Img.setBackgroundResource(R.drawable.blank_icon);
		color7Img.setBackgroundResource(R.drawable.blank_icon);
		color8Img.setBackgroundResource(R.drawable.blank_icon);
	}
	
		
	private void initializeUIState() {
		// With no loaded setting, colorSelected stays null and no row is ticked.
		if(userSetting!=null){
			colorSelected=userSetting.getThemeColor();
			tickColorRow(getColorIndex(colorSelected));
		}
	}

	
	/**
	 * Index 0 to 8 ticks the matching image without clearing the others; any other index ticks
	 * nothing.
	 */
	public void tickColorRow(int index) {		
		switch (index) {
		case 0:
			colorDefaultImg.setBackgroundResource(R.drawable.tick_img);
			break;
		case 1:
			color1Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 2:
			color2Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 3:
			color3Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 4:
			color4Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 5:
			color5Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 6:
			color6Img.setBackgroundResource(R.drawable.tick_img);
			break;
		case 7:
			color7Img.setBackgroundResource(R.drawable.tick_img);
			break;
			
		case 8:
			color8Img.setBackgroundResource(R.drawable.tick_img);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Maps a stored color name to its row index by case-insensitive comparison with the constants,
	 * so a name equal to COLOR_CYAN apart from letter case gives 4. Null, empty or unmatched names
	 * all give 0, which ticks the default row.
	 */
	private int getColorIndex(String color) {
		int res=0;
		if( color != null && color.length()>0 ){
			if(PrilatraConstants.DEFAULT_BG_COLOR.equalsIgnoreCase(color)) res=0;
			else if(PrilatraConstants.COLOR_RED.equalsIgnoreCase(color)) res=1;
			else if(PrilatraConstants.COLOR_PINK.equalsIgnoreCase(color)) res=2;
			else if(PrilatraConstants.COLOR_PURPLE.equalsIgnoreCase(color)) res=3;
			else if(PrilatraConstants.COLOR_CYAN.equalsIgnoreCase(color)) res=4;
			else if(PrilatraConstants.COLOR_BROWN.equalsIgnoreCase(color)) res=5;
			else if(PrilatraConstants.COLOR_GREEN.equalsIgnoreCase(color)) res=6;
			else if(PrilatraConstants.COLOR_LIME.equalsIgnoreCase(color)) res=7;
			else if(PrilatraConstants.COLOR_GREY.equalsIgnoreCase(color)) res=8;
		}
		return res;
	}
	
	@Override
	public void onBackPressed() {
		 // With no stored setting, a new one is built from DEFAULT_FONT_SIZE and the current
		 // choice, then saved.
		 if(userSetting==null){
			 userSetting=new UserSetting(PrilatraConstants.DEFAULT_FONT_SIZE, colorSelected);
			 userSetting.setThemeColor(colorSelected);
             ManagersFactory.getUserSettingManager().saveUserSetting(getApplicationContext(), userSetting); 		 
		 }else{
			 userSetting.setThemeColor(colorSelected);
			 // A stored font size of 0 is replaced with DEFAULT_FONT_SIZE before the setting is
			 // saved.
			 setDefaultFontSize();
             ManagersFactory.getUserSettingManager().saveUserSetting(getApplicationContext(), userSetting);
		 }
 	    finish();
		super.onBackPressed();
	}			
	
	private void setDefaultFontSize() {
		if(userSetting.getFontSize()==0){
			userSetting.setFontSize(PrilatraConstants.DEFAULT_FONT_SIZE);
		}
		
	}

}
