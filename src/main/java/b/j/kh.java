package b.j;

/**
 * Path finder a router profile carries.
 */
public interface kh
{
}
