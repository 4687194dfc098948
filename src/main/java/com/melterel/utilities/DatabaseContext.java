/*
 * Redirects SQLite database files into a fixed subfolder of the app's data directory by overriding
 * path resolution. Both openOrCreateDatabase overloads go through the overridden getDatabasePath.
 * That method looks up the data directory through PackageManager and appends the folder and name.
 * The database is then opened on that file with SQLiteDatabase.openOrCreateDatabase.
 */
package com.melterel.utilities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/**
 * Context wrapper that places databases inside the WebView's
 * local storage directory of the application's data dir.
 */
class DatabaseContext extends ContextWrapper {
    private final static String DEBUG_CONTEXT = "DatabaseContext";

    public DatabaseContext(Context base) {
        super(base);
    }

    /**
     * Resolves the database file under app_webview/Local Storage,
     * creating the parent directory if needed.
     * @param name Name of the database.
     */
    @Override
    public File getDatabasePath(String name) {
        File databaseFile = null;
        try{
            String dataDir = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.dataDir;
            // For example, the name "cache.db" resolves to dataDir + "/app_webview/Local
            // Storage/cache.db".
            databaseFile = new File(dataDir + "/app_webview/Local Storage/" + name);

            // Make sure the directory exists.
            if (!databaseFile.getParentFile().exists()) {
                // mkdirs creates every missing level, so opening the file later does not fail for
                // want of a directory.
                databaseFile.getParentFile().mkdirs();
            }
            // The resolved path is logged only when isLoggable reports the tag enabled at WARN.
            if (Log.isLoggable(DEBUG_CONTEXT, Log.WARN)) {
                Log.w (DEBUG_CONTEXT, "getDatabasePath(" + name + ") = " + databaseFile.getAbsolutePath());
            }
        } catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // Returns null when the package's own info cannot be found.
            return null;
        }
        return databaseFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The four-argument overload drops the error handler and delegates to the three-argument
        // form.
        return openOrCreateDatabase(name,mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The file comes from the overridden getDatabasePath, so the plain name is resolved into
        // the redirected folder.
        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);

        if (Log.isLoggable(DEBUG_CONTEXT, Log.WARN)) {
            Log.w (DEBUG_CONTEXT, "openOrCreateDatabase(" + name + ",,) = " + result.getPath());
        }

        return result;
    }
}
