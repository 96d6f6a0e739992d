package b.j;

/**
 * Text style a node configuration carries.
 */
public interface fc
{
}
