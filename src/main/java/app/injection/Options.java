/*
 * Empty Registry implementation; each Injector creates one as its registry.
 */
package app.injection;

public final class Options implements Registry
{
}
