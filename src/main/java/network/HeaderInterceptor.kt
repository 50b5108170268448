package network

import okhttp3.Interceptor
import okhttp3.Response

/** Asks the server for JSON answers. */
class HeaderInterceptor : Interceptor {
    /**
     * header replaces any Accept header the request already carries.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
