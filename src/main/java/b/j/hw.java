package b.j;

/**
 * Item locator a node configuration carries.
 */
public interface hw
{
}
