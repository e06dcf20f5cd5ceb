/*
 * Wraps a nullable DelegateSource with its metadata and a factory, and blocks access to the
 * delegate once the source is closed.
 */
package app.loader

import app.content.ContentRenderer
import app.io.DelegateSource
import app.ui.util.closeQuietly

class ManagedSource(
    val delegate: DelegateSource?,
    val factory: () -> Any,
    val metadata: ContentRenderer): Source()
{
    override fun metadata(): ContentRenderer
    {
        return metadata
    }

    /**
     * source and close both lock this instance, so once close has returned, any later source call
     * throws instead of handing out the delegate.
     */
    @Synchronized
    override fun source(): DelegateSource
    {
        if (isClosed)
            throw IllegalStateException("closed")

        return delegate!!
    }
    var isClosed = false

    @Synchronized
    override fun close()
    {
        isClosed = true
        // When the delegate is null, close only sets the flag.
        delegate?.closeQuietly()
    }


}
