package b.j;

/**
 * Edge style a node configuration carries.
 */
public interface iX
{
}
