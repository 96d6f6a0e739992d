/*
 * Configures a composite layouter for grid-based placement. The constructor installs a default
 * stage, an enabled edge router in mode 4, a component arranger and a ratio placer, then applies
 * an aspect ratio of 1 and a grid size of 20. The two setters validate their argument and store
 * it. They then push derived values into whichever router, arranger and placer are currently
 * installed, checking each by type, so stages of other types are left untouched.
 */
package y.layout.grid;

import app.geom.Size;
import app.layout.ComponentArranger;
import app.layout.CompositeLayouter;
import app.layout.DefaultStage;
import app.layout.DelegatingPlacer;
import app.layout.NodePlacer;
import app.layout.RatioPlacer;
import app.layout.SpacedPlacer;
import app.layout.placement.core.SpacingPolicy;
import app.table.Seed;

public class GridLayouter extends CompositeLayouter {
    double aspectRatio;
    int gridSize;
    int gridStep;
    int gridPadding;
    private static final long cipherKey = Seed.register(6464656336504932563L, 4605731466269422244L, null)
            .step(119813428037089L);

    public GridLayouter() {
        setStage(new DefaultStage());
        NodeRouteInfo edgeLayouter = new NodeRouteInfo();
        edgeLayouter.setEnabled(true);
        edgeLayouter.setMode(4);
        setStage(edgeLayouter);
        setStage(new ComponentArranger());
        setStage(new RatioPlacer());
        // These calls come after the stages are installed, so the values they derive reach those
        // stages rather than finding none.
        setAspectRatio(1.0d);
        setGridSize(20);
    }

    public int getGridSize() {
        return this.gridSize;
    }

    public void setGridSize(int gridSize) {
        long cipherLong = cipherKey ^ 0x3a858b2386c9L;
        int cipherInt = SegmentLengths.checkFlag;
        try {
            if (gridSize < 1) {
                throw new IllegalArgumentException("Illegal value for grid size: " + gridSize);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
        this.gridSize = gridSize;
        // The router receives the grid size itself. The arranger gets component spacing of twice
        // the grid size and grid spacing of one grid, so grid size 20 gives spacing 40 and grid
        // spacing 20.
        if (getRouter() instanceof NodeRouteInfo) {
            ((NodeRouteInfo) getRouter()).setGridSize(gridSize);
        }
        if (getArranger() instanceof ComponentArranger) {
            ComponentArranger arranger = (ComponentArranger) getArranger();
            arranger.getConfig().setSpacing(2 * gridSize);
            arranger.getConfig().setGridSpacing(gridSize);
        }
        NodePlacer placer = getPlacer();
        if (placer instanceof DelegatingPlacer) {
            ((DelegatingPlacer) placer).getDelegate().setPolicy(new SpacingPolicy(0.0d, 0.0d, gridSize));
            if (cipherInt == 0) {
                return;
            }
        }
        try {
            // Integer halving capped at 20: grid size 20 gives a minimum of 10, 60 gives 20, and 1
            // gives 0.
            if (placer instanceof SpacedPlacer) {
                ((SpacedPlacer) placer).getSpacing().setMinimum(Math.min(20, gridSize / 2));
                if (cipherInt == 0) {
                    return;
                }
            }
            if (placer instanceof RatioPlacer) {
                ((RatioPlacer) placer).setRatio(0.125d);
            }
        } catch (IllegalArgumentException illegalArgumentException2) {
            throw illegalArgumentException2;
        }
    }

    public double getAspectRatio() {
        return this.aspectRatio;
    }

    public void setAspectRatio(double aspectRatio) {
        long cipherLong = cipherKey ^ 0x3f0a651890f4L;
        try {
            if (aspectRatio <= 0.0d) {
                throw new IllegalArgumentException("Aspect ratio must be greater than zero: " + aspectRatio);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
        this.aspectRatio = aspectRatio;
        // An aspect ratio of 2 becomes an aspect size 2 wide and 1 high.
        if (getArranger() instanceof ComponentArranger) {
            ((ComponentArranger) getArranger()).getConfig().setAspectSize(new Size(aspectRatio, 1.0d));
        }
        try {
            if (getPlacer() instanceof RatioPlacer) {
                ((RatioPlacer) getPlacer()).setRatio(0.125d);
            }
        } catch (IllegalArgumentException illegalArgumentException2) {
            throw illegalArgumentException2;
        }
    }
}
