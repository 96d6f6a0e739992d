package b.j;

/**
 * Cost model a router profile carries.
 */
public interface jb
{
}
