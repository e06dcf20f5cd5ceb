/*
 * Renders the teacher's students screen as a full-size surface inset by the caller's inner
 * padding. Its content is delegated to the window info holder's teacherStudentsContent, together
 * with the student list source and router. An empty-list action is passed along with them, so the
 * screen's empty state can trigger sharing the referral link.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.layout.WindowInfo
import app.navigation.WidgetsNavigation
import kotlinx.coroutines.CoroutineScope

class TeacherStudentsScreen(
    private val stateHolder: WindowInfo,
    private val studentList: StudentListSource,
    private val router: WidgetsNavigation,
    private val scope: CoroutineScope,
    private val helper: TeacherShareLinkHelper,
    private val context: Context
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Surface(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // A new OnEmptyListPrimaryAction is built each time this composable runs, sharing the
            // same scope, helper and context across instances.
            stateHolder.teacherStudentsContent(
                studentList,
                router,
                OnEmptyListPrimaryAction(scope, helper, context)
            )
        }
    }
}
