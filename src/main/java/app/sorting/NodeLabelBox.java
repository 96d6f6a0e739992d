/*
 * Places one label item beside its owner's node. The constructor splits the item's width into top
 * and bottom gaps according to the style and the reversed argument. placeLabel later combines the
 * node center from the layout, the owner's inset and the position set from outside to move the
 * item. The static helpers create bends and test whether an anchor matches a side.
 */
package app.sorting;

import app.graph.Node;
import app.geom.Point;
import layout.AbstractGraphLayout;
import layout.Anchor;
import layout.EdgeStyle;
import layout.LabelItem;

class NodeLabelBox
{
    private final LabelItem item;
    private final LabelOwner owner;
    private final AbstractGraphLayout context;
    private final double height;
    private double position;
    private final double offset;
    private double bottomGap;
    private double topGap;
    
    NodeLabelBox( LabelItem item, boolean reversed, LabelOwner owner, double offset, AbstractGraphLayout context )
    {
        boolean debug = Config.enabled;
        this.item = item;
        this.owner = owner;
        this.context = context;
        this.offset = offset;
        this.height = item.getHeight( );
        EdgeStyle style = item.getStyle( );
        
        // A centered style puts half the width on each side, e.g. width 30 gives both gaps 15;
        // with Config.enabled false the constructor stops here.
        if ( style.isCentered( ) )
        {
            bottomGap = item.getWidth( ) * 0.5;
            topGap = bottomGap;
            
            if ( !debug )
            {
                return;
            }
        }
        
        // Otherwise the style's reversed flag XOR the argument picks the side: true puts the whole
        // width plus the item's gap into bottomGap, false puts it into topGap.
        if ( style.isReversed( ) ^ reversed )
        {
            bottomGap = item.getWidth( ) + RouteStrategy.gapOf( item );
            topGap = 0;
            
            if ( !debug )
            {
                return;
            }
        }
        
        bottomGap = 0;
        topGap = item.getWidth( ) + RouteStrategy.gapOf( item );
    }
    
    public void placeLabel( )
    {
        Point center = context.getCenter( owner.getNode( ) );
        // A positive topGap puts the left edge topGap before center x plus inset; otherwise the
        // right edge lands bottomGap past it, e.g. center x 100, inset 0, width 20 and bottomGap
        // 25 give x 105.
        double x = ( topGap > 0 ) ? ( center.getX( ) + owner.getInset( ) - topGap ) : ( center.getX( ) + owner.getInset( ) + bottomGap - item.getWidth( ) );
        // Vertically the item is centered on center y plus position.
        getItem( ).moveTo( x, center.getY( ) + position - getHeight( ) * 0.5 );
    }
    
    public LabelOwner getOwner( )
    {
        return owner;
    }
    
    public double getOffset( )
    {
        return offset;
    }
    
    public LabelItem getItem( )
    {
        return item;
    }
    
    public double getPosition( )
    {
        return position;
    }
    
    public void setPosition( double position )
    {
        this.position = position;
    }
    
    public double getHeight( )
    {
        return height;
    }
    
    public double getTotalGap( )
    {
        return topGap + bottomGap;
    }
    
    public double getTopGap( )
    {
        return topGap;
    }
    
    public double getBottomGap( )
    {
        return bottomGap;
    }

    static Bend createBend( Node bend, RoutingContext context, AbstractGraphLayout layout, double scale )
    {
        return new Bend( bend, context, layout, scale, null );
    }

    /**
     * A missing or fixed anchor matches any side.
     */
    private static boolean matchesSide( Anchor anchor, byte side )
    {
        return ( anchor == null ) || anchor.isFixed( ) || ( anchor.getSide( ) == side );
    }

    static boolean isCompatible( Anchor anchor, byte side )
    {
        return matchesSide( anchor, side );
    }
}
