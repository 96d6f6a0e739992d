package b.j;

/**
 * Path handler a router profile requires.
 */
public interface kv
{
}
