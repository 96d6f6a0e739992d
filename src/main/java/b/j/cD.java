package b.j;

/**
 * Connector shape a router profile carries.
 */
public interface cD
{
}
