package app.errors;

/**
 * Unchecked exception used for control flow in the string-hiding runtime.
 */
public class ControlException extends RuntimeException
{
}
