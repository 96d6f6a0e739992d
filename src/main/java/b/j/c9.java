package b.j;

/**
 * Bend handler implementation a router profile requires.
 */
public interface c9
{
}
