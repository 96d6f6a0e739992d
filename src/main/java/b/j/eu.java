package b.j;

/**
 * Route grid a router profile carries.
 */
public interface eu
{
}
