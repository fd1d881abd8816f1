package com.velvoto.bree.service;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.MobileContactBean;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.tools.pinyin.PinyinComparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UploadContactServiceTest {
    /** The phone's contacts provider, as far as the service reads it: one row per number. */
    public static class PhoneContacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so each provider that setUp
            // registers starts with an empty table.
            db = SQLiteDatabase.create(null);
            // Only the four columns addNumber writes exist, so a projection naming any other
            // column fails in SQLite. Every URI maps to this one table.
            db.execSQL("CREATE TABLE data (raw_contact_id INTEGER, contact_id TEXT, display_name TEXT, data1 TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, so Phone.CONTENT_URI and any other URI under the authority read
            // the same rows. No grouping or having clause is passed on.
            return db.query("data", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("data", null, values);
            // Returns the URI it was given rather than a row URI; nothing here reads the result.
            return uri;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Returns the number of rows changed, which is what the rename step in the first test
            // goes through.
            return db.update("data", values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Registering under ContactsContract.AUTHORITY makes resolver calls on Phone.CONTENT_URI
        // reach the in-memory table.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * Rows that share rawId form one contact. contact_id stores the same id as text.
     */
    private static void addNumber(long rawId, String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Phone.RAW_CONTACT_ID, rawId);
        values.put(Phone.CONTACT_ID, String.valueOf(rawId));
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    private static void upload() {
        // startUpload only records a service start; nothing runs until the intent is taken and
        // handled below.
        UploadContactService.startUpload();
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // handleIntent runs the service's work on this thread, so the upload has finished when
        // this returns.
        Robolectric.buildIntentService(UploadContactService.class, intent).create().handleIntent();
    }

    @Test
    public void uploadsOnlyContactsAddedSinceTheLastUpload() throws Exception {
        // The signed-in user's uuid keys that user's address book on the server double.
        String uuid = TestSupport.signIn("阿梅").getUser().getUuid();
        addNumber(1, "王芳", "13911110001");
        addNumber(1, "王芳", "13911110002");
        addNumber(2, "Li Lei", "13911110003");
        upload();
        Map<String, String> book = TestSupport.server().contactsOf(uuid);
        // Three entries from two raw contacts, since the book is keyed by number: raw contact 1
        // contributes two numbers, both under its name.
        assertEquals(3, book.size());
        assertEquals("王芳", book.get("13911110002"));
        // Ids 1 and 2 were sent, so the stored mark is 2.
        assertEquals(2L, Preferences.getInstance().prefs.getLong("last_raw_contact_Id", 0));

        // a renamed old contact is not sent again; the new one is
        ContentValues rename = new ContentValues();
        rename.put(Phone.DISPLAY_NAME, "李雷");
        // Renames only raw contact 2, whose id is not above the stored mark of 2.
        RuntimeEnvironment.getApplication().getContentResolver().update(Phone.CONTENT_URI, rename, Phone.RAW_CONTACT_ID + " = 2", null);
        addNumber(3, "韩梅梅", "13911110004");
        upload();
        book = TestSupport.server().contactsOf(uuid);
        assertEquals(4, book.size());
        // The old name remains, which shows the row with id 2 was not sent again.
        assertEquals("Li Lei", book.get("13911110003"));
        assertEquals("韩梅梅", book.get("13911110004"));
        // Raw contact 3 was sent, so the mark moves to 3.
        assertEquals(3L, Preferences.getInstance().prefs.getLong("last_raw_contact_Id", 0));
    }

    @Test
    public void contactsUnderTheSameOrNoLetterSortAsEqual() {
        PinyinComparator comparator = new PinyinComparator();
        // Covers both the "#" letter and an empty letter, each compared against itself.
        for (String letter : new String[]{"#", ""}) {
            MobileContactBean one = new MobileContactBean();
            MobileContactBean other = new MobileContactBean();
            one.setSortLetter(letter);
            other.setSortLetter(letter);
            assertEquals(0, comparator.compare(one, other));
        }
    }
}
