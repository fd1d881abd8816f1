/*
 * Callback that receives the old and new schema versions when the database is upgraded.
 */
package com.velvoto.bree.database;

public interface DatabaseUpgradeListener {

    void onSchemaUpgrade(int oldVersion, int newVersion);
}
