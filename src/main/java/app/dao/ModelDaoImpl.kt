/*
 * Stores and reads the session, favourite and review model lists as rows of three SQLite tables
 * that have the same columns. Each public call picks its table and passes it to a shared private
 * helper, which moves to the IO dispatcher and uses the writable database from the Room database's
 * open helper. values and read map each ModelEntity field to and from the same column names, so an
 * entity written by insert or replace is read back field for field by query.
 */
package app.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import entities.FavoriteModelEntity
import entities.ModelEntity
import entities.ReviewModelEntity
import entities.SessionModelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** ModelDao over the tables of SeldelixDataBase_Impl; every call runs on the IO dispatcher. */
class ModelDaoImpl(private val database: RoomDatabase) : ModelDao {

    override suspend fun insertSessions(vararg models: SessionModelEntity) = insert(SESSIONS, *models)
    override suspend fun insertFavorites(vararg models: FavoriteModelEntity) = insert(FAVORITES, *models)
    override suspend fun insertReviews(vararg models: ReviewModelEntity) = insert(REVIEWS, *models)

    override suspend fun deleteSessions() = delete(SESSIONS)
    override suspend fun deleteFavorites() = delete(FAVORITES)
    override suspend fun deleteReviews() = delete(REVIEWS)

    override suspend fun updateSession(model: SessionModelEntity) = replace(SESSIONS, model)
    override suspend fun updateFavorite(model: FavoriteModelEntity) = replace(FAVORITES, model)
    override suspend fun updateReview(model: ReviewModelEntity) = replace(REVIEWS, model)

    override suspend fun getSessions() = query(SESSIONS, null, ::SessionModelEntity)
    override suspend fun getFavorites() = query(FAVORITES, null, ::FavoriteModelEntity)
    override suspend fun getReviews() = query(REVIEWS, null, ::ReviewModelEntity)

    override suspend fun findSessionById(id: Int) = query(SESSIONS, id, ::SessionModelEntity).firstOrNull()
    override suspend fun findFavoriteById(id: Int) = query(FAVORITES, id, ::FavoriteModelEntity).firstOrNull()
    override suspend fun findReviewById(id: Int) = query(REVIEWS, id, ::ReviewModelEntity).firstOrNull()

    /**
     * Deletes one id at a time, outside a transaction; an empty list deletes nothing, and an id
     * with no rows is passed over without error.
     */
    override suspend fun deleteFavoritesById(ids: List<Int>) = withContext(Dispatchers.IO) {
        ids.forEach { db().delete(FAVORITES, "item_id = ?", arrayOf(it)) }
    }

    private fun db() = database.openHelper.writableDatabase

    private suspend fun insert(table: String, vararg models: ModelEntity) = withContext(Dispatchers.IO) {
        // One transaction holds all the rows, so a failure part way through rolls back the whole
        // batch; CONFLICT_REPLACE makes a row that clashes with an existing key replace it instead
        // of failing.
        database.runInTransaction(Runnable { models.forEach { db().insert(table, SQLiteDatabase.CONFLICT_REPLACE, values(it)) } })
    }

    private suspend fun delete(table: String) = withContext(Dispatchers.IO) {
        // delete returns the number of rows removed; Unit is returned so the helper matches the
        // Unit-returning DAO methods.
        db().delete(table, null, null)
        Unit
    }

    private suspend fun replace(table: String, model: ModelEntity) = withContext(Dispatchers.IO) {
        // Deleting every row with the model's item_id before inserting leaves one row for it: two
        // rows with item_id 42 become one. The transaction makes the delete and the insert succeed
        // or fail together.
        database.runInTransaction(Runnable {
            db().delete(table, "item_id = ?", arrayOf(model.itemId))
            db().insert(table, SQLiteDatabase.CONFLICT_REPLACE, values(model))
        })
    }

    private suspend fun <T : ModelEntity> query(table: String, itemId: Int?, create: () -> T): List<T> =
        withContext(Dispatchers.IO) {
            // A null itemId selects the whole table; otherwise only rows with that item_id are
            // selected. Both queries sort by id.
            val cursor = if (itemId == null) db().query("SELECT * FROM $table ORDER BY id")
            else db().query("SELECT * FROM $table WHERE item_id = ? ORDER BY id", arrayOf(itemId))
            // Each successful moveToNext yields a fresh entity filled by read. The sequence stops
            // at the first false, and use closes the cursor even if a read throws.
            cursor.use { c -> generateSequence { if (c.moveToNext()) create().also { read(c, it) } else null }.toList() }
        }

    private fun values(m: ModelEntity) = ContentValues().apply {
        put("id", m.id)
        put("item_id", m.itemId)
        put("nb_reviews", m.nbReviews)
        put("total_notes", m.totalNotes)
        put("downloads", m.downloads)
        put("favorites", m.favorites)
        put("shares", m.shares)
        put("titre", m.titre)
        put("description", m.description)
        put("date_creation", m.dateCreation)
        put("lien", m.lien)
        put("local_file_name", m.localFileName)
        put("views", m.views)
        put("liked", m.liked)
    }

    private fun read(c: Cursor, m: ModelEntity) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // table must have every column that values writes.
        m.id = c.getInt(c.getColumnIndexOrThrow("id"))
        m.itemId = c.getInt(c.getColumnIndexOrThrow("item_id"))
        m.nbReviews = c.getInt(c.getColumnIndexOrThrow("nb_reviews"))
        m.totalNotes = c.getInt(c.getColumnIndexOrThrow("total_notes"))
        m.downloads = c.getInt(c.getColumnIndexOrThrow("downloads"))
        m.favorites = c.getInt(c.getColumnIndexOrThrow("favorites"))
        m.shares = c.getInt(c.getColumnIndexOrThrow("shares"))
        m.titre = c.getString(c.getColumnIndexOrThrow("titre"))
        m.description = c.getString(c.getColumnIndexOrThrow("description"))
        m.dateCreation = c.getString(c.getColumnIndexOrThrow("date_creation"))
        m.lien = c.getString(c.getColumnIndexOrThrow("lien"))
        m.localFileName = c.getString(c.getColumnIndexOrThrow("local_file_name"))
        m.views = c.getString(c.getColumnIndexOrThrow("views"))
        // liked is stored as an integer, and any non-zero value reads back as true.
        m.liked = c.getInt(c.getColumnIndexOrThrow("liked")) != 0
    }

    companion object {
        private const val SESSIONS = "SESSIONS_MODELS"
        private const val FAVORITES = "FAVORITE_MODELS"
        private const val REVIEWS = "REVIEW_MODELS"

        /** No type converters are needed. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
