/*
 * A client consumer that ignores the OkHttpClient it receives.
 */
package app.http

import okhttp3.OkHttpClient

val NoOpClientConsumer: (OkHttpClient) -> Unit = {}
