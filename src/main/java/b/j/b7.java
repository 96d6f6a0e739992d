package b.j;

/**
 * Segment store a router profile carries.
 */
public interface b7
{
}
