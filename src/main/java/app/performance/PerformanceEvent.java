/*
 * Empty marker interface; ClefChangeEvent implements it.
 */
package app.performance;

public interface PerformanceEvent
{
}
