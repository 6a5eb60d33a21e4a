/*
 * Shows the device's contacts as a checkable, searchable list and offers each ticked contact an
 * invitation by SMS and by an email share chooser. A background task loads the contacts once;
 * mContactListOriginal keeps the full list while mContactList holds whatever is shown, which the
 * search box replaces with filtered lists. Selection is kept twice, as each Contact's checked flag
 * and as membership in mSelectedList, and row clicks, checkbox clicks and the select-all box
 * update both together. Sending walks mSelectedList and shows one status string in an alert
 * dialog.
 */
package com.prilatra.download.facebook.photos.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.prilatra.download.facebook.photos.pro.manager.DeviceContactsManager;
import com.prilatra.download.facebook.photos.pro.modal.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the TextWatcher of the search box, so onTextChanged drives filtering.
 */
public class WishContactActivity extends ListActivity implements TextWatcher{

	/**
	 * Contacts currently bound to the list; the adapter's getView indexes rows into this field, so
	 * it must match the adapter's own list.
	 */
	private List<Contact> mContactList = new ArrayList<Contact>();
	/**
	 * Ticked contacts; contains and remove use Contact.equals, and entries are the same objects
	 * held by the contact lists.
	 */
	private List<Contact> mSelectedList  = new ArrayList<Contact>();
	/**
	 * Full unfiltered list, restored when the search text is shorter than two characters.
	 */
	private List<Contact> mContactListOriginal = new ArrayList<Contact>(); 
	ProgressDialog dialog;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wish_contact);
		
		TextView textView =(TextView) findViewById(R.id.editTextSearchContact);
		// onTextChanged ignores input while getListAdapter() is null, so typing before setupGUI
		// sets an adapter changes nothing.
		textView.addTextChangedListener(this);
		setupGUI();
	}
	
	
	public void setupGUI()
	{
		// The task runs asynchronously, so the adapter set on the next line first shows the
		// current mContactList; onPostExecute later swaps in the loaded list.
		new LongTimeConsumingOperation().execute();
		setListAdapter(new ContactsWishAdapter(this, mContactList));
		
		final CheckBox checkBoxAll = (CheckBox) findViewById(R.id.checkBoxSelectAll);
		// Applies the box's new checked state to every contact currently displayed.
		checkBoxAll.setOnClickListener( new OnClickListener() {
		    public void onClick(View v) {
	        if( ((CheckBox)v).isChecked())
		    	selectAllCheckBoxes(true);
		    else
		    	selectAllCheckBoxes(false);
			   
		    }   
		});
		
		
		Button buttonSendAll =(Button) findViewById(R.id.share_button_contacts);
		
		buttonSendAll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendAllSelected();
			}
		});
		
	}
	
	BroadcastReceiver sent, delivered;
	StringBuffer buf;
	
	private void finishActivity(){
		finish();
	}

	/**
	 * Passes the selection to DeviceContactsManager, then per contact sends an SMS to its first
	 * non-empty number and opens an email chooser if it has an email. success keeps only the last
	 * contact's outcome: with two contacts where the first lacks a number and the second has both,
	 * the second sets "SMS sent" and that is what the alert shows.
	 */
	private void sendAllSelected() 
	{
		String success ="";
		if(mSelectedList!=null && mSelectedList.size()>0)
		{
			int size = mSelectedList.size();
			Toast.makeText(getApplicationContext(), "Sharing Download Facebook Photos App", Toast.LENGTH_SHORT).show();
			DeviceContactsManager.getInstance().setContactDetails(mSelectedList);
			for (int i = 0; i < size; i++) {
				Contact contact = mSelectedList.get(i);
				if(contact!=null)
				{
					String name = contact.getContactCompleteName();
					
					String no = getNoFromContact(contact);
					
					if(no!=null && no.length()>0)
						success = sendSMS(name, no, getDefaultText(name));
					else
						success ="Cannot share, Mobile no is missing!";
					
					String email = contact.getContactEmail();
					if(email!=null && email.length()>0)
						sendEmail(name, email, getDefaultText(name));
					else
						success ="Cannot share, Email is missing!";
				}
			}
		}
		else
		{
			success ="Please select contact to Share!";
		}
		
		if(success!=null)
		{
			showPromptMessage(success);
		}
	}
	
	private String getDefaultText(String name)
	{
		return "Hi " +name+", This very good Facebook App and suggesting you. https://play.google.com/store/apps/details?id=com.prilatra.download.facebook.photos";	
	}
	
	/**
	 * Checks mobile, office, other, then home and returns the first non-empty one; for mobile "",
	 * office null, other "123" it returns "123". If all are empty it returns the mobile value as
	 * read, which the callers reject by their null/length check.
	 */
	private String getNoFromContact(Contact contact)
	{
		String no = contact.getContactMobileNo();
		if(contact.getContactMobileNo()!=null && !contact.getContactMobileNo().isEmpty())
			no = contact.getContactMobileNo();
		else if(contact.getContactOfficeNo()!=null && !contact.getContactOfficeNo().isEmpty())
			no = contact.getContactOfficeNo();
		else if(contact.getContactNoOther()!=null && !contact.getContactNoOther().isEmpty())
			no = contact.getContactNoOther();
		else if(contact.getContactHomeNo()!=null && !contact.getContactHomeNo().isEmpty())
			no = contact.getContactHomeNo();
		
		return no;
	}
	

	private void callContact(String no)
	{
		try{
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + no));
			startActivity(callIntent);

		} catch (Exception e) {
			e.printStackTrace();			
		}
	}

	/**
	 * Walks only mContactList, so while a search is active just the matching contacts are ticked
	 * or cleared. The contains check keeps mSelectedList free of duplicates; notifyDataSetChanged
	 * redraws rows so each checkbox picks up its contact's flag.
	 */
	private void selectAllCheckBoxes(boolean flag) {
		if(mContactList!=null && mContactList.size()>0)
		{
			for (int i = 0; i < mContactList.size(); i++) {
				Contact contact = mContactList.get(i);
				if(contact!=null)
				{
					contact.setChecked(flag);
					if(flag)
					{
						if(!mSelectedList.contains(contact))
							mSelectedList.add(contact);
					}
					else
						mSelectedList.remove(contact);
				}
			}
			((BaseAdapter) getListAdapter()).notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Called from doInBackground off the UI thread; it fetches only when the list is empty, so a
	 * second call reuses the loaded list, and both fields end up referring to the same list
	 * object.
	 */
	public List<Contact> loadContacts() {
		if(mContactList==null || mContactList.size()<=0)
			mContactList = DeviceContactsManager.getInstance().getContactsNameList(getApplicationContext());

		mContactListOriginal = mContactList;
		return mContactList;
	}

	public void onClick(View v) {
		switch(v.getId())
		{

		}
	}

	/**
	 * Reads name, number and email from views in the clicked view's parent row; getView fills the
	 * number and email views even though it hides them. Each channel reports its own result in a
	 * separate alert.
	 */
	private void sendWish(View v){
		String name ="";
		if(v!=null)
		{
			TextView textViewName = (TextView) ((View)v.getParent()).findViewById(R.id.ifi_title);
			if(textViewName!=null)
			{
				name = textViewName.getText().toString();
			}

			TextView textView = (TextView) ((View)v.getParent()).findViewById(R.id.ifi_no_id);
			if(textView!=null)
			{
				String no = textView.getText().toString();
				if(no!=null && no.length()>0)
				{
					String suc = sendSMS(name, no, getDefaultText(name));
					showPromptMessage(suc);
				}
				else{
					showPromptMessage("Cannot send by SMS, Cell no is missing!");
				}
			}



			TextView textViewEmail = (TextView) ((View)v.getParent()).findViewById(R.id.ifi_email_id);
			if(textViewEmail!=null)
			{
				String email = textViewEmail.getText().toString();
				if(email!=null && email.length()>0)
				{
					sendEmail(name, email, getDefaultText(name));
				}
				else{
					showPromptMessage("Cannot send by Email, Email is missing!");
				}
			}
		}
	}

	/**
	 * Html.fromHtml turns the HTML body into styled text; the chooser lets the user pick an app,
	 * so sending happens there, not here.
	 */
	private void sendEmail(String name, String to, String message)
	{
		try{
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/html");
			i.putExtra(Intent.EXTRA_EMAIL  , new String[]{to});
			i.putExtra(Intent.EXTRA_SUBJECT, "Shar with Friends");
			String s = "Dear " + name + ",<br /><p>"+ message+"</p>";
			i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(s));
			startActivity(Intent.createChooser(i, "Share"));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();        
	}

	/**
	 * Shared between sendSMS and its broadcast receivers, which overwrite it when results arrive.
	 */
	String strMessage="";
	/**
	 * The return value is set to "SMS sent" as soon as SmsManager accepts the message, and to
	 * "SMS not sent" when sending throws. The sent and delivered broadcasts overwrite strMessage
	 * later and on their own schedule, so the returned text never reflects them.
	 */
	private String sendSMS(String name, String phoneNumber, String message) {

		try	{
			String SENT = "SMS_SENT";
			String DELIVERED = "SMS_DELIVERED";

			// Both PendingIntents use request code 0 but different actions, so they stay distinct;
			// repeated calls with the same action get the same PendingIntent back.
			PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
					new Intent(SENT), 0);

			PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
					new Intent(DELIVERED), 0);

			// ---when the SMS has been sent---
			sent = new BroadcastReceiver(){
				@Override
				public void onReceive(Context arg0, Intent arg1) {
					switch (getResultCode())
					{
					case Activity.RESULT_OK:
						strMessage ="SMS sent";
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						strMessage ="Generic failure";
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						strMessage ="No service";
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						strMessage ="Null PDU";
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						strMessage ="Radio off";
						break;
					}
				}
			}; 
			// A new pair of receivers is registered on every call; each one sets strMessage from
			// the result code the system reports.
			registerReceiver(sent, new IntentFilter(SENT));

			// ---when the SMS has been delivered---
			delivered = new BroadcastReceiver(){
				@Override
				public void onReceive(Context arg0, Intent arg1) {
					switch (getResultCode())
					{
					case Activity.RESULT_OK:
						strMessage ="SMS delivered";
						break;
					case Activity.RESULT_CANCELED:
						strMessage ="SMS not delivered";
						break;                        
					}
				}
			}; 
			registerReceiver(delivered, new IntentFilter(DELIVERED));        

			SmsManager sms = SmsManager.getDefault();
			// A null service center means the default SMSC; sentPI fires once the radio has tried
			// to send, deliveredPI when a delivery report comes back.
			sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
			strMessage ="SMS sent";
		}catch(Exception e){
			e.printStackTrace();
			strMessage ="SMS not sent";
		}
		return strMessage;
	}

	AlertDialog alert = null;

	@Override
	public void afterTextChanged(Editable tv) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

		if (getListAdapter() != null)
		{
			// Filtering starts at two characters. When characters were removed (before > 0) it
			// filters from the full list, because results cannot widen from the current subset;
			// when only characters were added it narrows the current list. Typing "an" then "ann"
			// narrows twice, and deleting back to "a" restores the full list.
			if(s.length()>1)
			{
				if(before>0){
					mContactList = getFilteredListOfContacts(s.toString(), mContactListOriginal); 
				}else{
					mContactList = getFilteredListOfContacts(s.toString(), mContactList); 
				}

			}else{
				mContactList = mContactListOriginal; 
			}
			// A new adapter is needed because getCount reads the list captured at construction,
			// not the field.
			setListAdapter(new ContactsWishAdapter(this, mContactList));
			((BaseAdapter) getListAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Matches the lowercased text anywhere in the lowercased full name, not only at its start.
	 * Null items are skipped; an exception, such as a null name, is caught and the matches
	 * gathered so far are returned.
	 */
	private List<Contact> getFilteredListOfContacts(String prefix, List<Contact> contactNames) 
	{
		List<Contact> filteredItems = new ArrayList<Contact>();

		try
		{
			String prefixString = prefix.toLowerCase();
			if(contactNames!=null)
			{
				final int count = contactNames.size();
				for (int i=0; i<count; i++) 
				{
					final Contact item = contactNames.get(i);
					if (item!=null && item.getContactCompleteName().toLowerCase().contains(prefixString)) 
					{
						filteredItems.add(item);
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return filteredItems;
	}

	/**
	 * The alert field holds the most recently created dialog, and the OK button dismisses whatever
	 * dialog that field holds when it is clicked.
	 */
	private void showPromptMessage(String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("Alert!");
		builder.setMessage(msg);
		builder.setPositiveButton("OK!", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				alert.dismiss();
			}
		});
		alert = builder.create();
		alert.show();
	}


	/**
	 * getCount uses its own list while getView reads the activity's mContactList, so every caller
	 * constructs it with mContactList to keep row positions and data in step.
	 */
	class ContactsWishAdapter extends BaseAdapter
	{
		private Context context;    
		List<Contact> list;
		public ContactsWishAdapter(Context c, List<Contact> _list)
		{
			context = c;
			list = _list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the Contact.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		Contact contact;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A fresh row is inflated on every call without reusing convertView, so each row
			// carries its own listeners.
			View rowView = inflater.inflate(R.layout.wish_contact_list_item, parent, false);

			TextView mNameView = (TextView) rowView.findViewById(R.id.ifi_title);
			final CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.ifi_cb);

			TextView mNo = (TextView) rowView.findViewById(R.id.ifi_no_id);
			// Hidden but still filled below so sendWish can read the number and email from the
			// row.
			mNo.setVisibility(View.GONE);

			TextView mEmailId = (TextView) rowView.findViewById(R.id.ifi_email_id);
			mEmailId.setVisibility(View.GONE);

			contact = mContactList.get(position);
			// the adapter field is overwritten for every row, so keep this row's contact
			final Contact rowContact = contact;

			if(contact!=null)
			{
				mNameView.setText(contact.getContactCompleteName());
				mEmailId.setText(contact.getContactEmail());

				if(contact.getContactMobileNo()!=null && !contact.getContactMobileNo().isEmpty())
					mNo.setText(contact.getContactMobileNo());
				else if(contact.getContactOfficeNo()!=null && !contact.getContactOfficeNo().isEmpty())
					mNo.setText(contact.getContactOfficeNo());
				else if(contact.getContactNoOther()!=null && !contact.getContactNoOther().isEmpty())
					mNo.setText(contact.getContactNoOther());
				else if(contact.getContactHomeNo()!=null && !contact.getContactHomeNo().isEmpty())
					mNo.setText(contact.getContactHomeNo());

			}

			// Toggles the checkbox and fetches the contact from the row's tag, which is set
			// further down before the row is returned and so exists by the time of any click.
			rowView.setOnClickListener( new OnClickListener() {
				public void onClick(View v) { 			       
					CheckBox chb = (CheckBox) v.findViewById(R.id.ifi_cb);   
					if(!chb.isChecked())
					{
						chb.setChecked(true);
						Contact selectedContact = (Contact) v.getTag();
						if(selectedContact!=null){
							if(!mSelectedList.contains(selectedContact))
							{
								selectedContact.setChecked(true);
								mSelectedList.add(selectedContact);
							}
						}
					}
					else
					{
						chb.setChecked(false);
						Contact selectedContact = (Contact) v.getTag();
						if(selectedContact!=null){
							selectedContact.setChecked(false);
							mSelectedList.remove(selectedContact);
						}

					}
				}   
			});
			// Checking the box directly adds or removes the contact by using the reference
			// captured for this row, and stores the state on the contact as a row click does.
			checkBox.setOnClickListener( new OnClickListener() {
				public void onClick(View v) { 
					CheckBox cb = (CheckBox) v;
					rowContact.setChecked(cb.isChecked());
					if(cb.isChecked())
					{
						if(!mSelectedList.contains(rowContact))
							mSelectedList.add(rowContact);
					}
					else
					{
						mSelectedList.remove(rowContact);
					}
				}   
			});
			rowView.setTag(contact);
			// Restores the box from the contact's flag, so ticks survive scrolling and filtering
			// because the state lives on the Contact, not the view.
			checkBox.setChecked(contact.isChecked());
			return rowView;
		}

	}







	/**
	 * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground loads
	 * contacts off it, and onPostExecute dismisses the dialog and installs the list or reports
	 * that none were found.
	 */
	public class LongTimeConsumingOperation extends AsyncTask<String, Void, List<Contact>>
	{
		ProgressDialog dialog;

		@Override
		protected List<Contact> doInBackground(String... arg0)
		{
			return loadContacts();
		}

		@Override
		protected void onPostExecute(List<Contact> result) 
		{
			// Dismisses the task's own dialog created in onPreExecute, which always runs before
			// this method.
			dialog.dismiss();
			if(result!=null && result.size()>0 )
			{
				// Both fields are reset to the loaded list, so the search starts from the complete
				// set.
				mContactList = result;
				mContactListOriginal = result;
				setListAdapter(new ContactsWishAdapter(WishContactActivity.this, mContactList));
				
				((BaseAdapter) getListAdapter()).notifyDataSetChanged();
			} 
			else{
				showPromptMessage("No Contact found!");
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(WishContactActivity.this);
			dialog.setMessage("Fetching Contacts...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}


}
