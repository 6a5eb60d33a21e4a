/*
 * Lets the user pick a picture, name it and add it as an icon, then returns RESULT_OK or
 * RESULT_CANCELED to the caller. onCreate hides the add-icon layout and wires four buttons: open
 * Facebook, pick an image from the device, add the icon, and cancel. The device pick goes out as a
 * chooser under request code PICKER. onActivityResult turns the returned Uri into a file path,
 * shows a downsampled preview from decodeSampledBitmap, keeps the path in iconImagePath and shows
 * the layout again. addNewIcon then passes the typed name and that path to the image manager and
 * finishes on success.
 */
package com.prilatra.download.facebook.photos.pro;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.images.Utils;
import com.prilatra.download.facebook.photos.pro.settings.AppUtils;
import com.prilatra.download.facebook.photos.pro.settings.UIRenderer;

public class AddIconActivity extends FragmentActivity {

	ActionBar actionbar;

	/**
	 * Looked up again each time onActivityResult shows it, and null until a result arrives.
	 */
	LinearLayout layout;
	/**
	 * Path of the picked picture; null until a PICKER result succeeds, and passed to addIconToDB
	 * as it is by addNewIcon.
	 */
	String iconImagePath;
	
	
	private final int PICKER = 1;
	private int currentPic = 0;
	private ImageView picView;
	private EditText newIconName;

	/**
	 * Second request code handled in onActivityResult, whose result carries "id" and "name"
	 * extras.
	 */
	protected static final int ADD_NEW_ICON = 3;

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.picture_view);
		setTitle("Add Photo");

		if (Utils.hasActionBar()) {
			actionbar = getActionBar();
			actionbar.setHomeButtonEnabled(true);
		}

		// Hidden here and shown again only by onActivityResult once a result has arrived.
		LinearLayout addNewIconLayout = (LinearLayout) findViewById(R.id.linearLayoutAddNewIcon);
		addNewIconLayout.setVisibility(View.GONE);

		Typeface font = Typeface.createFromAsset(this.getAssets(), "GOTHIC.TTF");
		

		Button buttonfbPhotos = (Button) findViewById(R.id.buttonFacebookPhotos);
		buttonfbPhotos.setTypeface(font);
		buttonfbPhotos.setTextColor(Color.WHITE);
		buttonfbPhotos.setTextSize(20);
		
		buttonfbPhotos.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				gotoFacebook();
				
			}});
		
		
		Button buttonsd =  (Button) findViewById(R.id.buttonSelectFromDevice);
		buttonsd.setTypeface(font);
		buttonsd.setTextColor(Color.WHITE);
		buttonsd.setTextSize(20);
		
		buttonsd.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent pickIntent = new Intent();
				pickIntent.setType("image/*");
				pickIntent.setAction(Intent.ACTION_GET_CONTENT);
				AddIconActivity.this.startActivityForResult(
						Intent.createChooser(pickIntent, "Select Picture"),
						PICKER);
				
			}});
		
		

		Button buttonAddNewIcon = (Button) findViewById(R.id.buttonAddWebIcon);
		buttonAddNewIcon.setTypeface(font);
		buttonAddNewIcon.setTextColor(Color.WHITE);
		buttonAddNewIcon.setTextSize(20);
		
		buttonAddNewIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				addNewIcon();
			}
		});

		Button buttonCancel = (Button) findViewById(R.id.buttonCancelAddIcon);
		buttonCancel.setTypeface(font);
		buttonCancel.setTextColor(Color.WHITE);
		buttonCancel.setTextSize(20);
		
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				returnResult(false);

			}
		});
		picView = (ImageView) findViewById(R.id.picture);
		newIconName = (EditText) findViewById(R.id.editTextNewIconName);
	}
	
	
	/**
	 * Tries the app scheme first. startActivity throws when no activity handles a Uri, which drops
	 * to the website and then to the mobile site. The screen finishes in every case, even if none
	 * of them opened.
	 */
	protected void gotoFacebook() {
		try {
			tryFacebookApp();
		} catch (Exception e) {
			e.printStackTrace();
			tryFacebookWebsite();
		}

		finish();
	}
	
	private void tryFacebookApp() {		
		String uri = "facebook://facebook.com";
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));		
	    startActivity(intent); 	
	}
	
	private void tryFacebookWebsite() {
		try {
			String uri = "https://www.facebook.com/";
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));		
		    startActivity(intent); 	
		} catch (Exception e) {
			e.printStackTrace();
			tryFacebookMobileWebsite();
		}

	}

	private void tryFacebookMobileWebsite() {
		try {
		    Intent intent = new Intent(Intent.ACTION_VIEW, 
		    Uri.parse("http://m.facebook.com"));
		    startActivity(intent); 	
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	protected void addNewIcon() {
		// Reads the name the user typed and the path stored by onActivityResult; an id above zero
		// is taken as a successful insert.
		int id = ManagersFactory.getImageManager().addIconToDB(getApplicationContext(),
				newIconName.getText().toString(), iconImagePath);

		if (id > 0) {
			returnResult(true);
		} else {
			Toast.makeText(this,
					"Problem in adding ICON at the moment",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Any result other than RESULT_OK, such as a dismissed chooser, is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == PICKER) {
				
				Uri pickedUri = intent.getData();
				
				String imgPath;
				String [] medData = {MediaStore.Images.Media.DATA};
				
				// With a cursor that has the media DATA column and a row, the path comes from that
				// column; otherwise the raw Uri path is used, which only points to a file for file
				// Uris.
				Cursor picCursor = managedQuery(pickedUri, medData, null, null, null);
				int index = picCursor == null ? -1 : picCursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if(index >= 0 && picCursor.moveToFirst())
				{
					imgPath = picCursor.getString(index);
				}
				else
					imgPath=pickedUri.getPath();
				
				
				if (pickedUri != null) {
					// first, decode the bitmap dimensions
					
						
						Bitmap pic = decodeSampledBitmap(imgPath);
						
					
					// set the bitmap as the picture
					picView.setImageBitmap(pic);
					// set scale type
					picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					
					layout = (LinearLayout) findViewById(R.id.linearLayoutAddNewIcon);

					newIconName.setText("");
					// Stored for addNewIcon; the name field is cleared first so a new icon does
					// not inherit the previous name.
					iconImagePath = imgPath;
					layout.setVisibility(View.VISIBLE);
				}
				
			}else if (requestCode == ADD_NEW_ICON) {
				if(intent != null) {						
					Bundle bundle = intent.getExtras();
					
					// This result fills in the name and shows the stored icon for that id instead
					// of a file preview.
					int id = bundle.getInt("id");
					String name = bundle.getString("name");
					
					newIconName.setText(name);
					
					picView.setImageBitmap(AppUtils.getIconById(getApplicationContext(), id));
					// set scale type
					picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					layout = (LinearLayout) findViewById(R.id.linearLayoutAddNewIcon);					
					layout.setVisibility(View.VISIBLE);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Decodes the image at imgPath scaled down to about 140x120, for previews and thumbnails.
	 */
	static Bitmap decodeSampledBitmap(String imgPath) {
		int width_target = 140;
		int height_target = 120;
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size into options, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		
		// The sample size comes from the ratio of the shorter side to its target. Example:
		// 1400x1200 is wider than tall, so round(1200/120) = 10; a 600x800 portrait gives
		// round(600/140) = 4; anything within 140x120 keeps 1.
		if (height > height_target || width > width_target) {
			if (width > height)
			{
				// A wide, short image such as 150x50 gives round(50/120) = 0, which the decoder
				// treats like 1.
				inSampleSize = Math.round((float)height / (float)height_target);
			}
			else
			{
				inSampleSize = Math.round((float)width / (float)width_target);
			}
		}

		options.inSampleSize = inSampleSize;
		// The second pass decodes the pixels at the chosen sample size.
		options.inJustDecodeBounds = false;
		Bitmap pic = BitmapFactory.decodeFile(imgPath, options);
		return pic;
	}
	

	private void returnResult(boolean isAdded) {

		Intent returnIntent = new Intent();

		if (isAdded) {
			setResult(RESULT_OK, returnIntent);
		} else {
			setResult(RESULT_CANCELED, returnIntent);
		}

		finish();
	}
	
	@Override
	protected void onResume() {
		
		// Runs on every resume, so UIRenderer runs again when the user comes back from another
		// screen.
		final ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
			
		UIRenderer.renderUIBySettingsForViewGroup(viewGroup);
		super.onResume();
	}
}
