/*
 * Screen action carrying whether the new route is the user-instrument route, with value equality
 * on that single flag.
 */
package app.onboarding2;

public final class OnNavigationRouteChanged implements ScreenAction {
    public final boolean isUserInstrumentRoute;

    public OnNavigationRouteChanged(boolean isUserInstrumentRoute) {
        this.isUserInstrumentRoute = isUserInstrumentRoute;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the flag is compared, so two events built with true are equal and hash alike.
        return (obj instanceof OnNavigationRouteChanged) && this.isUserInstrumentRoute == ((OnNavigationRouteChanged) obj).isUserInstrumentRoute;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isUserInstrumentRoute);
    }

    @Override
    public final String toString() {
        return "OnNavigationRouteChanged(isUserInstrumentRoute=" + this.isUserInstrumentRoute + ")";
    }
}
