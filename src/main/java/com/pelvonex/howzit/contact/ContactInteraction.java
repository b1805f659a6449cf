/*
 * Reads and writes the contactTable used by the contact screen through an SQLite helper.
 * insertContact maps each model field to a column, storing the phone number in the "contact"
 * column. getAllContactFromLocalDb maps the rows back into models sorted by other user name.
 * deleteAllDataFromTable empties the table before a fresh sync.
 */
package com.pelvonex.howzit.contact;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.databasehandler.DatabaseHandler;

import java.util.ArrayList;

public class ContactInteraction {

    private SQLiteDatabase dbWritable, dbReadable;

    /**
     * Both handles are opened once here and reused by every method.
     */
    public ContactInteraction(DatabaseHandler databaseHandler) {
        dbReadable = databaseHandler.getReadableDatabase();
        dbWritable = databaseHandler.getWritableDatabase();
    }

    public void deleteAllDataFromTable() {
        dbWritable.execSQL("delete from contactTable");
    }

    //=========== CONTACT TABLE ================
    public boolean insertContact(ContactArrayList contactArrayList) {
        // SQLite's insert returns -1 on failure, which is turned into false.
        long result = dbWritable.insert("contactTable", null, getContentValues(contactArrayList));

        return result != -1;
    }

    private ContentValues getContentValues(ContactArrayList contactArrayList) {
        ContentValues cValues = new ContentValues();
        cValues.put("id", contactArrayList.getId());
        cValues.put("self_id", contactArrayList.getSelfId());
        cValues.put("other_user_id", contactArrayList.getOtherUserId());
        cValues.put("other_user_name", contactArrayList.getOtherUserName());
        cValues.put("avatar", contactArrayList.getAvatar());
        // The phone number is stored under the column name "contact"; reading it back uses the
        // same name.
        cValues.put("contact", contactArrayList.getPhone());
        return cValues;
    }

    public ArrayList<ContactArrayList> getAllContactFromLocalDb() {
        ArrayList<ContactArrayList> contactArrayLists = new ArrayList<>();
        // Sorting by other_user_name ascending gives the order the screen shows.
        String query = "SELECT * FROM " + "contactTable" + " ORDER BY " + "other_user_name" + " ASC";
        Cursor cursor = dbReadable.rawQuery(query, null);
        // An empty table returns null rather than an empty list, so callers must check for null
        // before using the size.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    ContactArrayList infoModel = new ContactArrayList();

                    infoModel.setId(cursor.getString(cursor.getColumnIndex("id")));
                    infoModel.setSelfId(cursor.getString(cursor.getColumnIndex("self_id")));
                    infoModel.setOtherUserId(cursor.getString(cursor.getColumnIndex("other_user_id")));
                    infoModel.setOtherUserName(cursor.getString(cursor.getColumnIndex("other_user_name")));
                    infoModel.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                    infoModel.setPhone(cursor.getString(cursor.getColumnIndex("contact")));

                    contactArrayLists.add(infoModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
            return null;
        }

        return contactArrayLists;
    }

}
