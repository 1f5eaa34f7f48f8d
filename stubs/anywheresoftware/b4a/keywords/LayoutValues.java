// Stand-in for the runtime's LayoutValues: the size and scale a layout is laid out for.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;
}
