/*
 * Drives the photo flows end to end: receiving a shared image from a local HTTP server or a file,
 * refusing files inside the app's own data, picking a photo on the add screen, and listing,
 * updating and deleting stored photos. Each test starts from a fresh database and reads stored
 * rows back through AppUtils.getAllIcons. Background work is awaited with TestSupport.idleUntil or
 * by idling the main looper. Images are blank PNGs written by ImageIO at chosen sizes, so expected
 * bitmap widths can be checked.
 */
package com.prilatra.download.facebook.photos.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.modal.Icon;
import com.prilatra.download.facebook.photos.pro.settings.AppUtils;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Native graphics: MediaStore's insertImage decodes the saved file with ImageDecoder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

	private Application app;
	/**
	 * Set only by serve; stopServer stops it after each test that started one.
	 */
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// Clears the managers cached in static fields so this test gets a new database instead of
		// rows left by an earlier test.
		TestSupport.resetManagers();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		if (server != null) {
			// A zero delay stops the server without waiting for open exchanges to finish.
			server.stop(0);
		}
	}

	/**
	 * Encodes an all-black image of the given size; only its dimensions matter to the tests.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static File pngFile(File dir, String name, int width, int height) throws Exception {
		// Creates the folder first, since the temp and data subfolders used by the tests may not
		// exist yet.
		dir.mkdirs();
		File file = new File(dir, name);
		java.nio.file.Files.write(file.toPath(), png(width, height));
		return file;
	}

	/** Serves one PNG on this machine's loopback address only. */
	private Uri serve(int width, int height) throws Exception {
		final byte[] body = png(width, height);
		// Port 0 lets the system pick a free port; the URI below is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/photo.png", exchange -> {
			// Sends the fixed length first so the response's Content-Length matches the bytes
			// written.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png");
	}

	private static Intent share(Uri uri) {
		// Looks like another app's share: a SEND intent with the image URI in EXTRA_STREAM.
		return new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri);
	}

	private List<Icon> photos() {
		return AppUtils.getAllIcons(app);
	}

	@Test
	public void sharedPhotoIsDownloadedShownSavedAndInTheGallery() throws Exception {
		// With storage reported mounted, the download is expected under the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity screen = Robolectric.buildActivity(DownloadActivity.class, share(serve(64, 48)))
				.setup().get();
		// The download and the insert run off the main thread; waiting on the row count avoids a
		// fixed sleep.
		TestSupport.idleUntil(() -> photos().size() == 1);

		File saved = new File(photos().get(0).getImagePath());
		assertTrue(saved.getPath(), saved.getPath().startsWith(
				Environment.getExternalStorageDirectory().getPath() + "/Facbook_Images/"));
		assertTrue(saved.length() > 0);
		ImageView shown = (ImageView) screen.findViewById(R.id.fullscreen_content);
		// 64 is the served image's own width, so the full-screen view is expected to hold the
		// bitmap at full width, not sampled down.
		assertEquals(64, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

		// The gallery button should open IconsActivity, which must then list the one stored photo.
		screen.findViewById(R.id.gallery_button).performClick();
		Intent gallery = shadowOf(screen).getNextStartedActivity();
		assertEquals(IconsActivity.class.getName(), gallery.getComponent().getClassName());
		GridView grid = (GridView) Robolectric.buildActivity(IconsActivity.class, gallery).setup()
				.get().findViewById(R.id.gridView);
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void withoutExternalStorageTheSharedFileGoesToAppFiles() throws Exception {
		// With storage reported removed, the copy is expected in the app's files directory
		// instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		File outside = pngFile(new File(System.getProperty("java.io.tmpdir"), "shared"), "p.png", 30, 20);
		Robolectric.buildActivity(DownloadActivity.class, share(Uri.fromFile(outside))).setup();
		TestSupport.idleUntil(() -> photos().size() == 1);

		File saved = new File(photos().get(0).getImagePath());
		// Canonical paths are compared so that a symbolic link in either path does not make the
		// same folder look different.
		assertEquals(app.getFilesDir().getCanonicalPath(), saved.getParentFile().getCanonicalPath());
		assertTrue(saved.length() > 0);
	}

	@Test
	public void fileInsideTheAppsDataIsRefused() throws Exception {
		File data = new File(app.getApplicationInfo().dataDir);
		File inside = pngFile(new File(data, "files"), "private.png", 30, 20);
		// This URI reaches the same file by stepping out of the data folder with .. and back in,
		// so only a check on the resolved path refuses it. The third URI uses an authority with no
		// provider behind it.
		Uri sneaky = Uri.parse("file://" + data.getPath() + "/../" + data.getName() + "/files/private.png");
		for (Uri uri : new Uri[] { Uri.fromFile(inside), sneaky, Uri.parse("content://x/y.png") }) {
			Robolectric.buildActivity(DownloadActivity.class, share(uri)).setup();
			// Gives any background work a second on the main looper. No dialog may appear, and
			// after all three URIs no row may be stored.
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
			assertNull(uri.toString(), ShadowDialog.getLatestDialog());
		}
		assertEquals(0, photos().size());
	}

	@Test
	public void facebookButtonOpensFacebook() {
		// Built with no intent, so there is no shared image to fetch.
		Activity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		screen.findViewById(R.id.facebook_button).performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The button is expected to open the site in a VIEW intent and close this screen.
		assertTrue(view.getDataString().contains("facebook.com"));
		assertTrue(screen.isFinishing());
	}

	private Activity pickPhoto(File file) {
		return pickPhoto(Uri.fromFile(file));
	}

	private Activity pickPhoto(Uri picked) {
		Activity screen = Robolectric.buildActivity(AddIconActivity.class).setup().get();
		// The form stays hidden until a photo has been picked.
		assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutAddNewIcon).getVisibility());
		screen.findViewById(R.id.buttonSelectFromDevice).performClick();
		// The pick goes through a chooser started for a result; receiveResult then hands back the
		// picked URI as the result data.
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		return screen;
	}

	@Test
	public void pickedPhotoIsPreviewedNamedAndAdded() throws Exception {
		// 1400 by 1200 is large enough that the preview is expected to be sampled down, here to
		// 140 pixels wide.
		File file = pngFile(app.getCacheDir(), "beach.png", 1400, 1200);
		Activity screen = pickPhoto(file);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutAddNewIcon).getVisibility());
		ImageView preview = (ImageView) screen.findViewById(R.id.picture);
		assertEquals(140, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

		((EditText) screen.findViewById(R.id.editTextNewIconName)).setText("Beach");
		screen.findViewById(R.id.buttonAddWebIcon).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertEquals(1, photos().size());
		// The row points at the picked file itself, and the typed name lands in the name column of
		// the photos table.
		assertEquals(file.getPath(), photos().get(0).getImagePath());
		try (Cursor row = ManagersFactory.getDatabaseManager(app).getAllRecords("photos")) {
			row.moveToFirst();
			assertEquals("Beach", row.getString(row.getColumnIndex("name")));
		}
	}

	@Test
	public void pickedUriWithoutMediaPathDoesNotCrash() {
		// a provider whose rows have no media DATA column
		Robolectric.setupContentProvider(WishContactActivityTest.TestContactsProvider.class, "picker");
		// The test provider answers this URI with an empty cursor whose columns lack the media
		// DATA column, so no path can be found; the form must still open.
		Activity screen = pickPhoto(Uri.parse("content://picker/images/1"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutAddNewIcon).getVisibility());
	}

	@Test
	public void cancelAddsNothing() throws Exception {
		Activity screen = pickPhoto(pngFile(app.getCacheDir(), "p.png", 30, 20));
		// Cancel is expected to set RESULT_CANCELED, finish the screen and store nothing.
		screen.findViewById(R.id.buttonCancelAddIcon).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertEquals(0, photos().size());
	}

	@Test
	public void galleryShowsThumbnailsNewestFirstAndRereadsOnResume() throws Exception {
		add("old", pngFile(app.getCacheDir(), "old.png", 300, 240));
		// Lets a second pass on the main looper between the two adds so that the later photo
		// counts as the newer one.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		add("new", pngFile(app.getCacheDir(), "new.png", 40, 30));
		ActivityController<IconsActivity> controller = Robolectric.buildActivity(IconsActivity.class).setup();
		GridView grid = (GridView) controller.get().findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		// Newest first: position 0 is the 40-pixel photo shown at its own width, and position 1 is
		// the 300-pixel one, expected as a 150-pixel thumbnail.
		assertEquals(40, thumbWidth(grid, 0));
		assertEquals(150, thumbWidth(grid, 1));

		controller.pause().stop();
		add("third", pngFile(app.getCacheDir(), "third.png", 40, 30));
		// The third photo was added while the gallery was stopped, and only onResume rereads the
		// table, so a count of 3 proves the reload.
		controller.restart().resume();
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void updatedPhotoKeepsItsNewPathSoDeleteRemovesTheFile() throws Exception {
		int id = add("p", pngFile(app.getCacheDir(), "p.png", 30, 20));
		File renamed = pngFile(app.getCacheDir(), "q.png", 30, 20);
		// updateIconDetails should return true and make the stored path the new file's path.
		assertTrue(ManagersFactory.getImageManager().updateIconDetails(app, id, "q", renamed.getPath()));
		assertEquals(renamed.getPath(), photos().get(0).getImagePath());
		// Deleting by id should remove both the row and the file at the updated path.
		ManagersFactory.getImageManager().deleteIcon(app, id);
		assertEquals(0, photos().size());
		assertFalse(renamed.exists());
	}

	private int add(String name, File file) {
		// Returns the new row's id, which the update and delete test needs.
		return ManagersFactory.getImageManager().addIconToDB(app, name, file.getPath());
	}

	private static int thumbWidth(GridView grid, int position) {
		// Asks the adapter directly with no recycled view, so the cell is built and its bitmap
		// decoded on this call.
		ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
		return ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth();
	}
}
