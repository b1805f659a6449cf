/*
 * Creates the single holder lazily under a class lock; initDB wraps a new DatabaseHandler in
 * ContactInteraction and stores the result in the static field that other code reads.
 */
package com.pelvonex.howzit.databasehandler;

import android.content.Context;

import com.pelvonex.howzit.contact.ContactInteraction;

/**
 * Holds the one contact-table helper; the application opens it at start.
 */
public class DBHelperSingleton {

    private static DBHelperSingleton instance;
    /**
     * Null until initDB runs; each later call replaces it with a new helper.
     */
    public static ContactInteraction mDBDbHelper;

    public static synchronized DBHelperSingleton getInstance() {
        if (instance == null) {
            instance = new DBHelperSingleton();
        }
        return instance;
    }

    public void initDB(Context context) {
        mDBDbHelper = new ContactInteraction(new DatabaseHandler(context));
    }
}
