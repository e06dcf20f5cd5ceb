/*
 * Presenter side of the help center screen: it takes configuration and items, receives the view on
 * resume, and handles load, search and menu-visibility queries.
 */
package zendesk.support.guide;

import java.util.List;

import items.HelpItem;

import zendesk.core.RetryAction;

public interface HelpCenterMvp$Presenter {
    void init(HelpCenterConfiguration config, List<HelpItem> viewObjects);

    void onResume(HelpCenterMvp$View view);

    void onPause();

    void onLoad();

    void onSearchSubmit(String query);

    boolean shouldShowSearchMenuItem();

    boolean shouldShowConversationsMenuItem();

    /**
     * Takes an error category paired with a RetryAction that can re-run the failed step.
     */
    void onErrorWithRetry(HelpCenterMvp$ErrorType errorType, RetryAction retryAction);
}
