/*
 * Extends EdgeRouteInfo with a reversed setter and withEndpoint, which derives anchored route
 * info.
 */
package app.sorting;

import layout.Anchor;

interface EndpointPlacement extends EdgeRouteInfo
{
    abstract void setReversed( boolean reversed );
    
    EdgeRouteInfo withEndpoint( boolean source, Anchor end );
}
