/*
 * Help center data contract: settings lookup and filtered search, each answering through a
 * callback.
 */
package zendesk.support.guide;

import callback.Callback;

import java.util.List;

public interface HelpCenterMvp$Model {
    void getSettings(Callback callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, Callback callback);
}
