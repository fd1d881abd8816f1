/*
 * Open helper for a named greenDAO database. On a schema upgrade it forwards the old and new
 * versions to an optional listener and does not call the parent's onUpgrade.
 */
package com.velvoto.bree.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import greendao.DaoMaster;

public class ProductionDatabaseHelper extends DaoMaster.OpenHelper {
    private DatabaseUpgradeListener upgradeListener;

    public ProductionDatabaseHelper(Context context, String name) {
        // Passes null as the cursor factory, so the default cursors are used.
        super(context, name, null);
    }

    /**
     * Must be called before getWritableDatabase, because the upgrade runs while the database is
     * being opened.
     */
    public void setDatabaseUpgradeListener(DatabaseUpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new StringBuilder("migrating schema from version ").append(oldVersion).append(" to ").append(newVersion);
        // Without a listener an upgrade leaves the tables as they are.
        if (upgradeListener != null) {
            upgradeListener.onSchemaUpgrade(oldVersion, newVersion);
        }
    }
}
