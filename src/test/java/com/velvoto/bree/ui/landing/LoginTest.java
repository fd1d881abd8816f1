/*
 * Tests the login step of the landing screen against an account that setUp registers. A right
 * password stores the session in AuthStore and the user row through the DAO, then starts
 * HomeActivity and finishes the landing screen. A wrong password shows the server's message and
 * starts nothing. Empty or blank fields put errors on the login button. A per-user database left
 * at a lower version sends the user through DatabaseUpgradeActivity before home. nextActivity
 * polls the application's shadow for the next started intent.
 */
package com.velvoto.bree.ui.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.ui.DatabaseUpgradeActivity;
import com.velvoto.bree.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import greendao.DaoMaster;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Landing landing;
    private String mobile;
    /**
     * The registered account, whose user uuid names both the session and the database file.
     */
    private TicketBean account;

    @Before
    public void setUp() throws Exception {
        landing = new Landing();
        mobile = TestSupport.newMobile();
        account = TestSupport.register(mobile, "secret1", "阿梅");
        // With no fragment shown yet, this finds the activity's login_button; later clicks on the
        // same id reach the login fragment's submit button.
        landing.click(R.id.login_button);
    }

    @Test
    public void loginStoresSessionAndOpensHome() throws Exception {
        landing.type(R.id.phone_input, mobile).type(R.id.password_input, "secret1").click(R.id.login_button);

        Intent next = nextActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Handing over to home also finishes the landing activity.
        assertTrue(landing.activity.isFinishing());
        String uuid = account.getUser().getUuid();
        assertEquals(uuid, AuthStore.getInstance().getUuid());
        // The user row is stored under the same uuid that AuthStore reports.
        assertNotNull(DaoHelper.getInstance().getDaoSession().getGreenUserDao().load(uuid));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        landing.type(R.id.phone_input, mobile).type(R.id.password_input, "secret2").click(R.id.login_button);

        assertTrue(Landing.await(() -> Landing.shows(landing.activity, "手机号或密码错误")));
        // A failed login stores no ticket and starts no activity.
        assertNull(AuthStore.getInstance().getTicket());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowTheErrorOnTheButton() throws Exception {
        // An empty phone with a password still fails, puts the invalid-number text on the button
        // and disables it.
        landing.type(R.id.password_input, "secret1").click(R.id.login_button);
        assertEquals(landing.activity.getString(R.string.landing_phone_number_invalid), landing.text(R.id.login_button));
        assertFalse(landing.view(R.id.login_button).isEnabled());

        landing.type(R.id.phone_input, mobile);
        // Typing a phone restores the login label and the button.
        assertEquals(landing.activity.getString(R.string.login), landing.text(R.id.login_button));
        // A password of one space is rejected like an empty one, and no session is stored.
        landing.type(R.id.password_input, " ").click(R.id.login_button);
        assertEquals(landing.activity.getString(R.string.landing_password_invalid), landing.text(R.id.login_button));
        assertNull(AuthStore.getInstance().getTicket());
    }

    @Test
    public void olderUserDatabaseGoesThroughTheUpgradeScreen() throws Exception {
        // a database this user left under an older schema (the only one below 1 that SQLite tells from new)
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("bree-db-" + account.getUser().getUuid()), null);
        // With false, greenDAO creates the tables without IF NOT EXISTS, which works on this new
        // file.
        DaoMaster.createAllTables(db, false);
        db.setVersion(-1);
        db.close();
        landing.type(R.id.phone_input, mobile).type(R.id.password_input, "secret1").click(R.id.login_button);

        Intent upgrade = nextActivity();
        assertEquals(DatabaseUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The intent carries the schema version to upgrade to.
        assertEquals(DaoMaster.SCHEMA_VERSION, upgrade.getIntExtra("bundle_new_version", 0));
        // Running the upgrade screen to the end starts HomeActivity.
        Robolectric.buildActivity(DatabaseUpgradeActivity.class, upgrade).setup();
        assertEquals(HomeActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    private static Intent nextActivity() throws Exception {
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must stay effectively final.
        Intent[] next = new Intent[1];
        // Landing.await's result is ignored here, so if nothing starts within the wait the method
        // returns null.
        Landing.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
