/*
 * Tests the share-with-friends screen against a fake contacts provider. It covers loading contacts
 * in the background, filtering by search text, selecting rows, and sending each selected contact
 * an SMS and an email chooser, with dialog messages for the missing-data cases. Each test
 * registers a new provider and clears the last recorded SMS. Most then open the screen on three
 * contacts: Anna with mobile and email, Bob with a home phone only, Joanna with an email only.
 * Sending is observed through the shadow SmsManager, the alert dialog text and the intents the
 * screen starts.
 */
package com.prilatra.download.facebook.photos.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilatra.download.facebook.photos.pro.manager.DeviceContactsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class WishContactActivityTest {

	/**
	 * The device's contacts for a test: Robolectric has no contacts database. Phone and email
	 * rows are filtered by the contact id that the app passes as the selection's argument; the
	 * phone query of the contact with id failingPhones gives no cursor.
	 */
	public static class TestContactsProvider extends ContentProvider {
		/**
		 * Rows are in the column order of the cursors built in query: contacts as id, name and
		 * has-phone; phones as contact id, number and type; emails as contact id and address.
		 */
		final List<Object[]> contacts = new ArrayList<Object[]>();
		final List<Object[]> phones = new ArrayList<Object[]>();
		final List<Object[]> emails = new ArrayList<Object[]>();
		/**
		 * Compared with the selection argument, which is a string, so it is set as the id's text,
		 * for example "1".
		 */
		String failingPhones;

		void add(int id, String name, String phone, int phoneType, String email) {
			// HAS_PHONE_NUMBER is 1 only when a phone is given, and a contact without one gets no
			// phone row.
			contacts.add(new Object[] { id, name, phone == null ? 0 : 1 });
			if (phone != null) {
				phones.add(new Object[] { id, phone, phoneType });
			}
			if (email != null) {
				emails.add(new Object[] { id, email });
			}
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			boolean phone = uri.equals(Phone.CONTENT_URI);
			// The contacts URI returns every contact whatever the selection; a phone query for the
			// failingPhones id returns null instead of a cursor.
			if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
				MatrixCursor rows = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
				contacts.forEach(rows::addRow);
				return rows;
			} else if (phone && args[0].equals(failingPhones)) {
				return null;
			}
			// Any other URI falls through to an empty cursor with the email columns. Because
			// args[0] is read only for phone and email queries, a URI queried with no arguments,
			// such as the picker URI in PhotosTest, is safe here.
			MatrixCursor rows = phone
					? new MatrixCursor(new String[] { Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE })
					: new MatrixCursor(new String[] { Email.CONTACT_ID, Email.DATA });
			if (phone || uri.equals(Email.CONTENT_URI)) {
				for (Object[] row : phone ? phones : emails) {
					// The id is compared as text with the first selection argument, so the app
					// must pass the contact id there.
					if (String.valueOf(row[0]).equals(args[0])) {
						rows.addRow(row);
					}
				}
			}
			return rows;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private TestContactsProvider provider;
	private WishContactActivity screen;
	private ListView list;

	@Before
	public void setUp() {
		// Registered under the contacts authority so the app's ContactsContract queries reach it.
		provider = Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
		// The shadow SmsManager keeps the last message across tests; clearing it lets lastSms() be
		// null until this test sends.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	/** Opens the screen on three contacts and waits for them to load behind the progress dialog. */
	private void openWithContacts() throws Exception {
		provider.add(1, "Anna", "555-1234", Phone.TYPE_MOBILE, "anna@example.org");
		provider.add(2, "Bob", "0201-999", Phone.TYPE_HOME, null);
		provider.add(3, "Joanna", null, 0, "jo@example.org");
		screen = Robolectric.buildActivity(WishContactActivity.class).setup().get();
		list = screen.getListView();
		// Loading runs in the background; waiting for three rows in the adapter avoids reading a
		// half-filled list.
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 3);
	}

	private List<String> shown() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row view afresh and reads its title, which shows the contact's name.
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.ifi_title))
					.getText().toString());
		}
		return names;
	}

	private void tapRow(int position) {
		// Clicking a built row view toggles that contact's selection.
		list.getAdapter().getView(position, null, list).performClick();
	}

	private String share() {
		screen.findViewById(R.id.share_button_contacts).performClick();
		// Each share shows an alert, and its message is the result the tests check.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static ShadowSmsManager.TextSmsParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void noContactsLoadedSaysSo() throws Exception {
		// No contacts were added, so loading finds none and a dialog is expected.
		Robolectric.buildActivity(WishContactActivity.class).setup();
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("No Contact found!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void selectedContactGetsTheInvitationBySmsAndEmail() throws Exception {
		openWithContacts();
		assertEquals(List.of("Anna", "Bob", "Joanna"), shown());
		// Sharing with nobody selected only shows a prompt and sends nothing.
		assertEquals("Please select contact to Share!", share());
		assertNull(lastSms());

		tapRow(0);
		assertEquals("SMS sent", share());
		// 555-1234 is expected to reach SmsManager as 5551234, with the dash removed, and the text
		// to open with the contact's name.
		assertEquals("5551234", lastSms().getDestinationAddress());
		assertTrue(lastSms().getText().startsWith("Hi Anna,"));
		// A receiver for SMS_SENT is expected to be registered to hear the send result.
		assertTrue(shadowOf(screen.getApplication()).getRegisteredReceivers().stream().anyMatch(
				w -> w.intentFilter.hasAction("SMS_SENT") && w.broadcastReceiver != null));

		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The email intent is wrapped in a chooser, and its recipient carries a trailing semicolon
		// after the address.
		assertEquals("anna@example.org;", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void searchFiltersFromTheSecondLetterAndWideningStartsFromAll() throws Exception {
		openWithContacts();
		EditText search = (EditText) screen.findViewById(R.id.editTextSearchContact);
		search.setText("j");
		// One letter does not filter yet. From two letters on, names containing the text match in
		// any case, and each new text filters the full list, so AN after jo brings Anna back.
		// Clearing the text shows everyone again.
		assertEquals(3, shown().size());
		search.append("o");
		assertEquals(List.of("Joanna"), shown());
		search.setText("AN");
		assertEquals(List.of("Anna", "Joanna"), shown());
		search.setText("");
		assertEquals(3, shown().size());
	}

	@Test
	public void contactWithoutNumberOrEmailGetsWhatItHas() throws Exception {
		openWithContacts();
		tapRow(1);
		tapRow(2);
		// Bob has only a phone and Joanna only an email: Bob gets the SMS, Joanna the one chooser,
		// and the last dialog reports the missing mobile number.
		assertEquals("Cannot share, Mobile no is missing!", share());
		assertEquals("0201999", lastSms().getDestinationAddress());
		Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("jo@example.org;", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Tapping Joanna again unselects her, leaving Bob, whose missing email is then reported.
		tapRow(2);
		assertEquals("Cannot share, Email is missing!", share());
	}

	@Test
	public void selectAllSelectsOnlyTheContactsShown() throws Exception {
		openWithContacts();
		((EditText) screen.findViewById(R.id.editTextSearchContact)).setText("bo");
		// With the search on bo only Bob is shown, and select all ticks only him.
		screen.findViewById(R.id.checkBoxSelectAll).performClick();
		assertEquals("Cannot share, Email is missing!", share());
		assertEquals("0201999", lastSms().getDestinationAddress());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void checkedContactStaysCheckedAndIsSelectedOnce() throws Exception {
		openWithContacts();
		CheckBox box = (CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.ifi_cb);
		box.performClick();
		// A freshly built row view shows the tick, so the state is kept in the contact, not in the
		// view.
		assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.ifi_cb)).isChecked());

		screen.findViewById(R.id.checkBoxSelectAll).performClick();
		share();
		// Select all after Anna was already checked gives exactly two choosers, for Anna and
		// Joanna, so Anna is not selected twice; Bob has no email.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void contactWhoseDetailsFailDoesNotStopTheOthers() throws Exception {
		// Anna's phone query returns a null cursor.
		provider.failingPhones = "1";
		openWithContacts();
		tapRow(0);
		tapRow(1);
		share();
		// Bob still gets the SMS, and all three contacts still load their details.
		assertEquals("0201999", lastSms().getDestinationAddress());
		assertEquals(3, DeviceContactsManager.getInstance().getContactDetailList(screen).size());
	}
}
