/*
 * Implements the video DAO by writing straight to the SQLite handle behind a RoomDatabase, with
 * each call moved to the IO dispatcher. Inserts from one call share a transaction, so either all
 * the given videos are written or none. Deleting clears the whole table.
 */
package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import entities.SessionVideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** ReviewDao over SESSION_VIDEOS of SeldelixDataBase_Impl; every call runs on the IO dispatcher. */
class ReviewDaoImpl(private val database: RoomDatabase) : ReviewDao {

    private fun db() = database.openHelper.writableDatabase

    override suspend fun insertVideos(vararg videos: SessionVideoEntity) = withContext(Dispatchers.IO) {
        database.runInTransaction(Runnable {
            videos.forEach { v ->
                db().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("item_id", v.itemId)
                    put("nb_reviews", v.nbReviews)
                    put("total_notes", v.totalNotes)
                    put("downloads", v.downloads)
                    put("favorites", v.favorites)
                    put("shares", v.shares)
                    put("titre", v.titre)
                    put("illustration", v.illustration)
                    put("description", v.description)
                    put("date_creation", v.dateCreation)
                    put("lien", v.lien)
                    put("views", v.views)
                    put("liked", v.liked)
                })
            }
        })
    }

    override suspend fun deleteVideos() = withContext(Dispatchers.IO) {
        // A null where-clause deletes every row; the deleted count is dropped so the function
        // returns Unit.
        db().delete(TABLE, null, null)
        Unit
    }

    companion object {
        private const val TABLE = "SESSION_VIDEOS"

        /** No type converters are needed. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
