package b.j;

/**
 * Obstacle set a router profile carries.
 */
public interface jU
{
}
