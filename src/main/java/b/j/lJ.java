package b.j;

/**
 * Layout style a node configuration carries.
 */
public interface lJ
{
}
