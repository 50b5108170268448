package network

import okhttp3.OkHttpClient

/** Retries a request once more when a pooled connection has gone stale. */
fun OkHttpClient.Builder.configure(): OkHttpClient.Builder = retryOnConnectionFailure(true)
