/*
 * Serves the contacts authority from an in-memory SQLite database with a contacts table and a data
 * table. register installs a new instance through Robolectric, contact and data add rows and
 * return the provider for chaining, and query turns the URI path into a table or subquery and
 * appends the caller's projection, selection and sort order. Data rows copy lookup and display
 * name from their contact, so a contact must be added before its data. Writes through the resolver
 * are refused.
 */
package com.normevex.connect.mainfragments.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * The phone's contacts for the tests: the rows of ContactsContract's Contacts, Data, Data phones and the Contacts and
 * PhoneLookup filter URIs that the app queries, kept in an in-memory SQLite database (Robolectric has no contacts
 * provider).
 */
public class PhoneContactsProvider extends ContentProvider {
    /**
     * Subquery of the phone rows only, used for data URIs deeper than "data" and for phone
     * lookups.
     */
    private static final String PHONES = "(SELECT * FROM data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "')";

    private SQLiteDatabase db;

    public static PhoneContactsProvider register() {
        // Each call sets up a new provider with its own database, so rows added through it are the
        // ones the app reads.
        return Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path opens an in-memory database that lives as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER, lookup TEXT, display_name TEXT, photo_thumb_uri TEXT,"
                + " in_visible_group INTEGER, has_phone_number INTEGER)");
        db.execSQL("CREATE TABLE data (contact_id INTEGER, lookup TEXT, display_name TEXT, photo_uri TEXT,"
                + " photo_thumb_uri TEXT, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data7 TEXT,"
                + " data8 TEXT, data9 TEXT, data10 TEXT)");
        return true;
    }

    /** A contact in a visible group (lookup key "lookup<id>") with its mobile numbers. */
    public PhoneContactsProvider contact(long id, String name, String... mobiles) {
        return contact(id, name, true, mobiles);
    }

    public PhoneContactsProvider contact(long id, String name, boolean visible, String... mobiles) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("lookup", "lookup" + id);
        row.put("display_name", name);
        row.put("in_visible_group", visible ? 1 : 0);
        // has_phone_number is 1 when at least one number is given, so Carlo Verdi with none gets
        // 0.
        row.put("has_phone_number", mobiles.length > 0 ? 1 : 0);
        db.insert("contacts", null, row);
        // Each number becomes a phone data row with its type set to mobile in data2.
        for (String number : mobiles) data(id, Phone.CONTENT_ITEM_TYPE, "data1", number, "data2", String.valueOf(Phone.TYPE_MOBILE));
        return this;
    }

    /** One Data row of the contact: the mimetype, then column names and values. */
    public PhoneContactsProvider data(long id, String mimetype, String... columnsAndValues) {
        ContentValues row = new ContentValues();
        // The id is bound as a string because rawQuery takes string arguments.
        try (Cursor contact = db.rawQuery("SELECT lookup, display_name FROM contacts WHERE _id = ?", new String[] {"" + id})) {
            // With no contact of this id, moveToFirst finds no row and getString throws, which is
            // why contact comes before data.
            contact.moveToFirst();
            row.put("lookup", contact.getString(0));
            row.put("display_name", contact.getString(1));
        }
        row.put("contact_id", id);
        row.put("mimetype", mimetype);
        // Names and values are read in pairs, so an odd count throws on the last name.
        for (int i = 0; i < columnsAndValues.length; i += 2) row.put(columnsAndValues[i], columnsAndValues[i + 1]);
        db.insert("data", null, row);
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        List<String> args = new ArrayList<>();
        String from;
        // The first segment picks the source; a contacts filter URI such as contacts/filter/verd
        // has three segments and matches "%verd%" against the display name.
        switch (path.get(0)) {
            case "contacts":
                from = "contacts";
                if (path.size() > 2) {
                    from = "(SELECT * FROM contacts WHERE display_name LIKE ?)";
                    // The filter's argument goes first because its ? comes before any ? of the
                    // caller's selection in the SQL.
                    args.add("%" + path.get(2) + "%");
                }
                break;
            case "data":
                // A bare "data" path reads every data row; any longer path reads phones only.
                from = path.size() > 1 ? PHONES : "data";
                break;
            case "phone_lookup":
                from = "(SELECT contact_id, display_name, data1 AS number, data2 AS type, data3 AS label, photo_thumb_uri"
                        + " FROM " + PHONES + " WHERE replace(replace(data1, ' ', ''), '-', '') = ?)";
                args.add(path.get(1).replaceAll("[ -]", ""));
                break;
            default:
                // Paths this provider does not know give a null cursor.
                return null;
        }
        if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        // A null projection selects every column, and the selection and sort order are added as
        // given.
        return db.rawQuery("SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM " + from
                + (selection == null ? "" : " WHERE " + selection) + (sortOrder == null ? "" : " ORDER BY " + sortOrder),
                args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
