/*
 * Gives access to one greenDAO session shared through a static field, backed by a per-user SQLite
 * file named "bree-db-" followed by the user id. openDatabase creates the session only when none
 * is open. getDaoSession opens it lazily with the current AuthStore uuid. closeDatabase closes the
 * file and clears the session, so the next access opens it again. saveUser stores a user as its
 * uuid plus the user's JSON text.
 */
package com.velvoto.bree.database;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.App;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.instances.AuthStore;

import greendao.DaoMaster;
import greendao.DaoSession;
import greendao.GreenUser;

public class DaoHelper {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile DaoHelper instance;
    /**
     * Static and public, so the instance methods, the static methods and outside code all share
     * one session.
     */
    public static DaoSession daoSession;

    public static DaoHelper getInstance() {
        if (instance == null) {
            synchronized (DaoHelper.class) {
                if (instance == null) {
                    instance = new DaoHelper();
                }
            }
        }
        return instance;
    }

    private DaoHelper() {
    }

    public void setupDatabase(String user) {
        openDatabase(user, null);
    }

    public static void openDatabase(String user, @Nullable DatabaseUpgradeListener listener) {
        // An open session is kept even when a different user is passed, so closeDatabase must run
        // first to switch files, and a null or empty user leaves the session null.
        if (daoSession == null && !TextUtils.isEmpty(user)) {
            ProductionDatabaseHelper helper = new ProductionDatabaseHelper(App.getContext(), "bree-db-" + user);
            if (listener != null) {
                helper.setDatabaseUpgradeListener(listener);
            }
            // Opening the writable database is what triggers the helper's create or upgrade
            // callbacks, which is why the listener is attached before this call.
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // If the stored uuid is null or empty, openDatabase does nothing and this returns
            // null.
            setupDatabase(AuthStore.getInstance().getUuid());
        }
        return daoSession;
    }

    public static void closeDatabase() {
        if (daoSession != null) {
            daoSession.getDatabase().close();
            // Cleared after closing, so a later getDaoSession opens a fresh connection and does
            // not reuse the closed one.
            daoSession = null;
        }
    }

    public final void saveUser(UserBean userBean) {
        // The user is saved as a JSON snapshot, and insertOrReplace overwrites any existing row
        // with the same key.
        GreenUser greenUser = new GreenUser(userBean.getUuid(), JSON.toJSONString(userBean));
        getDaoSession().getGreenUserDao().insertOrReplace(greenUser);
    }
}
