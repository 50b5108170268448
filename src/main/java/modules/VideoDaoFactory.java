package modules;

import com.seldelix.appmodes.data.databases.db.SeldelixDataBase;

import dao.ReviewDao;

/** The videos DAO of the database. */
public final class VideoDaoFactory {
    private VideoDaoFactory() {}

    public static ReviewDao provide(SeldelixDataBase database) {
        return database.getVideoDao();
    }
}
