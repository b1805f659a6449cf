/*
 * Acts as the contacts provider under ContactsContract.AUTHORITY, answering from a static list
 * that install fills. A query on the Contacts content Uri returns every entry with its id, its
 * name and HAS_PHONE_NUMBER "1"; any other Uri gets Phone rows of id and number. Phone rows are
 * narrowed to the id in the first selection argument when arguments are given. Inserts, deletes
 * and updates change nothing. install must run before the app reads contacts, and the list stays
 * until the next install clears it.
 */
package com.pelvonex.howzit.testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's address book (the contacts provider) with the given name / number pairs, as the app
 * reads it: Contacts rows, and Phone rows selected by CONTACT_ID.
 */
public class DeviceContacts extends ContentProvider {

    /**
     * Each entry is {id, name, number}, with ids counting up from "1".
     */
    private static final List<String[]> CONTACTS = new ArrayList<>();

    public static void install(String... nameNumberPairs) {
        CONTACTS.clear();
        // Reads the arguments as pairs: i = 0 gives id "1" and i = 2 gives id "2". An odd count
        // throws on the last, unpaired name.
        for (int i = 0; i < nameNumberPairs.length; i += 2) {
            CONTACTS.add(new String[]{String.valueOf(i / 2 + 1), nameNumberPairs[i], nameNumberPairs[i + 1]});
        }
        // Registers a provider instance for the contacts authority so that queries through the
        // content resolver reach this class.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The Uri must equal the Contacts content Uri exactly; any other Uri falls through to
        // Phone rows.
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (String[] contact : CONTACTS) {
                cursor.addRow(new Object[]{contact[0], contact[1], "1"});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER});
        for (String[] contact : CONTACTS) {
            // The selection string is ignored; only selectionArgs[0] is compared with the id, and
            // null arguments return every number.
            if (selectionArgs == null || contact[0].equals(selectionArgs[0])) {
                cursor.addRow(new Object[]{contact[0], contact[2]});
            }
        }
        return cursor;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
