/*
 * Abstract base that implements d4.a_2 and adds no members.
 */
package app.image;

public abstract class BaseImageLoader implements d4.a_2 {
}
