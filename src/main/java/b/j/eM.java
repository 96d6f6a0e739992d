package b.j;

/**
 * Route metric a router profile carries.
 */
public interface eM
{
}
