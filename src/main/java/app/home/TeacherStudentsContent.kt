package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import app.layout.ExpandedWindowSize
import app.layout.WindowInfo
import app.model.Student
import app.navigation.WidgetsNavigation
import com.velratix.metronaut.R

/**
 * The teacher's students (the source form of BannerRecomposeLambda): the list, or, when the
 * classroom has none, the empty state whose button invites students.
 */
@Composable
fun WindowInfo.teacherStudentsContent(
    studentList: StudentListSource,
    router: WidgetsNavigation,
    onEmptyListPrimaryAction: () -> Unit,
) {
    // Expanded windows use the full width; others at most 60% of it, and 700 dp.
    val width = if (screenWidthInfo is ExpandedWindowSize) screenWidth else min(screenWidth * 0.6f, 700.dp)
    val result by studentList.result.collectAsState()
    if (result.hasNoContent) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.students_empty))
            Button(onEmptyListPrimaryAction) { Text(stringResource(R.string.students_invite)) }
        }
    } else {
        Column(Modifier.width(width).padding(16.dp).verticalScroll(rememberScrollState())) {
            result.widgets.flatMap { it.entities.orEmpty() }.filterIsInstance<Student>().forEach { Text(it.name) }
        }
    }
}
