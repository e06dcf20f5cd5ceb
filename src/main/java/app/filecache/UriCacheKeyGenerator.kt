package app.filecache

import android.content.res.Configuration
import android.net.Uri
import app.tags.FileKeyFunction

class UriCacheKeyGenerator : KeyGenerator {
    override fun generateKey(value: Any, function: FileKeyFunction): String =
        value.toString().let {
            // value must be a Uri; any other type throws ClassCastException.
            when ((value as Uri).scheme) {
                // resource uris also carry the night-mode bits of uiMode in the key
                "android.resource" -> "$it-${(function.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)}"
                else -> it
            }
        }
}
