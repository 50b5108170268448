package config

/** The keys of the values kept in the default shared preferences. */
object PreferenceKeys {
    /**
     * Renaming a key string loses the value already stored under the old one.
     */
    val firebaseUidKey = "firebase_uid"
    val userIdKey = "user_id"
    val launchCountKey = "launch_count"
    val tokenKey = "fcm_token"
    val ratedKey = "rated"
}
