package b.j;

/**
 * Label style a node configuration carries.
 */
public interface ek
{
}
