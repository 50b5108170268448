/*
 * Declares the Retrofit calls to the API server. These are form-posted requests for model pages,
 * reviews, counter updates, videos and users, plus a GET for one video's content. Every call
 * returns a Response, so callers check its status and body themselves.
 */
package app.sync

import com.seldelix.appmodes.models.responses.CreateUserRS
import com.seldelix.appmodes.models.responses.ModelesRS
import com.seldelix.appmodes.models.responses.SeldelixBaseRS
import com.seldelix.appmodes.models.responses.UpdateRS
import com.seldelix.appmodes.models.responses.VideosRS
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The API server's endpoints; each request's fields are sent as a form. */
interface ApiService {
    @FormUrlEncoded
    @POST("session")
    suspend fun postSession(@FieldMap fields: Map<String, String>): Response<ModelesRS>

    /**
     * This call has the same response type as session; the two model-page calls differ only in
     * their path.
     */
    @FormUrlEncoded
    @POST("list")
    suspend fun postList(@FieldMap fields: Map<String, String>): Response<ModelesRS>

    @FormUrlEncoded
    @POST("review")
    suspend fun postReview(@FieldMap fields: Map<String, String>): Response<SeldelixBaseRS>

    @FormUrlEncoded
    @POST("update")
    suspend fun postUpdate(@FieldMap fields: Map<String, String>): Response<UpdateRS>

    @FormUrlEncoded
    @POST("videos")
    suspend fun postVideos(@FieldMap fields: Map<String, String>): Response<VideosRS>

    /**
     * This call answers with the same UpdateRS type as the model update endpoint.
     */
    @FormUrlEncoded
    @POST("videos/update")
    suspend fun postVideoUpdate(@FieldMap fields: Map<String, String>): Response<UpdateRS>

    /** The video file, as Base64 text. */
    @GET("videos/{id}")
    suspend fun getVideo(@Path("id") id: Int): Response<ResponseBody>

    /**
     * The posted user fields come back as a CreateUserRS.
     */
    @FormUrlEncoded
    @POST("user")
    suspend fun postUser(@FieldMap fields: Map<String, String>): Response<CreateUserRS>
}
