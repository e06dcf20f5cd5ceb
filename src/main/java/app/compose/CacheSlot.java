/*
 * Mutable holder that pairs an anchor with a raw item list and one value.
 */
package app.compose;

import app.runtime.Anchor;

import java.util.ArrayList;

public final class CacheSlot
{
    public Anchor anchor;
    public ArrayList items;
    public Object value;
}
