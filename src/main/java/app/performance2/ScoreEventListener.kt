package app.performance2

/** What the score page calls back into through its "JSI" bridge. */
interface ScoreEventListener {
    fun getAudioTime(): Float
    fun onConfigUpdate(config: String)
    fun onDataLoaded()
    fun onEventTracked(event: String)
    fun onOpenVersionSelector()
    fun onScoreEnded()
    fun onScorePositionChange(position: Float, autoFollow: Float)
    fun onStatusChanged(status: String)
}

typealias JsBridge = ScoreJsBridge

typealias WebViewCommand = WebViewScriptRunner
