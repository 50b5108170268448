package modules;

import app.dao.ModelDao;

import com.seldelix.appmodes.data.databases.db.SeldelixDataBase;

/** The models DAO of the database, which SeldelixDataBase names getVideoDao. */
public final class ModelDaoFactory {
    private ModelDaoFactory() {}

    public static ModelDao provide(SeldelixDataBase database) {
        return database.getVideoDao();
    }
}
