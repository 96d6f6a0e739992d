package b.j;

/**
 * Bend handler a router profile carries.
 */
public interface m
{
}
