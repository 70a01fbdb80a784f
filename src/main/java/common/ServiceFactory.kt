package common

import ir.tapsell.mediation.core.moshi.MoshiFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Creates a Retrofit service over the OkHttpClient held in value, reading and writing JSON with
 * the given Moshi.
 */
fun <T> TaggedAdapter.createService(baseUrl: String, service: Class<T>, moshi: MoshiFactory): T =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(value as OkHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
        .build()
        .create(service)
