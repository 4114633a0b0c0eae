/*
 * Retrofit, Moshi and OkHttp, set up once. Calls carry the session's access token unless they are marked with a
 * No-Authorization header, which is taken off before sending. Each feature adds its API with
 * @Provides fun api(retrofit: Retrofit): XApi = retrofit.create(XApi::class.java) in its own module.
 */
package io.xyb.libraries.core.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.dataonboarding.entitlement.model.DataToStringAdapter
import io.xyb.dataonboarding.inquiry.dynamic.models.inquiryApiAnswerAdapterFactory
import io.xyb.libraries.core.network.NetworkSettings
import java.math.BigDecimal
import java.util.Date
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import session.Inquiry

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    private const val NO_AUTHORIZATION = "No-Authorization"

    @Provides
    @Singleton
    fun moshi(): Moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(BigDecimal::class.java, BigDecimalJsonAdapter.nullSafe())
        .add(inquiryApiAnswerAdapterFactory)
        .add(DataToStringAdapter())
        .build()

    @Provides
    @Singleton
    fun okHttpClient(session: Inquiry): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val token = session.accessToken
            val builder = request.newBuilder().removeHeader(NO_AUTHORIZATION)
            if (request.header(NO_AUTHORIZATION) == null && token != null) {
                builder.header("Authorization", "Bearer $token")
            }
            chain.proceed(builder.build())
        }
        .build()

    @Provides
    @Singleton
    fun retrofit(settings: NetworkSettings, client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(settings.baseUrl)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
}
