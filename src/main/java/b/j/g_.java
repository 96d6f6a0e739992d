package b.j;

/**
 * Path segment a router profile carries.
 */
public interface g_
{
}
