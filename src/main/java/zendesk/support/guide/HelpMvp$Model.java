/*
 * Article-fetching contract, by one section or by category and section ID lists, label-filtered,
 * with results delivered through callbacks.
 */
package zendesk.support.guide;

import callback.Callback;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, Callback callback);

    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, Callback callback);
}
