/*
 * Supplies a new OkHttpClient with default builder settings on every call.
 */
package app.http

import okhttp3.OkHttpClient

val HttpClientFactory: () -> OkHttpClient = { OkHttpClient.Builder().build() }
