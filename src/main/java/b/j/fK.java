package b.j;

/**
 * Extra style a node configuration carries.
 */
public interface fK
{
}
