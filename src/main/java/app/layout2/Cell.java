/*
 * Mutable record of a cell's position, index, left and right costs, weight, size and track for
 * layout; track starts at -1.
 */
package app.layout2;

class Cell {
    public double x;
    public double y;

    public double leftCost;
    public double rightCost;

    public int track;
    public double width;
    public double height;
    public double weight;
    public int index;

    public Cell(int i, double x, double y, double size, double weight) {
        this.x = x;
        this.y = y;
        this.index = i;
        // Width and height both take the one size, so each new cell is square.
        this.width = size;
        this.height = size;
        this.weight = weight;
        this.track = -1;
    }
}; // class Cell
