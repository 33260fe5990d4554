/*
 * Leaf ShapeElement that holds a name, index, PathData and hidden flag. createDrawable builds a
 * ShapePathDrawable from the render context, bounds and this path, and does not use the transform
 * state. The index has no getter and appears only in toString.
 */
package shape;

import drawable.ShapeDrawable;
import drawable.ShapePathDrawable;
import layer.ShapeBounds;
import path.PathData;
import render.RenderContext;
import render.TransformState;

public class ShapePath implements ShapeElement {

    public final String name;
    public final int index;
    public final PathData path;
    public final boolean hidden;

    public ShapePath(String name, int index, PathData path, boolean hidden) {
        this.name = name;
        this.index = index;
        this.path = path;
        this.hidden = hidden;
    }

    @Override
    public ShapeDrawable createDrawable(
            RenderContext renderContext,
            TransformState transformState,
            ShapeBounds shapeBounds) {
        return new ShapePathDrawable(renderContext, shapeBounds, this);
    }

    public String getName() {
        return name;
    }

    public PathData getPath() {
        return path;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // The name prints unquoted, for example ShapePath{name=outline, index=2}. The path data is
        // left out.
        return "ShapePath{" + "name=" + name + ", index="
                + index
                + '}';
    }
}
