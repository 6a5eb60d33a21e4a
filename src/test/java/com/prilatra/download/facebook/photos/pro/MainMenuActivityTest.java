/*
 * Finds the launcher activity the way the system would, by resolving a MAIN/LAUNCHER intent
 * limited to this package, then builds that activity and checks it is the main menu. For each
 * button in turn it then clicks, takes the intent the click started and builds the matching screen
 * with setup(), so a screen that throws while creating, starting or resuming fails the test.
 */
package com.prilatra.download.facebook.photos.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way a launcher does and checks the main menu's four buttons. Running this
 * class alone is how the app is started here.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void launcherStartsMainMenuWhoseButtonsOpenTheirScreens() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		// The class name comes from the manifest's resolution, so the assertion below fails if the
		// launcher entry points at another activity.
		Class<? extends Activity> launched = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(launched, launcher).setup().get();
		assertEquals(MainMenuActivity.class, menu.getClass());

		int[] buttons = { R.id.buttonMainList, R.id.buttonMainAddNew, R.id.buttonMainFriends,
				R.id.buttonMainSettings };
		Class<?>[] screens = { IconsActivity.class, AddIconActivity.class,
				WishContactActivity.class, UISettingsActivity.class };
		// buttons and screens are paired by index; getNextStartedActivity consumes each intent, so
		// every click's intent is read fresh.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
		}
	}
}
