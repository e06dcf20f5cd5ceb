/*
 * Runs image requests. Each request is merged with the loader's defaults and its target is shown a
 * placeholder. The request then goes through the interceptor chain on its interceptor dispatcher,
 * and the result is handed back to the target. Construction runs the two init blocks in order: the
 * first creates the memory-pressure callbacks and the ColorSpaceBridge, and the second builds the
 * component registry and appends the engine interceptor, which needs that bridge.
 */
package app.imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import app.collections.toImmutableList
import app.dispatch.ColorSpaceBridge
import app.image.BaseImageLoader
import app.imageloading.decode.BitmapFactoryDecoderFactory
import app.imageloading.fetch.FetcherFactory
import app.imageloading.fetch.HttpUriFetcherFactory
import app.imageloading.intercept.EngineInterceptor
import app.imageloading.intercept.RealInterceptorChain
import app.filecache.FileKeyGenerator
import app.filecache.UriCacheKeyGenerator
import app.imageloading.map.DataMapper
import app.imageloading.memory.RealMemoryCache
import app.imageloading.registry.AnnotationValueVisitor
import app.imageloading.target.ImageTarget
import app.imageloading.util.ImageLoaderOptions
import app.imageloading.util.MemoryPressureCallbacks
import app.imageloading.util.awaitStarted
import app.imageloading.util.getDrawableCompat
import app.tags.DefaultRequestOptions
import app.tags.ErrorResult
import app.tags.ImageRequest
import app.tags.ImageResult
import app.tags.NullRequestData
import app.tags.NullRequestDataException
import app.tags.RequestDelegate
import app.tags.SuccessResult
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

class RealImageLoader(
    context: Context,
    val defaults: DefaultRequestOptions,
    val memoryCache: Lazy<RealMemoryCache?>,
    diskCache: Lazy<*>,
    callback: Lazy<*>,
    componentRegistry: ComponentRegistry,
    options: ImageLoaderOptions
) : ImageLoader {

    /**
     * Turns thrown errors into ErrorResults and is given to the engine interceptor. It is set in
     * the first init block, so it exists before the second block uses it.
     */
    val requestService: ColorSpaceBridge
    val registry: ComponentRegistry
    /**
     * Holds the registry's interceptors followed by the engine interceptor. The chain starts at
     * index 0 of this list.
     */
    val interceptors: List<Any>
    private val systemCallbacks: MemoryPressureCallbacks

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> })
        systemCallbacks = MemoryPressureCallbacks(this, context, options.networkObserverEnabled)
        requestService = ColorSpaceBridge(this, systemCallbacks)
    }

    /**
     * Runs one request in the caller's coroutine and ties that coroutine's Job to the request's
     * lifecycle through a RequestDelegate. Inside the try, any throwable other than
     * CancellationException becomes an ErrorResult that is returned instead of thrown.
     */
    suspend fun executeRequest(request: ImageRequest, type: Int): ImageResult {
        val pendingDeferred = coroutineContext.job
        val lifecycle = request.lifecycle
        val delegate = RequestDelegate(lifecycle, pendingDeferred)
        // The request is rebuilt with the loader's defaults, so later reads such as dk.placeholder
        // see the loader's options.
        val builder = request.newBuilder()
        builder.defaults = defaults
        builder.resolvedScale = 0
        val requestWithDefaults = builder.build()
        val eventListener = EventListener.NONE
        try {
            // This check runs before the observer is added, so a null-data request goes straight
            // to the catch block and becomes an error result.
            if (requestWithDefaults.data === NullRequestData) {
                throw NullRequestDataException("The request's data is null.")
            }
            lifecycle.addObserver(delegate)
            // Type 0 requests wait until the lifecycle is started
            if (type == 0) {
                awaitStarted(requestWithDefaults.lifecycle)
            }
            // The strong cache is tried first and then the weak cache, under the placeholder key.
            // With no cache or no key, the bitmap stays null.
            val valResult = memoryCache.value
            val memKey = if (valResult != null) {
                val key = requestWithDefaults.placeholderMemoryCacheKey
                val mem = if (key != null) {
                    valResult.strongMemoryCache.get(key) ?: valResult.weakMemoryCache.get(key)
                } else {
                    null
                }
                mem?.bitmap
            } else {
                null
            }
            // A cached bitmap is wrapped in a BitmapDrawable. Otherwise getDrawableCompat builds
            // the placeholder from the request's drawable, its resource id and the defaults'
            // placeholder.
            val placeholder: Drawable? = if (memKey != null) {
                val resources = requestWithDefaults.context.resources
                BitmapDrawable(resources, memKey)
            } else {
                val dk = requestWithDefaults.defaults
                getDrawableCompat(
                    requestWithDefaults,
                    requestWithDefaults.placeholderDrawable,
                    requestWithDefaults.placeholderResId,
                    dk.placeholder
                )
            }
            requestWithDefaults.target?.onStart(placeholder)
            val size = requestWithDefaults.sizeResolver.size()
            // The merged request is both the initial and the current request of the chain. The
            // last argument is true only when the placeholder bitmap came from the memory cache.
            val result = withContext(requestWithDefaults.interceptorDispatcher) {
                RealInterceptorChain(
                    requestWithDefaults,
                    interceptors,
                    0,
                    requestWithDefaults,
                    size,
                    eventListener,
                    memKey != null
                ).proceed(requestWithDefaults)
            }
            // Any result type other than SuccessResult or ErrorResult is returned without
            // notifying the target.
            if (result is SuccessResult) {
                val target = requestWithDefaults.target
                val successRequest = result.request
                if (target is BaseImageLoader) {
                    successRequest.transitionFactory
                }
                target?.onSuccess(result.drawable)
                successRequest.listener
            } else if (result is ErrorResult) {
                onError(result, requestWithDefaults.target, eventListener)
            }
            return result
        } catch (t: Throwable) {
            // Rethrown so that cancellation propagates instead of turning into an error result.
            if (t is CancellationException) {
                requestWithDefaults.listener
                throw t
            }
            val error = requestService.errorResult(requestWithDefaults, t)
            onError(error, requestWithDefaults.target, eventListener)
            return error
        } finally {
            // Runs on every exit, including cancellation, so the delegate does not stay registered
            // on the lifecycle.
            delegate.lifecycle.removeObserver(delegate)
        }
    }

    init {
        // Mappers, keyers, fetchers and decoders are gathered on this builder and then frozen into
        // immutable lists for the registry.
        val builder = AnnotationValueVisitor(componentRegistry)
        builder.addMapper(DataMapper(2), HttpUrl::class.java)
        builder.addMapper(DataMapper(5), String::class.java)
        builder.addMapper(DataMapper(1), Uri::class.java)
        builder.addMapper(DataMapper(4), Uri::class.java)
        builder.addMapper(DataMapper(3), Integer::class.java)
        builder.addMapper(DataMapper(0), ByteArray::class.java)
        builder.keyers.add(Pair(UriCacheKeyGenerator(), Uri::class.java))
        builder.keyers.add(Pair(FileKeyGenerator(options.addLastModifiedToFileCacheKey), File::class.java))
        // The lazy callback and disk cache are passed on without being read here.
        val okhttpLoader = HttpUriFetcherFactory(callback, diskCache, options.respectCacheHeaders)
        builder.addFetcher(okhttpLoader, Uri::class.java)
        builder.addFetcher(FetcherFactory(5), File::class.java)
        builder.addFetcher(FetcherFactory(0), Uri::class.java)
        builder.addFetcher(FetcherFactory(3), Uri::class.java)
        builder.addFetcher(FetcherFactory(6), Uri::class.java)
        builder.addFetcher(FetcherFactory(4), Drawable::class.java)
        builder.addFetcher(FetcherFactory(1), Bitmap::class.java)
        builder.addFetcher(FetcherFactory(2), ByteBuffer::class.java)
        val bitmapFactoryDecoder = BitmapFactoryDecoderFactory(
            options.bitmapFactoryMaxParallelism,
            options.bitmapFactoryExifOrientationPolicy
        )
        builder.decoders.add(bitmapFactoryDecoder)
        val interceptorList = toImmutableList(builder.interceptors)
        registry = ComponentRegistry(
            interceptorList,
            toImmutableList(builder.mappers),
            toImmutableList(builder.keyers),
            toImmutableList(builder.fetchers),
            toImmutableList(builder.decoders)
        )
        // The engine interceptor always runs last in the chain
        this.interceptors = interceptorList + EngineInterceptor(this, requestService)

        AtomicBoolean(false)
        // Registering the callbacks lets the context deliver memory and configuration events to
        // them.
        context.registerComponentCallbacks(systemCallbacks)
    }

    /**
     * Hands the error drawable to the target, if there is one. In executeRequest, the target is
     * the merged request's target.
     */
    fun onError(errorResult: ErrorResult, target: ImageTarget?, eventListener: EventListener) {
        val request = errorResult.request
        if (target is BaseImageLoader) {
            request.transitionFactory
        }
        target?.onError(errorResult.drawable)
        request.listener
    }
}
