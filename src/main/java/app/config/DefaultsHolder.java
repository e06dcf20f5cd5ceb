/*
 * Creates its single instance eagerly and also exposes DefaultsFactory.d as a static constant.
 */
package app.config;

public final class DefaultsHolder {
    public static final DefaultsHolder instance = new DefaultsHolder();
    public static final DefaultsFactory defaults = DefaultsFactory.d;
}
