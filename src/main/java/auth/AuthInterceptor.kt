package auth

import android.content.Context
import androidx.preference.PreferenceManager
import config.PreferenceKeys
import okhttp3.Interceptor
import okhttp3.Response

/** Names the signed-in user to the server, once the launch screen has stored its uid. */
class AuthInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The uid is read on every request, so one stored later applies without rebuilding the
        // client.
        val uid = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PreferenceKeys.firebaseUidKey, null)
        val request = chain.request()
        // Without a uid, the request goes out unchanged, with no Authorization header.
        return chain.proceed(
            if (uid == null) request
            else request.newBuilder().header("Authorization", "Bearer $uid").build()
        )
    }
}
