package b.j;

/**
 * Path calculator a router profile carries.
 */
public interface jE
{
}
