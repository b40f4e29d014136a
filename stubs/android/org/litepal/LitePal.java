// Stand-in for LitePal's LitePal: set up once by the Application; keeps the SQLite database the models are stored in.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        sHelper = null;
    }

    /** The tables are made by DataSupport as each model class is first used. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
