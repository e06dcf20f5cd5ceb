/*
 * Holds one shared default KoinInstance, created once at class load.
 */
package app.config2;

import app.base.KoinInstance;

public abstract class Defaults
{
    public static final KoinInstance DEFAULT_SIZE = new KoinInstance(23);
}
