package modules;

import app.dao.ModelDao;

import com.seldelix.appmodes.data.databases.db.SeldelixDataBase;

/** The models DAO of the database. */
public final class ModelDaoFactory {
    private ModelDaoFactory() {}

    public static ModelDao provide(SeldelixDataBase database) {
        return database.getModelDao();
    }
}
