/*
 * Unchecked exception type with no members beyond the implicit no-argument constructor.
 */
package app.exceptions;

public final class AppRuntimeException extends RuntimeException
{
  private static final long serialVersionUID = -6298857009889503852L;
}
