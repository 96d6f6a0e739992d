package app.sorting;

/**
 * One constraint kept by LayerConstraints.
 */
class LayerConstraint
{
}
