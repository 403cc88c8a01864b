/*
 * Exposes the app's default shared preferences for reading through a content provider. query
 * returns one row whose columns are preference keys and whose cells are the values turned into
 * strings, so a boolean becomes "true" or "false". delete, insert and update change nothing and
 * report zero rows or null.
 */
package com.selvabex.soft.applock.ui.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Map;

public class PreferencesProvider extends ContentProvider {

	static {
		Uri.parse("content://com.selvabex.soft.applock.contentprovider");
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public final boolean onCreate() {
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		Map<String, ?> preferencesMap = preferences.getAll();

		// With no projection there is one slot per stored entry; otherwise there is one per
		// requested key. A key named twice in the projection matches twice and fills two columns,
		// which still fits.
		final int size = (projection == null) ? preferencesMap.size() : projection.length;
		String[] columnNames = new String[size];
		Object[] columnValues = new Object[size];

		int counter = 0;
		for (Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
			// Null keys or values are skipped, so with no projection fewer than size slots may be
			// filled.
			if (entry.getKey() == null || entry.getValue() == null) continue;
			if (projection == null) {
				columnNames[counter] = entry.getKey();
				columnValues[counter] = entry.getValue().toString();
				counter++;
				continue;
			}
			for (int i = 0; i < size; i++) {
				if ((entry.getKey()).equals(projection[i])) {
					columnNames[counter] = entry.getKey();
					columnValues[counter] = entry.getValue().toString();
					counter++;
				}
			}
		}
		// Example: projection {"a","b"} with only "a" stored gives counter 1 and a one-column
		// cursor. If neither key is stored, the caller gets null rather than an empty cursor.
		if (counter == 0) return null;
		
		// Only the filled columns: keys asked for but not stored are left out.
		MatrixCursor cursor = new MatrixCursor(Arrays.copyOf(columnNames, counter));
		cursor.addRow(Arrays.copyOf(columnValues, counter));
		return cursor;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
