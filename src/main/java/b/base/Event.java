package b.base;

/**
 * An event handed to an event callback.
 */
public class Event
{
}
