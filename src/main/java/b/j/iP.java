package b.j;

/**
 * Port map a router profile carries.
 */
public interface iP
{
}
