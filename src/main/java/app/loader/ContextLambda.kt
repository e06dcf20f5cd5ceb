/*
 * Wraps a Context and a kind code as a no-argument function that builds an object only when
 * invoked.
 */
package app.loader

import android.content.Context
import app.factory.createFromContext
import app.ui.util.createConfiguredController

class ContextLambda(val context: Context, val kind: Int) : () -> Any
{
    override fun invoke(): Any
    {
        // Kinds 0 and 1 both call createConfiguredController, and every other kind goes to
        // createFromContext.
        return when(kind)
        {
            0 -> context.createConfiguredController()

            1 -> context.createConfiguredController()

            else -> createFromContext(context)
        }

    }
}
