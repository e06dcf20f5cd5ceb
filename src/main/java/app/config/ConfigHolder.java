/*
 * Publishes the DefaultsHolder singleton as the interface constant defaults, readable from every
 * implementer.
 */
package app.config;

public interface ConfigHolder {
    public static final DefaultsHolder defaults = DefaultsHolder.instance;
}
