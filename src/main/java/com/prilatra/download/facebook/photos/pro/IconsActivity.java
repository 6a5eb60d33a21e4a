/*
 * Shows every stored photo as a grid cell. onCreate attaches one IconsAdapter, and onResume runs
 * after it before the screen shows. onResume loads the rows through AppUtils.getAllIcons into the
 * shared icons field and tells the adapter to redraw. The adapter keeps no list of its own but
 * reads the activity's field on each call, so replacing the field is enough for new rows to
 * appear.
 */
package com.prilatra.download.facebook.photos.pro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.prilatra.download.facebook.photos.pro.modal.Icon;
import com.prilatra.download.facebook.photos.pro.settings.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery of saved photos, newest first, as thumbnails.
 */
public class IconsActivity extends Activity {

	private GridView gridView;
	/**
	 * Empty until the first onResume, so the grid has no cells before then.
	 */
	private List<Icon> icons = new ArrayList<Icon>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid_fragment);
		setTitle("Downloaded Photos");
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new IconsAdapter());
	}

	/**
	 * Reads the photos again each time the screen shows, so one added meanwhile appears.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		icons = AppUtils.getAllIcons(getApplicationContext());
		((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}

	class IconsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return icons.size();
		}

		@Override
		public Object getItem(int position) {
			return icons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is made on every call and convertView is not reused. The bitmap is
			// decoded from the file path by AddIconActivity's sampler, which PhotosTest expects to
			// turn a 300-pixel-wide photo into a 150-wide thumbnail.
			ImageView imageView = new ImageView(IconsActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(AddIconActivity.decodeSampledBitmap(icons.get(position).getImagePath()));
			return imageView;
		}
	}
}
