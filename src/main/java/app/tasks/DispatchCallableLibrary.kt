// The library branches of DispatchCallable (kinds 0 to 5): Firebase Crashlytics report sending
// and deletion, a pagination step and the Firebase Analytics app-instance id. They are copies of
// library internals that stay out of the build (README says so); DispatchCallable
// keeps its Room query branches.

        when (kind) {
            0 -> crashReportingProcess()
            1 -> crashReportingProcessSession()
            2 -> paginateUntracked()
            3 -> resolveRemoteId()
            4 -> resolveDeviceId()
            5 -> resolveRemoteConfig()
        }

    /** Either sends the cached crash reports or deletes them, depending on [argument]. */
    private fun crashReportingProcess(): Any {
        // argument must be a non-null Boolean: true sends the cached reports, false deletes them.
        // Any other type fails this cast.
        val force = argument as Boolean
        val reportRequest = owner as Q1_2
        return if (force) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Sending cached crash reports...", null)
            }
            // This is always true here because it is read inside the force branch, so the check
            // below never throws on this path.
            val userConsent = force
            val reportingDataCollector = (reportRequest.e as CrashController).dataCollector
            if (!userConsent) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (reportingDataCollector.permissionSignal as CompletionSignal).complete(null)
            // The callback runs on the controller's worker executor, the same one passed to
            // SendCallback.
            val executor = (reportRequest.e as CrashController).worker.executor as Executor
            val sendCallback = SendCallback(this, executor)
            (reportRequest.d as Task<*>).l(executor, sendCallback)
        } else {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Deleting cached crash reports...", null)
            }
            // Deletion runs in a fixed order: session files matching the filter, then the reports,
            // priority and native report directories, then the handled signal.
            val crashController = r_e(reportRequest)
            val fileFilter = CrashController.sessionFileFilter
            val invalidSessionFiles =
                FileStore.toFileList((crashController.sessionFiles.directory as File).listFiles(fileFilter)) as List<File>
            // The result of delete() is ignored, so a file that cannot be removed stays on disk
            // without an error.
            for (file in invalidSessionFiles) {
                file.delete()
            }
            val crashController2 = r_e(reportRequest)
            val fileStore = (crashController2.reportManager.persistence as FileDeleter).fileStore
            FileDeleter.deleteAll(FileStore.toFileList((fileStore.reportsDir as File).listFiles()))
            FileDeleter.deleteAll(FileStore.toFileList((fileStore.priorityReportsDir as File).listFiles()))
            FileDeleter.deleteAll(FileStore.toFileList((fileStore.nativeReportsDir as File).listFiles()))
            // Waiters on reportsHandled are released only after all three directories have been
            // cleared.
            crashController2.reportsHandled.complete(null)
            // The delete branch returns an already completed result, while the send branch returns
            // whatever the task registration returns.
            IntCompare.completed(null)
        }
    }

    /**
     * Both branches read the controller through this same cast.
     */
    private fun r_e(reportRequest: Q1_2): CrashController = reportRequest.e as CrashController

    private fun crashReportingProcessSession(): Any? {
        // The trailing false is passed unchanged; this kind always returns null.
        CrashController.processSession(owner as CrashController, argument as String, false)
        return null
    }

    private fun paginateUntracked(): Any? =
        PaginationState.paginate(owner as PaginationState, argument as PaginationParam)

    private fun resolveRemoteId(): AppInstanceIdResult? {
        val holder = owner as AnalyticsHolder
        // Analytics must be ready before its settings or store are read; both resolvers call this
        // first.
        holder.analytics.ensureReady()
        val callback = argument as PerformanceCallback
        val eventMetricsBundle = callback.appId
        return AppInstanceIdResult(holder.analytics.settingsFor(eventMetricsBundle))
    }

    private fun resolveDeviceId(): Any? {
        val holder = owner as AnalyticsHolder
        holder.analytics.ensureReady()
        val store = holder.analytics.store
        // Fails here if the store is not initialized, so lookup is never reached on an
        // uninitialized store.
        AnalyticsService.requireInitialized(store)
        val appInstanceIdCallback = argument as String
        return store.lookup(appInstanceIdCallback)
    }

    private fun resolveRemoteConfig(): String? {
        val callback = argument as PerformanceCallback
        val appInstanceIdBundle = callback.appId
        // A null appId is rejected before any consent lookup.
        NullChecks.checkNotNull(appInstanceIdBundle)
        val remoteConfigCallback = owner as AnalyticsService
        // Consent is checked twice: first the state stored for this app, then the state built from
        // the callback's own settings. Both must grant analytics storage.
        val appInstanceIdService = remoteConfigCallback.consentStateFor(appInstanceIdBundle)
        val consentType = ConsentType.ANALYTICS_STORAGE
        return if (appInstanceIdService.isGranted(consentType)) {
            // The value 100 is passed unchanged to fromSettings.
            val consentState = ConsentState.fromSettings(100, callback.consentSettings)
            if (consentState.isGranted(consentType)) {
                val configValue = remoteConfigCallback.appRecordFor(callback)
                configValue.appInstanceId()
            } else {
                val remoteConfigLogger = remoteConfigCallback.logger()
                val warning = "Analytics storage consent denied. Returning null app instance id"
                remoteConfigLogger.debug.log(warning)
                null
            }
        } else {
            val remoteConfigLogger2 = remoteConfigCallback.logger()
            val warning = "Analytics storage consent denied. Returning null app instance id"
            remoteConfigLogger2.debug.log(warning)
            null
        }
    }

    private companion object {
        /**
         * Tag checked by Log.isLoggable before each crash report log line.
         */
        const val TAG = "FirebaseCrashlytics"
    }
}
