package b.j;

/**
 * Shape registry a router profile carries.
 */
public interface gh
{
}
