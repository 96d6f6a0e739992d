package layout.ports;

/**
 * The port rules of a node, stored under NodeLayouts.PORT_CONSTRAINTS; a TreePlacerBase gives its
 * port spacing this way.
 */
interface PortConstraints
{
}
