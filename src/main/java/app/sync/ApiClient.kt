package app.sync

import android.content.Context
import android.content.pm.ApplicationInfo
import auth.AuthInterceptor
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.requests.ReviewModelRQ
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import network.HeaderInterceptor
import network.configure
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient(private val context: Context): ModelDataSource() {

    private lateinit var retrofit: Retrofit
    internal lateinit var apiService: ApiService
    private lateinit var client: OkHttpClient

    init {
        initClient()
    }

    private fun configureClient(builder: OkHttpClient.Builder) {

        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs the full headers and bodies of every call, in debuggable builds only; an
        // installed build logs nothing.
        loggingInterceptor.level = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // The user's credential is kept out of the log even there.
        loggingInterceptor.redactHeader("Authorization")

        // Application interceptors run in the order added: auth, then logging, then headers. The
        // log therefore omits headers that HeaderInterceptor adds. The Stetho network interceptor
        // sees the final request.
        builder.addNetworkInterceptor(StethoInterceptor())
        builder.addInterceptor(AuthInterceptor(context))
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(HeaderInterceptor())
    }

    private fun initClient() {

        val builder = OkHttpClient.Builder()

        configureClient(builder)

        builder.connectTimeout(300L, TimeUnit.SECONDS)
        builder.readTimeout(300L, TimeUnit.SECONDS)

        client = builder.configure().build()
        createRetrofit(client)
    }

    private fun createRetrofit(client: OkHttpClient): Unit {
        // Retrofit requires the base URL to end in '/'; relative endpoint paths resolve beneath
        // modeles/. Runs and tests set the system property to the stand-in server's address.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("seldelix.api.url", "https://api.example/modeles/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()

        apiService = retrofit.create(ApiService::class.java)
    }

    /**
     * body() is null for a non-2xx response instead of throwing; I/O failures still throw.
     */
    override suspend fun fetchSessions(request: ModeleRequest)=
        apiService.postSession(request.toMap()).body()

    override suspend fun fetchModels(request: ModeleRequest)=
        apiService.postList(request.toMap()).body()

    override suspend fun postReview(rq: ReviewModelRQ)=
        apiService.postReview(rq.toMap()).body()

    override suspend fun checkUpdate(rq: UpdateRQ)=
        apiService.postUpdate(rq.toMap()).body()
}
