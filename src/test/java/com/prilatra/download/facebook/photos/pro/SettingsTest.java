/*
 * Checks the settings hub and the font and theme screens. A tapped row gets the tick image, and
 * the choice is saved only on back. It is ticked again when the screen reopens, and it is applied
 * to the add-photo screen. Ticks are read as the drawable resource each row image's background was
 * made from. resetManagers gives each test an empty user_setting table, so loadSetting returns
 * null until something is saved.
 */
package com.prilatra.download.facebook.photos.pro;

import static com.prilatra.download.facebook.photos.pro.TestSupport.backgroundOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.modal.UserSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Eight font rows; index i holds the tick image of row font(i+1).
	 */
	private static final int[] FONT_IMGS = { R.id.font1_img, R.id.font2_img, R.id.font3_img,
			R.id.font4_img, R.id.font5_img, R.id.font6_img, R.id.font7_img, R.id.font8_img };
	/**
	 * Nine colour rows with the default first, so color1 is index 1 and color7 is index 7.
	 */
	private static final int[] COLOR_IMGS = { R.id.colorDefault_img, R.id.color1_img,
			R.id.color2_img, R.id.color3_img, R.id.color4_img, R.id.color5_img, R.id.color6_img,
			R.id.color7_img, R.id.color8_img };

	@Before
	public void freshDatabase() throws Exception {
		TestSupport.resetManagers();
	}

	private UserSetting saved() {
		return ManagersFactory.getUserSettingManager().loadSetting(RuntimeEnvironment.getApplication());
	}

	/** Checks that only the row at index ticked (-1 for none) shows the tick. */
	private void assertTicked(Activity activity, int[] imgs, int ticked) {
		// Every row is checked, so a second tick anywhere fails the test just as a missing one
		// does.
		for (int i = 0; i < imgs.length; i++) {
			assertEquals("row " + i, i == ticked ? R.drawable.tick_img : R.drawable.blank_icon,
					backgroundOf(activity, imgs[i]));
		}
	}

	/**
	 * Opens the screen, taps one row and presses back, which is when the choice is saved.
	 */
	private Activity pick(Class<? extends Activity> screen, int rowId) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		activity.findViewById(rowId).performClick();
		activity.onBackPressed();
		return activity;
	}

	@Test
	public void hubRowsOpenFontAndThemeScreens() {
		Activity hub = Robolectric.buildActivity(UISettingsActivity.class).setup().get();
		// The row with id ads_calculation_row is expected to open font selection, and
		// ads_juristic_row theme selection.
		hub.findViewById(R.id.ads_calculation_row).performClick();
		assertEquals(FontSelectionActivity.class.getName(),
				shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.ads_juristic_row).performClick();
		assertEquals(ThemeColorSelectionActivity.class.getName(),
				shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fontSizeIsTickedSavedOnBackAndShownAgain() {
		Activity screen = Robolectric.buildActivity(FontSelectionActivity.class).setup().get();
		// No row is ticked before any setting exists.
		assertTicked(screen, FONT_IMGS, -1);
		screen.findViewById(R.id.font5_row).performClick();
		screen.findViewById(R.id.font3_row).performClick();
		// Tapping a second row moves the tick: only font3, at index 2, stays ticked, and nothing
		// is saved yet.
		assertTicked(screen, FONT_IMGS, 2);
		assertNull(saved());

		screen.onBackPressed();
		// Back saves font3 as size 17; with no colour chosen, the theme is stored as DEFAULT.
		assertEquals(17, saved().getFontSize());
		assertEquals("DEFAULT", saved().getThemeColor());

		Activity again = Robolectric.buildActivity(FontSelectionActivity.class).setup().get();
		// A fresh screen reads the saved setting back and ticks the same row.
		assertTicked(again, FONT_IMGS, 2);
	}

	@Test
	public void themeColourIsTickedSavedOnBackAndShownAgain() {
		Activity screen = Robolectric.buildActivity(ThemeColorSelectionActivity.class).setup().get();
		assertTicked(screen, COLOR_IMGS, -1);
		screen.findViewById(R.id.color1_row).performClick();
		screen.findViewById(R.id.color7_row).performClick();
		// color7 replaces color1 as the only tick.
		assertTicked(screen, COLOR_IMGS, 7);

		screen.onBackPressed();
		// Saved as LIME; with no font chosen, the size is stored as 22.
		assertEquals("LIME", saved().getThemeColor());
		assertEquals(22, saved().getFontSize());

		Activity again = Robolectric.buildActivity(ThemeColorSelectionActivity.class).setup().get();
		assertTicked(again, COLOR_IMGS, 7);
	}

	@Test
	public void laterChoiceUpdatesTheOneSettingRowAndKeepsTheOther() {
		pick(ThemeColorSelectionActivity.class, R.id.color8_row);
		pick(FontSelectionActivity.class, R.id.font1_row);
		pick(ThemeColorSelectionActivity.class, R.id.color2_row);
		// Colour, then font, then colour again: the later colour replaces the first while the font
		// choice of 15 is kept.
		assertEquals("PINK", saved().getThemeColor());
		assertEquals(15, saved().getFontSize());
		// a setting built afresh, with no id, also updates the stored row
		assertTrue(ManagersFactory.getUserSettingManager().saveUserSetting(
				RuntimeEnvironment.getApplication(), new UserSetting(30, "RED")));
		assertEquals(30, saved().getFontSize());
		try (Cursor rows = ManagersFactory.getDatabaseManager(RuntimeEnvironment.getApplication())
				.getAllRecords("user_setting")) {
			// However many saves ran, the table holds one row.
			assertEquals(1, rows.getCount());
		}
	}

	@Test
	public void savedLookColoursAndSizesAddPhotoScreen() {
		// font6 and color4 are expected to come out as 20sp text and the cyan colour.
		pick(FontSelectionActivity.class, R.id.font6_row);
		pick(ThemeColorSelectionActivity.class, R.id.color4_row);

		Activity addPhoto = Robolectric.buildActivity(AddIconActivity.class).setup().get();
		ViewGroup content = (ViewGroup) addPhoto.findViewById(android.R.id.content);
		int cyan = addPhoto.getResources().getColor(R.color.cyan);
		// Both the window content and the form are expected to carry the theme colour as a plain
		// ColorDrawable background.
		assertEquals(cyan, ((ColorDrawable) content.getBackground()).getColor());
		assertEquals(cyan, ((ColorDrawable) addPhoto.findViewById(R.id.linearLayoutAddNewIcon)
				.getBackground()).getColor());
		// Text size is compared in pixels, so 20sp is converted with the test display's metrics
		// and allowed 0.01 for rounding.
		float px20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				addPhoto.getResources().getDisplayMetrics());
		assertEquals(px20, ((Button) addPhoto.findViewById(R.id.buttonAddWebIcon)).getTextSize(), 0.01);
		assertEquals(px20, ((TextView) addPhoto.findViewById(R.id.editTextNewIconName)).getTextSize(), 0.01);
	}
}
