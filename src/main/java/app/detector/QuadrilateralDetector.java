/*
 * Finds four corner points of a dark region in a ZXing BitMatrix. The constructor fixes a small
 * start square around a point, the image centre by default, and rejects it if any side falls
 * outside the image. detect() grows that rectangle one side at a time until every border row and
 * column is free of set bits. It then walks diagonal lines inward from each corner of the final
 * box with findBlackPoint to reach the first set bit. Finally it passes the four hits to
 * adjustCorners, which moves each by one pixel. Any failure is reported as NotFoundException.
 */
package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * 四邊形偵測器
 *
 * 从图像中检测出四边形的四个角点位置
 */
public final class QuadrilateralDetector {

  public final BitMatrix matrix;
  public final int height;
  public final int width;
  /**
   * These are the inclusive bounds of the start square. detect copies them into locals and never
   * changes these fields.
   */
  public final int left;
  public final int top;
  public final int bottom;
  public final int right;


  /**
   * Uses a 10-pixel start square centred on the image. On a 100x100 matrix that gives left and top
   * 45 and right and bottom 55.
   */
  public QuadrilateralDetector(BitMatrix matrix) throws NotFoundException {
    this(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
  }


  public QuadrilateralDetector(BitMatrix matrix, int initSize, int startX, int startY) throws NotFoundException {
    this.matrix = matrix;
    this.height = matrix.getHeight();
    this.width = matrix.getWidth();

    // 计算初始搜索区域的边界
    int halfSize = initSize / 2;
    // An odd initSize is truncated, so 11 gives halfSize 5. An even size spans initSize+1 pixels:
    // 10 gives 45..55, which is eleven positions.
    this.left = startX - halfSize;
    this.right = startX + halfSize;
    this.top = startY - halfSize;
    this.bottom = startY + halfSize;

    // 确保搜索区域在图像范围内
    if (this.top < 0 || this.left < 0 || this.bottom >= height || this.right >= width) {
      // bottom and right must stay strictly below height and width because detect uses them
      // directly as matrix indices.
      throw NotFoundException.getNotFoundInstance();
    }
  }


  /**
   * Returns the four points in argument order, each moved by one pixel. The direction of each move
   * depends on whether the first argument's x lies left of the image's vertical centre line.
   * detect passes the bottom-right, bottom-left, top-right and top-left hits in that order.
   */
  public final ResultPoint[] adjustCorners(ResultPoint center, ResultPoint leftPoint, ResultPoint bottomPoint,
                                  ResultPoint rightPoint) {
    float cX = center.getX();
    float cY = center.getY();
    float lX = leftPoint.getX();
    float lY = leftPoint.getY();
    float bX = bottomPoint.getX();
    float bY = bottomPoint.getY();
    float rX = rightPoint.getX();
    float rY = rightPoint.getY();

    ResultPoint first;
    ResultPoint second;
    ResultPoint third;
    ResultPoint fourth;

    // The first argument becomes the fourth element. With width 100, a point at x 40 takes this
    // branch and becomes (41, y-1), while x 60 gives (59, y-1).
    if (cX < width / 2.0f) {

      first = new ResultPoint(rX - 1.0f, rY + 1.0f);
      second = new ResultPoint(lX + 1.0f, lY + 1.0f);
      third = new ResultPoint(bX - 1.0f, bY - 1.0f);
      fourth = new ResultPoint(cX + 1.0f, cY - 1.0f);
    } else {


      first = new ResultPoint(rX + 1.0f, rY + 1.0f);
      second = new ResultPoint(lX + 1.0f, lY - 1.0f);
      third = new ResultPoint(bX - 1.0f, bY + 1.0f);
      fourth = new ResultPoint(cX - 1.0f, cY - 1.0f);
    }
    return new ResultPoint[]{first, second, third, fourth};
  }


  /**
   * Scans an inclusive range for any set bit. When isHorizontal is true it scans row
   * fixedPosition; otherwise it scans column fixedPosition, with startX..endX taken as y values.
   * If startX is greater than endX, nothing is scanned and the result is false.
   */
  public final boolean hasBlackInRange(int startX, int endX, int fixedPosition,
                                boolean isHorizontal) {

    if (isHorizontal) {
      //從左到右
      for (int x = startX; x <= endX; x++) {
        if (matrix.get(x, fixedPosition)) {
          return true;
        }
      }
    } else {
      //從上到下
      for (int y = startX; y <= endX; y++) {
        if (matrix.get(fixedPosition, y)) {
          return true;
        }
      }
    }
    return false;
  }


  public ResultPoint[] detect() throws NotFoundException {

    int currentLeft = left;
    int currentRight = right;
    int currentTop = top;
    int currentBottom = bottom;

    // 定义搜索状态变量
    boolean errorFlag = false;
    boolean searchCompleted = false;
    // Starts true so the outer loop runs at least once. Each pass resets it, and any side that
    // meets a set bit sets it again, so rounds repeat until one full round finds none.
    boolean blackFoundOnBorder = true;

    // 各方向是否已经遇到过黑色点
    boolean rightExpandFinished = false;
    boolean bottomExpandFinished = false;
    boolean leftExpandFinished = false;
    boolean topExpandFinished = false;

    // 按顺序（右，下，左，上）反复扩展搜索边界，直到四边都没有黑色点为止
    while (blackFoundOnBorder) {
      blackFoundOnBorder = false;

      // 1. 右扩展：直到右侧没有黑色点为止
      boolean isColorFound = true;
      // Until this side has met a set bit, the edge keeps moving outward even across blank
      // columns. After that, it moves only while the current column still holds a set bit and
      // stops on the first clear column.
      while ((isColorFound || !rightExpandFinished) && currentRight < width) {
        // 检查当前边界是否有黑色点
        isColorFound = hasBlackInRange(currentTop, currentBottom, currentRight, false);

        if (isColorFound) {
          currentRight++;
          rightExpandFinished = true;
          blackFoundOnBorder = true;
        } else if (!rightExpandFinished) {
          currentRight++;
        }
      }

      // 检查是否超出图像边界
      if (currentRight >= width) {
        // Reaching the image edge means the dark region touches the border or was never met, so
        // the whole search fails.
        errorFlag = true;
        break;
      }

      // 2. 下扩展：直到下侧没有黑色点为止
      isColorFound = true;
      while ((isColorFound || !bottomExpandFinished) && currentBottom < height) {

        isColorFound = hasBlackInRange(currentLeft, currentRight, currentBottom, true);

        if (isColorFound) {
          currentBottom++;
          bottomExpandFinished = true;
          blackFoundOnBorder = true;
        } else if (!bottomExpandFinished) {
          currentBottom++;
        }
      }
      if (currentBottom >= height) {
        errorFlag = true;
        break;
      }

      // 3. 左扩展：直到左侧没有黑色点为止
      isColorFound = true;
      while ((isColorFound || !leftExpandFinished) && currentLeft >= 0) {

        isColorFound = hasBlackInRange(currentTop, currentBottom, currentLeft, false);

        if (isColorFound) {
          currentLeft--;
          leftExpandFinished = true;
          blackFoundOnBorder = true;
        } else if (!leftExpandFinished) {
          currentLeft--;
        }
      }
      if (currentLeft < 0) {
        errorFlag = true;
        break;
      }

      // 4. 上扩展：直到上侧没有黑色点为止
      isColorFound = true;
      while ((isColorFound || !topExpandFinished) && currentTop >= 0) {
        // 检查当前边界是否有黑色点
        isColorFound = hasBlackInRange(currentLeft, currentRight, currentTop, true);
        if (isColorFound) {
          currentTop--;
          topExpandFinished = true;
          blackFoundOnBorder = true;
        } else if (!topExpandFinished) {
          currentTop--;
        }
      }
      if (currentTop < 0) {
        errorFlag = true;
        break;
      }

      // This is set only when a round got past all four edge checks and still moved a side because
      // of a set bit.
      if (blackFoundOnBorder) {
        searchCompleted = true;
      }
    }
    if (errorFlag || !searchCompleted) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Only diagonal probes shorter than the box width are tried. For example, left 30 and right 70
    // allow steps 1 to 39.
    int searchRange = currentRight - currentLeft;


    // 寻找左下角点
    ResultPoint bottomLeftPoint = null;
    int searchStep = 1;

    // Each step probes a longer diagonal across the bottom-left corner, from (left, bottom-step)
    // to (left+step, bottom). The first set bit found on the shortest such line is used.
    while (bottomLeftPoint == null && searchStep < searchRange) {
      bottomLeftPoint = findBlackPoint(currentLeft, currentBottom - searchStep,
          currentLeft + searchStep, currentBottom);
      searchStep++;
    }
    if (bottomLeftPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // 寻找左上角点
    searchStep = 1;
    ResultPoint topLeftPoint = null;

    // This is the same probe mirrored to the top-left corner, running from (left, top+step) toward
    // (left+step, top).
    while (topLeftPoint == null && searchStep < searchRange) {
      topLeftPoint = findBlackPoint(currentLeft, currentTop + searchStep,
          currentLeft + searchStep, currentTop);
      searchStep++;
    }
    if (topLeftPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // 寻找右上角点
    searchStep = 1;
    ResultPoint topRightPoint = null;

    // The right-side probes mirror the left ones and step leftward from currentRight, at the top
    // here and at the bottom next.
    while (topRightPoint == null && searchStep < searchRange) {
      topRightPoint = findBlackPoint(currentRight, currentTop + searchStep,
          currentRight - searchStep, currentTop);
      searchStep++;
    }
    if (topRightPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // 寻找右下角点
    searchStep = 1;
    ResultPoint bottomRightPoint = null;

    while (bottomRightPoint == null && searchStep < searchRange) {
      bottomRightPoint = findBlackPoint(currentRight, currentBottom - searchStep,
          currentRight - searchStep, currentBottom);
      searchStep++;
    }
    if (bottomRightPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // 调整四个角点位置
    return adjustCorners(bottomRightPoint, bottomLeftPoint, topRightPoint, topLeftPoint);
  }


  /**
   * Samples the segment at whole-pixel steps, rounding each position, and returns the first set
   * pixel with integer coordinates. The end point itself is never sampled because i stops before
   * distance. It returns null when nothing along the line is set.
   */
  public final ResultPoint findBlackPoint(float startX, float startY, float endX, float endY) {
    // 计算两点之间的距离
    int distance = MathUtils
        .round(MathUtils.distance(startX, startY, endX, endY));
    float deltaX = (endX - startX) / distance;
    float deltaY = (endY - startY) / distance;

    // 沿着直线扫描，查找黑色点
    for (int i = 0; i < distance; i++) { //這裡迴圈代表會移動幾次
      int x = MathUtils.round(startX + i * deltaX);
      int y = MathUtils.round(startY + i * deltaY);
      // 如果找到黑色点，直接返回
      //這邊代表扫描线最深入遇到黑为止，就是所谓的边界
      if (matrix.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }

    return null;
  }
}
