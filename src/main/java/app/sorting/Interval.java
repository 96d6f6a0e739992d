/*
 * Holds one span between lower and upper together with a payload, a half width, margins and
 * positions, plus mutable placement fields such as anchor, parent and group. Instances come from
 * the create chain, which fills defaults for missing margins, base value, spacing, fixed flag and
 * weight, then orders the two terminals and sets kind from the two flags. KIND_SECOND marks that
 * only the lower terminal's flag is set and KIND_FIRST that only the upper terminal's flag is set.
 */
package app.sorting;

class Interval
{
    public final static byte KIND_BOTH = 0;
    
    public final static byte KIND_SECOND = 2;
    
    public final static byte KIND_FIRST = 1;
    
    public final static byte KIND_NONE = 3;
    
    public final Object payload;
    
    public final double lower;
    public final double upper;
    public double anchor;
    
    final double halfWidth;
    
    double beginPos;
    double endPos;
    double baseValue;
    double spacing;
    double maxEnd;
    /**
     * Bounds start unbounded; the create chain does not set them.
     */
    double minimum = -Double.MAX_VALUE;
    double maximum = Double.MAX_VALUE;
    public double startMargin;
    public double endMargin;
    public byte kind;
    IntervalGroup parent;
    public final boolean fixed;
    /**
     * The initializer 20.0 is overwritten by the constructor's weight argument, which the shorter
     * create overloads set to 0.
     */
    public double weight = 20.0;
    public double scale;
    public double offset;
    
    int group = -1;
    
    /**
     * scale and offset receive the ordered lower and upper terminals from create; anchor starts as
     * NaN until something sets it.
     */
    private Interval( Object payload, double width, double lower, double upper, byte kind, double startMargin, double endMargin, double beginPos, double endPos, double baseValue, double spacing, boolean fixed, double weight, double scale, double offset )
    {
        // maxEnd is the larger of the two positions, e.g. beginPos 5 and endPos 3 give 5.
        this.maxEnd = Math.max( beginPos, endPos );
        this.beginPos = beginPos;
        this.endPos = endPos;
        this.baseValue = baseValue;
        this.spacing = spacing;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        // Only half the width is kept; a width of 10 is stored as 5.
        this.halfWidth = width * 0.5;
        this.payload = payload;
        this.anchor = Double.NaN;
        this.kind = kind;
        this.lower = lower;
        this.upper = upper;
        this.fixed = fixed;
        this.weight = weight;
        this.scale = scale;
        this.offset = offset;
    }
    
    public byte getKind( )
    {
        return kind;
    }
    
    /**
     * Shortest overload: margins default to -Double.MAX_VALUE and Double.MAX_VALUE, then fixed
     * false, weight 0, base value 0 and spacing 0.
     */
    static Interval create( Object element, double width, double terminal1, boolean flag1, double terminal2, boolean flag2, double beginPos, double endPos )
    {
        return create( element, width, terminal1, flag1, terminal2, flag2, -Double.MAX_VALUE, Double.MAX_VALUE, beginPos, endPos );
    }
    
    static Interval create( Object element, double width, double terminal1, boolean flag1, double terminal2, boolean flag2, double startMargin, double endMargin, double beginPos, double endPos )
    {
        return create( element, width, terminal1, flag1, terminal2, flag2, startMargin, endMargin, beginPos, endPos, false, 0 );
    }
    
    /**
     * Keeps unbounded margins but lets the caller set fixed and weight.
     */
    static Interval create( Object element, double width, double terminal1, boolean flag1, double terminal2, boolean flag2, double beginPos, double endPos, boolean fixed, double weight )
    {
        return create( element, width, terminal1, flag1, terminal2, flag2, -Double.MAX_VALUE, Double.MAX_VALUE, beginPos, endPos, fixed, weight );
    }
    
    static Interval create( Object element, double width, double terminal1, boolean flag1, double terminal2, boolean flag2, double startMargin, double endMargin, double beginPos, double endPos, boolean fixed, double weight )
    {
        return create( element, width, terminal1, flag1, terminal2, flag2, startMargin, endMargin, beginPos, endPos, 0, 0, fixed, weight );
    }
    
    static Interval create( Object element, double width, double terminal1, boolean flag1, double terminal2, boolean flag2, double startMargin, double endMargin, double beginPos, double endPos, double baseValue, double spacing, boolean fixed, double weight )
    {
        // Terminals are stored in ascending order, e.g. terminal1 8 and terminal2 3 give lower 3
        // and upper 8, and the flags follow their terminals.
        if ( terminal1 > terminal2 )
        {
        	// kind in this branch:
        	// 0 - both flags true
        	// 1 - first flag true, second flag false
        	// 2 - first flag false, second flag true
        	// 3 - both flags false
        	int kind = flag2 ? ( flag1 ? KIND_BOTH : KIND_SECOND ) : ( flag1 ? KIND_FIRST : KIND_NONE );
            return new Interval( element, width, terminal2, terminal1, ( byte ) kind, startMargin, endMargin, beginPos, endPos, baseValue, spacing, fixed, weight, terminal2, terminal1 );
        }
        
        // Here flag1 belongs to the lower terminal, so flag1 alone gives KIND_SECOND; e.g.
        // terminal1 2 with flag1 true and terminal2 9 with flag2 false yields KIND_SECOND.
        int kind = flag1 ? ( flag2 ? KIND_BOTH : KIND_SECOND ) : ( flag2 ? KIND_FIRST : KIND_NONE );
        return new Interval( element, width, terminal1, terminal2, ( byte ) kind, startMargin, endMargin, beginPos, endPos, baseValue, spacing, fixed, weight, terminal1, terminal2 );
    }
    
    /**
     * Forwards every argument except the access object to the private constructor.
     */
    Interval( Object payload, double width, double lower, double upper, byte kind, double startMargin, double endMargin, double beginPos, double endPos, double baseValue, double spacing, boolean fixed, double weight, double scale, double offset, IntervalAccess access )
    {
        this( payload, width, lower, upper, kind, startMargin, endMargin, beginPos, endPos, baseValue, spacing, fixed, weight, scale, offset );
    }
}
