/*
 * Holds one serializer built by l.Q from AppActionFunction with index 25.
 */
package app.serializer;

import app.actions.AppActionFunction;

import app.billing.check.l;

public abstract class SerializerRegistry {
    public static final ge.a_2 serializer = l.Q(new AppActionFunction(25));
}
