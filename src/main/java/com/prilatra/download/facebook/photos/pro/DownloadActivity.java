/*
 * Handles the share intent that launched it. A single shared image Uri goes to handleSendImage,
 * which admits only http, https, or file Uris outside the app's data directory, and then starts
 * DisplayImageFromURL. That task downloads in the background, then on the UI thread shows the
 * bitmap and saves it. It saves to external storage, or to private internal storage when external
 * media is not mounted. Each save sets the shared fields imagePath and fileName before saveImage
 * reads them to record the icon.
 */
package com.prilatra.download.facebook.photos.pro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.images.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

/**
 * Receives photos shared to the app, downloads them and stores them locally.
 */
public class DownloadActivity extends Activity {

	ImageView imageContent;
	Bitmap bitmap;
	/**
	 * Holds the shared Uri as text at first; both save methods replace it with the saved file's
	 * absolute path and set fileName alongside.
	 */
	String imagePath;
	ActionBar actionbar;
	String fileName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);

		if (Utils.hasActionBar()) {
			actionbar = getActionBar();
			actionbar.setHomeButtonEnabled(true);
		}

		imageContent = (ImageView) findViewById(R.id.fullscreen_content);

		// Get intent, action and MIME type
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		// Only intents with a MIME type are handled; other intents just show the two buttons.
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if ("text/plain".equals(type)) {
				handleSendText(intent); // Handle text being sent
			} else if (type.startsWith("image/")) {
				handleSendImage(intent); // Handle single image being sent
			}
		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				handleSendMultipleImages(intent); // Handle multiple images
													// being sent
			}
		}

		Typeface font = Typeface.createFromAsset(this.getAssets(), "GOTHIC.TTF");

		// Set up the user interaction to show up facebook.
		Button facebookButton = (Button) findViewById(R.id.facebook_button);
		facebookButton.setTypeface(font);
		facebookButton.setTextColor(Color.WHITE);
		facebookButton.setTextSize(20);
		
		facebookButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoFacebook();
			}
		});

		// Set up the user interaction to open the gallery.
		Button galleryButton = (Button) findViewById(R.id.gallery_button);
		galleryButton.setTypeface(font);
		galleryButton.setTextColor(Color.WHITE);
		galleryButton.setTextSize(20);
		
		galleryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoGallery();
			}
		});

	}

	protected void gotoGallery() {

		Intent intent = new Intent(this, IconsActivity.class);
		startActivity(intent);

	}

	private void saveImage() {
		// Skips recording when no path has been set; the id returned by addIconToDB is not used.
		if (imagePath != null && imagePath.length() > 0) {
			ManagersFactory.getImageManager().addIconToDB(getApplicationContext(), fileName,
					imagePath);
		}

	}

	private String getFileName() {
		// Joins the current time in milliseconds with a random number from 0 to 9999. For example,
		// 1000 ms and 42 give "100042.jpg".
		Random generator = new Random();
		int n = generator.nextInt(10000);
		return "" + System.currentTimeMillis() + n	+ ".jpg";
	}

	private boolean checkExternalMedia() {
		boolean mExternalStorageAvailable;
		String state = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts as usable; a read-only mount sends the save to internal
		// storage.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// Can read and write the media
			mExternalStorageAvailable = true;
		} else {
			// Can't read or write
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	public boolean saveImageToInternalStorage(Bitmap image) {

		boolean saved = false;
		try {
			
			// openFileOutput writes into getFilesDir, so the path built here is where the file
			// actually lands.
			fileName = getFileName();			
			File file = getFilesDir();			
			imagePath = file.getAbsolutePath() + "/" + fileName;

			FileOutputStream fos = openFileOutput(fileName,
					Context.MODE_PRIVATE);

			// saveImage runs only after the stream is closed. On an exception the method logs and
			// returns false, but fileName and imagePath may already hold the new name.
			image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			saveImage();
			saved = true;
		} catch (Exception e) {
			Log.e("saveToInternalStorage()", e.getMessage());
		}
		return saved;
	}

	private void writeExternalStorage(Bitmap bitmap) {

		if (checkExternalMedia()) {

			try {
				String root = Environment.getExternalStorageDirectory()
						.toString();
				File dir = new File(root + "/Facbook_Images");

				if (!dir.exists()) {
					dir.mkdirs();
				}

				String fname = getFileName();

				File file = new File(dir, fname);

				imagePath = file.getAbsolutePath();
				fileName = file.getName();
				
				OutputStream fOut = new FileOutputStream(file);

				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

					fOut.flush();
				} finally {
					fOut.close();
				}
				saveImage();

				// Also adds the file to the system media store under its own name, so gallery apps
				// can list it.
				MediaStore.Images.Media.insertImage(getContentResolver(),
						file.getAbsolutePath(), file.getName(), file.getName());

				Toast.makeText(this,
						"Facebook Photo saved to SD/Memory card",
						Toast.LENGTH_LONG).show();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// When external media is not mounted, the image goes to private storage, with a toast
			// only if that save succeeded.
			if (saveImageToInternalStorage(bitmap)) {
				Toast.makeText(this, "Facebook Photo saved to phone memory",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			goHome();
			return true;

		default:
			return false;
		}
	}

	private void goHome() {
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
		finish();
	}

	protected void gotoFacebook() {
		// Tries the app scheme, then the website, then the mobile site, moving on only when
		// startActivity throws. The screen finishes whatever happens.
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

	void handleSendText(Intent intent) {
		intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	void handleSendImage(Intent intent) {
		Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		// A Uri that fails isDownloadableUri is ignored, so the view stays empty and nothing is
		// saved.
		if (imageUri != null && isDownloadableUri(imageUri)) {
			// Update UI to reflect image being shared

			imagePath = imageUri.toString();
			DisplayImageFromURL displayImageFromURL = new DisplayImageFromURL(
					imageContent);

			displayImageFromURL.execute(imagePath);
		}
	}

	/**
	 * Accepts http and https, and file Uris that resolve outside the app's own data directory;
	 * content and other schemes return false.
	 */
	private boolean isDownloadableUri(Uri uri) {
		String scheme = uri.getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			return true;
		}
		if ("file".equalsIgnoreCase(scheme) && uri.getPath() != null) {
			try {
				// Canonical paths resolve ".." and symbolic links before the comparison, so a path
				// routed back into the data directory is still caught.
				String path = new File(uri.getPath()).getCanonicalPath();
				String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
				// The separator keeps sibling names apart. With a data directory of
				// /data/data/pkg, /data/data/pkg/files/a.jpg is refused but /data/data/pkgx/a.jpg
				// passes.
				return !path.equals(dataDir)
						&& !path.startsWith(dataDir + File.separator);
			} catch (IOException e) {
				return false;
			}
		}
		return false;
	}

	void handleSendMultipleImages(Intent intent) {
		intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
	}

	/**
	 * Downloads one image from a URL string off the UI thread, then hands it to the save path back
	 * on the UI thread.
	 */
	private class DisplayImageFromURL extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pd = new ProgressDialog(DownloadActivity.this);
			pd.setMessage("Downloading Photo...");
			pd.show();
		}

		public DisplayImageFromURL(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			String url = urls[0];
			Bitmap downloadedImage = null;
			try {
				InputStream in = new URL(url).openStream();
				// Leaves null when the stream cannot be opened or decoded.
				downloadedImage = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {

				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return downloadedImage;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);

			bitmap = result;

			// A null result skips the save; the null bitmap has already cleared the view, and the
			// dialog still closes.
			if (bitmap != null) {
				writeExternalStorage(bitmap);
			}
			pd.dismiss();
		}
	}

}
