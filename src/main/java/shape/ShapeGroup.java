/*
 * Named, hideable node that holds a list of child ShapeElements. createDrawable wraps the group,
 * render context, bounds and transform state in a ShapeGroupDrawable. The list is stored as
 * passed, without a copy, so later changes made by the caller show through getShapes and toString.
 */
package shape;

import drawable.ShapeDrawable;
import drawable.ShapeGroupDrawable;
import layer.ShapeBounds;
import render.RenderContext;
import render.TransformState;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ShapeElement {

    public final String name;

    public final List<ShapeElement> shapes;
    public final boolean hidden;

    public ShapeGroup(String name, List<ShapeElement> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }


    @Override
    public ShapeDrawable createDrawable(
            RenderContext renderContext,
            TransformState transformState,
            ShapeBounds shapeBounds) {
        return new ShapeGroupDrawable(renderContext, shapeBounds, this, transformState);
    }

    public List<ShapeElement> getShapes() {
        return shapes;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Each child prints through its own toString. For example, group g with one path prints
        // ShapeGroup{name='g' Shapes: [ShapePath{name=p, index=0}]}.
        return "ShapeGroup{" + "name='" + name + "' Shapes: " + Arrays.toString(shapes.toArray())
                + "}";
    }
}
