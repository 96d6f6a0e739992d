package b.j;

/**
 * Node index a router profile carries.
 */
public interface eJ
{
}
