package b.j;

/**
 * Arrow style a node configuration carries.
 */
public interface bm
{
}
