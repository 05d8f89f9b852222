/*
 * Records a shape outline as a list of line and arc segments that can be replayed into an android
 * Path, and in parallel builds a list of shadow operations for drawing its edge shadows. moveTo or
 * reset starts a fresh outline at a point and clears both lists. lineTo and addArc each append a
 * path segment and its shadow op, then move the last point. A running shadow angle, currentAngle,
 * lets addShadowRotation insert zero-radius pivot arcs between edges. createShadow finishes the
 * turn to endAngle and returns one op that replays every shadow op with a fixed transform.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import render.CanvasDrawer;

public class ShapePath {
   /**
    * Position and angle state lives in these public fields; inside the class they are reached only
    * through the getters and setters below.
    */
   @Deprecated
   public float endAngle;
   @Deprecated
   public float startX;
   @Deprecated
   public float lastY;
   @Deprecated
   public float startY;
   @Deprecated
   public float currentAngle;
   @Deprecated
   public float lastX;
   /**
    * Segments are replayed in order by addToPath, and each lineTo or addArc adds exactly one
    * entry.
    */
   public final List<ShapePath.PathSegment> segments;
   /**
    * Besides one op per segment this list holds the pivot arcs from addShadowRotation, which have
    * no entry in segments, so the two lists can differ in length.
    */
   public final List<ShapePath.ShadowOp> shadowOps;
   public boolean shadowEnabled;

   public ShapePath() {
      this.segments = new ArrayList();
      this.shadowOps = new ArrayList();
      // Starts at the origin with a shadow angle of 270 degrees and empty lists, the same state
      // that moveTo(0, 0) gives later.
      this.moveTo(0.0F, 0.0F);
   }

   /**
    * Appends an arc inscribed in the given bounds and moves the last point to where the arc ends;
    * angles are in degrees, as Path.arcTo takes them.
    */
   public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
      ShapePath.ArcSegment arc = new ShapePath.ArcSegment(left, top, right, bottom);
      ShapePath.ArcSegment.setStartAngleOf(arc, startAngle);
      ShapePath.ArcSegment.setSweepAngleOf(arc, sweepAngle);
      this.segments.add(arc);
      ShapePath.ArcShadowOp shadowOp = new ShapePath.ArcShadowOp(arc);
      float arcEndAngle = startAngle + sweepAngle;
      boolean drawInReverse;
      if (sweepAngle < 0.0F) {
         drawInReverse = true;
      } else {
         drawInReverse = false;
      }

      float shadowStartAngle;
      // A negative sweep turns both shadow angles by half a turn: start 90 with sweep -90 gives
      // arcEndAngle 0, so the shadow runs from 270 to 180.
      if (drawInReverse) {
         shadowStartAngle = (startAngle + 180.0F) % 360.0F;
      } else {
         shadowStartAngle = startAngle;
      }

      float shadowEndAngle;
      if (drawInReverse) {
         shadowEndAngle = (180.0F + arcEndAngle) % 360.0F;
      } else {
         shadowEndAngle = arcEndAngle;
      }

      this.addShadowOp(shadowOp, shadowStartAngle, shadowEndAngle);
      double endRadians = Math.toRadians((double)arcEndAngle);
      // The new last point lies on the ellipse at arcEndAngle: bounds (0, 0, 100, 100) with start
      // 180 and sweep 90 end at 270 degrees, where cos is 0 and sin is -1, giving about (50, 0).
      this.setLastX((left + right) * 0.5F + (right - left) / 2.0F * (float)Math.cos(endRadians));
      this.setLastY((top + bottom) * 0.5F + (bottom - top) / 2.0F * (float)Math.sin(endRadians));
   }

   // Turns the shadow towards the given angle with a zero-radius arc, unless that would take more than half a turn.
   public final void addShadowRotation(float angle) {
      if (this.getCurrentAngle() != angle) {
         // The turn is wrapped into 0..360: going from 270 to 0 gives (0 - 270 + 360) % 360 = 90,
         // while going from 0 to 270 gives 270.
         float delta = (angle - this.getCurrentAngle() + 360.0F) % 360.0F;
         // A turn of more than half a circle adds nothing and also leaves currentAngle unchanged,
         // so the next op still starts from the old angle.
         if (delta > 180.0F) {
            return;
         }

         // The pivot arc has zero-size bounds at the last point and goes only into shadowOps, so
         // it shapes the shadow but never the path.
         ShapePath.ArcSegment pivot = new ShapePath.ArcSegment(this.getLastX(), this.getLastY(), this.getLastX(), this.getLastY());
         ShapePath.ArcSegment.setStartAngleOf(pivot, this.getCurrentAngle());
         ShapePath.ArcSegment.setSweepAngleOf(pivot, delta);
         this.shadowOps.add(new ShapePath.ArcShadowOp(pivot));
         this.setCurrentAngle(angle);
      }

   }

   public final void addShadowOp(ShapePath.ShadowOp shadowOp, float startAngle, float endAngle) {
      // The turn must be queued before shadowOp so it is drawn first; currentAngle then becomes
      // the edge's end angle, ready for the next edge.
      this.addShadowRotation(startAngle);
      this.shadowOps.add(shadowOp);
      this.setCurrentAngle(endAngle);
   }

   public void addToPath(Matrix transform, Path path) {
      int count = this.segments.size();

      for(int index = 0; index < count; ++index) {
         ((ShapePath.PathSegment)this.segments.get(index)).addTo(transform, path);
      }

   }

   public boolean isShadowEnabled() {
      return this.shadowEnabled;
   }

   public ShapePath.ShadowOp createShadow(Matrix transform) {
      // Turns the shadow to endAngle before the snapshot, which mutates shadowOps; a second call
      // adds nothing more, since it either finds currentAngle at endAngle or skips the same
      // over-half turn again.
      this.addShadowRotation(this.getEndAngle());
      final Matrix transformCopy = new Matrix(transform);
      final List<ShapePath.ShadowOp> ops = new ArrayList<>(this.shadowOps);
      // The matrix and the list are copied, so later additions, a reset, or edits to the caller's
      // matrix leave the returned op unchanged; its own matrix argument is ignored.
      return new ShapePath.ShadowOp() {
         @Override
         public void draw(Matrix ignoredMatrix, CanvasDrawer drawer, int shadowElevation, Canvas canvas) {
            for (ShapePath.ShadowOp op : ops) {
               op.draw(transformCopy, drawer, shadowElevation, canvas);
            }

         }
      };
   }

   public final float getCurrentAngle() {
      return this.currentAngle;
   }

   public final float getEndAngle() {
      return this.endAngle;
   }

   public float getLastX() {
      return this.lastX;
   }

   public float getLastY() {
      return this.lastY;
   }

   public float getStartX() {
      return this.startX;
   }

   public float getStartY() {
      return this.startY;
   }

   public void lineTo(float x, float y) {
      ShapePath.LineSegment line = new ShapePath.LineSegment();
      ShapePath.LineSegment.setEndXOf(line, x);
      ShapePath.LineSegment.setEndYOf(line, y);
      this.segments.add(line);
      // The shadow op is built before lastX and lastY move, so it captures the edge's start point.
      ShapePath.LineShadowOp shadowOp = new ShapePath.LineShadowOp(line, this.getLastX(), this.getLastY());
      // A line starts and ends at the same shadow angle, its rotation plus 270: an edge from (0,
      // 0) to (10, 10) has rotation 45, so the shadow first turns to 315.
      this.addShadowOp(shadowOp, shadowOp.getRotation() + 270.0F, shadowOp.getRotation() + 270.0F);
      this.setLastX(x);
      this.setLastY(y);
   }

   public void moveTo(float x, float y) {
      // Starts a new outline with shadow angle 270 and no sweep, so endAngle is 270 too.
      this.reset(x, y, 270.0F, 0.0F);
   }

   public void reset(float x, float y, float shadowStartAngle, float shadowSweepAngle) {
      this.setStartX(x);
      this.setStartY(y);
      this.setLastX(x);
      this.setLastY(y);
      this.setCurrentAngle(shadowStartAngle);
      // Wrapped with %, so start 270 with sweep 180 gives an endAngle of 90.
      this.setEndAngle((shadowStartAngle + shadowSweepAngle) % 360.0F);
      // Every earlier segment and shadow op is dropped here.
      this.segments.clear();
      this.shadowOps.clear();
      this.shadowEnabled = false;
   }

   public final void setCurrentAngle(float angle) {
      this.currentAngle = angle;
   }

   public final void setEndAngle(float angle) {
      this.endAngle = angle;
   }

   public final void setLastX(float x) {
      this.lastX = x;
   }

   public final void setLastY(float y) {
      this.lastY = y;
   }

   public final void setStartX(float x) {
      this.startX = x;
   }

   public final void setStartY(float y) {
      this.startY = y;
   }

   /**
    * Elliptical arc segment given by its bounds and by start and sweep angles in degrees; the
    * static Of helpers read and write the same fields as the instance getters and setters.
    */
   public static class ArcSegment extends ShapePath.PathSegment {
      @Deprecated
      public float startAngle;
      @Deprecated
      public float bottom;
      @Deprecated
      public float left;
      @Deprecated
      public float right;
      @Deprecated
      public float sweepAngle;
      @Deprecated
      public float top;
      /**
       * One RectF shared by every ArcSegment and refilled on each addTo call just before
       * Path.arcTo reads it.
       */
      public static final RectF rectF = new RectF();

      public ArcSegment(float left, float top, float right, float bottom) {
         this.setLeft(left);
         this.setTop(top);
         this.setRight(right);
         this.setBottom(bottom);
      }

      public static float bottomOf(ShapePath.ArcSegment arc) {
         return arc.getBottom();
      }

      public static float leftOf(ShapePath.ArcSegment arc) {
         return arc.getLeft();
      }

      public static float rightOf(ShapePath.ArcSegment arc) {
         return arc.getRight();
      }

      public static void setStartAngleOf(ShapePath.ArcSegment arc, float angle) {
         arc.setStartAngle(angle);
      }

      public static void setSweepAngleOf(ShapePath.ArcSegment arc, float angle) {
         arc.setSweepAngle(angle);
      }

      public static float startAngleOf(ShapePath.ArcSegment arc) {
         return arc.getStartAngle();
      }

      public static float sweepAngleOf(ShapePath.ArcSegment arc) {
         return arc.getSweepAngle();
      }

      public static float topOf(ShapePath.ArcSegment arc) {
         return arc.getTop();
      }

      @Override
      public void addTo(Matrix transform, Path path) {
         // Maps the path into the segment's own coordinates with the inverse of transform, appends
         // the arc there and maps it forward again, so bounds and angles stay in untransformed
         // units. The segment's matrix is reused to hold the inverse instead of allocating one per
         // call.
         Matrix inverse = this.matrix;
         transform.invert(inverse);
         path.transform(inverse);
         rectF.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
         // forceMoveTo false makes arcTo join the arc's start to the current point with a line
         // instead of starting a new contour.
         path.arcTo(rectF, this.getStartAngle(), this.getSweepAngle(), false);
         path.transform(transform);
      }

      public final float getBottom() {
         return this.bottom;
      }

      public final float getLeft() {
         return this.left;
      }

      public final float getRight() {
         return this.right;
      }

      public final float getStartAngle() {
         return this.startAngle;
      }

      public final float getSweepAngle() {
         return this.sweepAngle;
      }

      public final float getTop() {
         return this.top;
      }

      public final void setBottom(float bottom) {
         this.bottom = bottom;
      }

      public final void setLeft(float left) {
         this.left = left;
      }

      public final void setRight(float right) {
         this.right = right;
      }

      public final void setStartAngle(float angle) {
         this.startAngle = angle;
      }

      public final void setSweepAngle(float angle) {
         this.sweepAngle = angle;
      }

      public final void setTop(float top) {
         this.top = top;
      }
   }

   public static class ArcShadowOp extends ShapePath.ShadowOp {
      public final ShapePath.ArcSegment arc;

      public ArcShadowOp(ShapePath.ArcSegment arc) {
         this.arc = arc;
      }

      @Override
      public void draw(Matrix transform, CanvasDrawer drawer, int shadowElevation, Canvas canvas) {
         // The arc's bounds and angles reach the drawer unchanged, with the transform passed along
         // beside them.
         drawer.drawArcShadow(canvas, transform, new RectF(ShapePath.ArcSegment.leftOf(this.arc), ShapePath.ArcSegment.topOf(this.arc), ShapePath.ArcSegment.rightOf(this.arc), ShapePath.ArcSegment.bottomOf(this.arc)), shadowElevation, ShapePath.ArcSegment.startAngleOf(this.arc), ShapePath.ArcSegment.sweepAngleOf(this.arc));
      }
   }

   public static class LineSegment extends ShapePath.PathSegment {
      public float endX;
      public float endY;

      public static float endXOf(ShapePath.LineSegment line) {
         return line.endX;
      }

      public static float endYOf(ShapePath.LineSegment line) {
         return line.endY;
      }

      public static float setEndXOf(ShapePath.LineSegment line, float x) {
         line.endX = x;
         return x;
      }

      public static float setEndYOf(ShapePath.LineSegment line, float y) {
         line.endY = y;
         return y;
      }

      @Override
      public void addTo(Matrix transform, Path path) {
         // Same inverse, append and forward sequence as ArcSegment.addTo, so endX and endY stay in
         // the coordinates lineTo received.
         Matrix inverse = this.matrix;
         transform.invert(inverse);
         path.transform(inverse);
         path.lineTo(this.endX, this.endY);
         path.transform(transform);
      }
   }

   public static class LineShadowOp extends ShapePath.ShadowOp {
      /**
       * The line segment stores only its end, so the start point is kept here.
       */
      public final float startX;
      public final ShapePath.LineSegment line;
      public final float startY;

      public LineShadowOp(ShapePath.LineSegment line, float startX, float startY) {
         this.line = line;
         this.startX = startX;
         this.startY = startY;
      }

      @Override
      public void draw(Matrix transform, CanvasDrawer drawer, int shadowElevation, Canvas canvas) {
         float deltaY = ShapePath.LineSegment.endYOf(this.line) - this.startY;
         float deltaX = ShapePath.LineSegment.endXOf(this.line) - this.startX;
         // The edge becomes a zero-height rectangle along the x axis, as long as the edge: from
         // (0, 0) to (3, 4) the width is 5.
         RectF bounds = new RectF(0.0F, 0.0F, (float)Math.hypot((double)deltaY, (double)deltaX), 0.0F);
         Matrix edgeTransform = new Matrix(transform);
         // Translating to the start and then rotating by getRotation carries that horizontal
         // rectangle onto the edge, on top of the given transform.
         edgeTransform.preTranslate(this.startX, this.startY);
         edgeTransform.preRotate(this.getRotation());
         drawer.drawLineShadow(canvas, edgeTransform, bounds, shadowElevation);
      }

      /**
       * Degrees from atan of the slope, so the value lies between -90 and 90: (0, 0) to (3, 4)
       * gives about 53.13, a vertical edge gives plus or minus 90 from an infinite slope, and a
       * zero-length edge gives NaN.
       */
      public float getRotation() {
         return (float)Math.toDegrees(Math.atan((double)((ShapePath.LineSegment.endYOf(this.line) - this.startY) / (ShapePath.LineSegment.endXOf(this.line) - this.startX))));
      }
   }

   public abstract static class PathSegment {
      /**
       * Scratch matrix each segment reuses to hold the inverse transform in addTo.
       */
      public final Matrix matrix = new Matrix();

      public abstract void addTo(Matrix transform, Path path);
   }

   public abstract static class ShadowOp {
      public static final Matrix identityMatrix = new Matrix();

      public abstract void draw(Matrix transform, CanvasDrawer drawer, int shadowElevation, Canvas canvas);

      public final void drawWithIdentity(CanvasDrawer drawer, int shadowElevation, Canvas canvas) {
         // The shared identity matrix makes the op draw in its own untransformed coordinates.
         this.draw(identityMatrix, drawer, shadowElevation, canvas);
      }
   }
}
