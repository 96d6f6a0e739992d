package b.j;

/**
 * Shape style a node configuration carries.
 */
public interface cy
{
}
