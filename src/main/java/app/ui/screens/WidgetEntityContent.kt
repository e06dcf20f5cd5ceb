package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.home2.entityName
import app.model.Author
import app.model.BaseModel
import app.model.Opus
import app.model.Suggestion
import app.model.Widget
import app.widgets.WidgetEventForwarder
import app.widgets.WidgetsEventHandler
import com.velratix.metronaut.core.event.AuthorClick
import com.velratix.metronaut.core.event.LabelClick
import com.velratix.metronaut.core.event.PieceClick

/**
 * The source form of AppUtils.kt's `widgetItem`, which stays out as compiled-form Compose (POLICY §4):
 * an entity's cell. Its name is shown; a piece, a composer or a label sends its click through
 * WidgetEventForwarder kind 0, with the row ([isFirst]) and the entity's [index].
 */
object AppUtils {
    @Composable
    fun WidgetEntityContent(
        modifier: Modifier = Modifier,
        index: Int,
        entity: BaseModel,
        widget: Widget,
        count: Int,
        isFirst: Int,
        isSelected: Boolean,
        onEvent: WidgetsEventHandler,
    ) {
        val name = entityName(entity) ?: return
        val click = when (entity) {
            is Opus -> PieceClick(entity)
            is Author -> AuthorClick(entity)
            is Suggestion -> LabelClick(entity)
            else -> null
        }
        val forward = remember(onEvent, widget, isFirst, index) { WidgetEventForwarder(onEvent, widget, isFirst, index, 0) }
        Text(name, if (click == null) modifier else modifier.clickable { forward(click) })
    }
}
