/*
 * Gives a View an outline matching a Shape. Rounded gives a rectangle path with a radius per
 * corner, AllRounded a rectangle with one radius, and Circle an oval. Sizes come from the view
 * stored in the constructor, not from the view argument. Any other shape leaves the outline
 * untouched.
 */
package app.billboard2;

import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
   public final Shape shape;
   public final View view;

   public ShapeOutlineProvider(Shape shape, View view) {
      this.shape = shape;
      this.view = view;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      view.getClass();
      outline.getClass();
      Shape currentShape = this.shape;
      if (currentShape instanceof Shape.Rounded) {
         Path path = new Path();
         float width = (float)this.view.getWidth();
         float height = (float)this.view.getHeight();
         Shape.Rounded rounded = (Shape.Rounded)currentShape;
         float tl = rounded.topLeftRadius;
         float tr = rounded.topRightRadius;
         float br = rounded.bottomRightRadius;
         float bl = rounded.bottomLeftRadius;
         // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
         // bottom-left that addRoundRect expects.
         float[] radius = new float[]{tl, tl, tr, tr, br, br, bl, bl};
         path.addRoundRect(0.0F, 0.0F, width, height, radius, Path.Direction.CW);
         int sdkInt = Build.VERSION.SDK_INT;
         // Outline.setPath exists only from API 30; older releases use setConvexPath, which
         // accepts this rounded rectangle because it is convex.
         if (30 <= sdkInt) {
            outline.setPath(path);
         } else {
            outline.setConvexPath(path);
         }
      } else if (currentShape instanceof Shape.AllRounded) {
         outline.setRoundRect(0, 0, this.view.getWidth(), this.view.getHeight(), ((Shape.AllRounded)currentShape).radius);
      } else if (currentShape instanceof Shape.Circle) {
         View target = this.view;
         int side = Math.min(target.getWidth(), target.getHeight());
         // The circle sits at the top-left with the shorter side as diameter: a 200x100 view gets
         // a 100x100 circle at its left edge.
         outline.setOval(0, 0, side, side);
      }

   }
}
