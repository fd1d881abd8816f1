/*
 * Builds one GreenUserDao per session from DaoMaster's shared config map: the GreenUser config is
 * cloned so the identity scope chosen here stays in this session only, and the DAO is registered
 * under GreenUser so the base session's generic entity calls reach it.
 */
package greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig greenUserDaoConfig;

    private final GreenUserDao greenUserDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map entry exists because DaoMaster's constructor registers GreenUserDao; without it,
        // get returns null and clone fails.
        greenUserDaoConfig = daoConfigMap.get(GreenUserDao.class).clone();
        greenUserDaoConfig.initIdentityScope(type);

        greenUserDao = new GreenUserDao(greenUserDaoConfig, this);

        registerDao(GreenUser.class, greenUserDao);
    }

    public GreenUserDao getGreenUserDao() {
        return greenUserDao;
    }
}
