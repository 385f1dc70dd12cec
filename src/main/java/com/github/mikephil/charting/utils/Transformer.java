/*
 * Maps chart data values to screen pixels and back through three matrices that are always applied
 * in the same order. The value matrix shifts by the axis minimum, scales to the content area and
 * flips Y; the touch matrix is owned by the ViewPortHandler; the offset matrix moves the result
 * into the content rectangle. prepareMatrixValue and prepareMatrixOffset must run before any
 * mapping, because both matrices start as identity. The generate*Buffer methods fill reused arrays
 * with x/y pairs from a data set and map them with the combined matrix. Pixel-to-value conversion
 * applies the three inverses in reverse order.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/**
 * Transformer class that contains all matrices and is responsible for
 * transforming values into pixels on the screen and backwards.
 */
public class Transformer {

    /** matrix to map the values to the screen pixels */
    protected Matrix mMatrixValueToPx = new Matrix();

    /** matrix for handling the different offsets of the chart */
    protected Matrix mMatrixOffset = new Matrix();

    /**
     * Supplies the content size and offsets used to build the matrices, and the touch matrix
     * placed between them.
     */
    protected ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /** temporary buffer used for transformations */
    protected float[] mLineBuffer = new float[1];
    /**
     * Like mLineBuffer, each buffer is reallocated only when the needed length changes, so the
     * array a generate method returns is overwritten by that method's next call.
     */
    protected float[] mBarBuffer = new float[1];
    protected float[] mDataBuffer = new float[1];
    protected float[] mCandleBuffer = new float[1];

    /**
     * Scratch matrix that pointPixelToValue reuses to hold each inverse in turn.
     */
    protected Matrix mMatrixTest = new Matrix();

    /** reusable matrix holding the combined value-to-pixel transformation */
    private Matrix mCombinedMatrix = new Matrix();
    /**
     * The combined matrix is returned to callers but rebuilt on every getValueToPixelMatrix call,
     * so callers must not keep it across calls.
     */
    private Matrix mSpareMatrix = new Matrix();

    /**
     * prepares the matrix that transforms values to pixels. Calculates the
     * scale factors from the charts size and offsets.
     */
    public void prepareMatrixValue(float xChartMin, float deltaX, float deltaY, float yChartMin) {

        // Pixels per value unit, e.g. contentWidth 800 over deltaX 10 gives scaleX 80.
        float scaleX = (mViewPortHandler.contentWidth() / deltaX);
        float scaleY = (mViewPortHandler.contentHeight() / deltaY);

        // A zero delta with a nonzero content size gives infinity; the scale is forced to 0, which
        // collapses that axis onto one pixel line.
        if (Float.isInfinite(scaleX)) {
            scaleX = 0;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0;
        }

        // setup all matrices
        mMatrixValueToPx.reset(); // 单位矩阵
        // Shifts the axis minimum to the origin, e.g. xChartMin 2 makes value 5 become 3, which
        // scaleX 80 then turns into 240.
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin); //pretranslate右乘  postTranslate左乘 先左乘了
        // The negative Y scale makes larger values go up the screen; with contentHeight 400,
        // deltaY 100 and yChartMin 0, value 30 becomes -120 before the offset is applied.
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    /**
     * 准备最后处理所有内容的矩阵
     */
    public void prepareMatrixOffset(boolean inverted) {

        mMatrixOffset.reset();
        // Normal case: the origin moves to the bottom-left of the content, e.g. chartHeight 500
        // and offsetBottom 20 move value-space -120 to pixel y 360.
        if (!inverted)
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.getChartHeight()- mViewPortHandler.offsetBottom());
        else {
            // Inverted case: translating by -offsetTop and then flipping gives y' = offsetTop - y,
            // so together with the value matrix's flip, larger values move down from the top edge.
            mMatrixOffset.setTranslate(mViewPortHandler.offsetLeft(), -mViewPortHandler.offsetTop());
            mMatrixOffset.postScale(1.0f, -1.0f);
        }
    }

    public float[] generateLineBuffer(IScatterDataSet dataSetLine, float phaseX, float phaseY, int mMinX, int mMaxX) {
        // Number of floats for the visible range, two per point, e.g. mMinX 0, mMaxX 9 and phaseX
        // 0.5 give (int)(4.5 + 1) * 2 = 10 floats, that is 5 points.
        int size = (int) ((mMaxX - mMinX) * phaseX + 1) * 2;
        if (mLineBuffer.length != size) {
            mLineBuffer = new float[size];
        }
        float[] lineBuffer = mLineBuffer;

        for (int j = 0, i = 0; j < size; i += 2, j += 2) {
            // Pair j belongs to entry index mMinX + j / 2, since i advances in step with j.
            Entry e = dataSetLine.getEntryForIndex(i / 2 + mMinX);
            if (e != null) {
                lineBuffer[j] = e.getX();
                lineBuffer[j + 1] = e.getY() * phaseY;
            } else {
                // A missing entry is stored as value (0, 0), so after mapping it lands on the
                // pixel for that value rather than being skipped.
                lineBuffer[j] = 0;
                lineBuffer[j + 1] = 0;
            }
        }

        // Maps every pair in place through value, touch and offset matrices at once.
        getValueToPixelMatrix().mapPoints(lineBuffer); //将所有点映射到数组中

        return lineBuffer;
    }
    public float[] generateBarBuffer(com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet bar, float phaseY, int mMinX, int mMaxX) {
        // Ignores any X phase: the buffer always covers every index from mMinX to mMaxX inclusive,
        // e.g. 0 to 9 gives 20 floats.
        int size = (mMaxX - mMinX + 1) * 2;
        if (mBarBuffer.length != size) {
            mBarBuffer = new float[size];
        }
        float[] barBuffer = mBarBuffer;

        for (int j = 0, i = 0; j < size; i += 2, j += 2) {

            Entry e = bar.getEntryForIndex(i / 2 + mMinX);

            if (e != null) {
                barBuffer[j] = e.getX();
                barBuffer[j + 1] = e.getY() * phaseY;
            } else {
                barBuffer[j] = 0;
                barBuffer[j + 1] = 0;
            }
        }

        getValueToPixelMatrix().mapPoints(barBuffer);

        return barBuffer;
    }
    public float[] generateBuffer(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSetLine, float phaseX, float phaseY, int mMinX, int mMaxX) {
        // The cast happens before adding 1, e.g. range 9 with phaseX 0.5 gives (4 + 1) * 2 = 10
        // floats.
        int size = ((int) ((mMaxX - mMinX) * phaseX) + 1) * 2;

        if (mDataBuffer.length != size) {
            mDataBuffer = new float[size];
        }
        float[] buffer = mDataBuffer;

        for (int j = 0, i = 0; j < size; i += 2, j += 2) {

            Entry e = dataSetLine.getEntryForIndex(i / 2 + mMinX);

            if (e != null) {
                buffer[j] = e.getX();
                buffer[j + 1] = e.getY() * phaseY;
            } else {
                buffer[j] = 0;
                buffer[j + 1] = 0;
            }
        }
        getValueToPixelMatrix().mapPoints(buffer);
        return buffer;
    }
    public float[] generateCandleBuffer(com.github.mikephil.charting.interfaces.datasets.ICandleDataSet dateLineChartData, float phaseX, float phase, int mMinX, int mMaxX) {
        // Same sizing as generateLineBuffer; the phase argument below scales only Y.
        int size =(int) ((mMaxX - mMinX ) * phaseX + 1) * 2 ;
        if (mCandleBuffer.length != size)
            mCandleBuffer = new float[size];

        float[] dataSetBuffer = mCandleBuffer;

        for (int j = 0, i = 0; j < size; i += 2, j += 2) {

            CandleEntry e = dateLineChartData.getEntryForIndex(i / 2 + mMinX);

            if (e != null) {
                dataSetBuffer[j] = e.getX();
                // Only the high value of each candle is placed in the buffer.
                dataSetBuffer[j + 1] = e.getHigh() * phase;
            } else {
                dataSetBuffer[j] = 0;
                dataSetBuffer[j + 1] = 0;
            }
        }
        getValueToPixelMatrix().mapPoints(dataSetBuffer);
        return dataSetBuffer;
    }

    /**
     * Transforms a path with all matrices.
     */
    public void pathValueToPixel(Path gestureResultPath) {
        // Order matters: value matrix first, then touch, then offset, matching
        // getValueToPixelMatrix.
        gestureResultPath.transform(mMatrixValueToPx);
        gestureResultPath.transform(mViewPortHandler.getMatrixTouch());
        gestureResultPath.transform(mMatrixOffset);
    }

    public void pointValuesToPixel(float[] pts) {
        // Maps the array in place as x/y pairs; the caller's array holds the pixels afterwards.
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }//点坐标

    public void rectValueToPixel(RectF r) {
        mMatrixValueToPx.mapRect(r);
        mViewPortHandler.getMatrixTouch().mapRect(r);
        mMatrixOffset.mapRect(r);
    }//矩形坐标

    public void rectValueToPixelVertical (RectF r, float phaseY) {
        // Top and bottom are scaled by the animation phase while still in value space; mapRect
        // then stores the bounding box of the mapped corners, so the result stays ordered even
        // though Y is flipped.
        r.top *= phaseY;
        r.bottom *= phaseY;
        mMatrixValueToPx.mapRect(r);
        mViewPortHandler.getMatrixTouch().mapRect(r);
        mMatrixOffset.mapRect(r);
    }

    public void rectValueToPixelHorizontal(RectF r, float phaseX) {
        // Same as the vertical variant but scales left and right, for bars that grow along X.
        r.left *= phaseX;
        r.right *= phaseX;
        mMatrixValueToPx.mapRect(r);
        mViewPortHandler.getMatrixTouch().mapRect(r);
        mMatrixOffset.mapRect(r);
    }

    public void pointPixelToValue(float[] pts) {

        // Reuses mMatrixTest instead of allocating a new matrix on each call.
        Matrix tmp = mMatrixTest;
        tmp.reset();

        // Inverses are applied in the reverse order of pointValuesToPixel: offset first, then
        // touch, then value.
        mMatrixOffset.invert(tmp);

        tmp.mapPoints(pts);

        mViewPortHandler.getMatrixTouch().invert(tmp);
        tmp.mapPoints(pts);

        mMatrixValueToPx.invert(tmp);
        tmp.mapPoints(pts);
    }


    /**
     * buffer for performance
     */
    float[] ptsBuffer = new float[2];

    /**
     * 取出手指当前的坐标
     */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        MPPointD result = MPPointD.getInstance(0.0, 0.0);
        getValuesByTouchPoint(x, y, result);
        return result;
    }
    //将touch点计算为转换为值。 outputPoint将设置为结果。
    public void getValuesByTouchPoint(float x, float y, MPPointD outputPoint) {

        ptsBuffer[0] = x;
        ptsBuffer[1] = y;

        // Converts the pair in place; ptsBuffer is shared with getPixelForValues, so its contents
        // are only valid until the next call of either.
        pointPixelToValue(ptsBuffer);

        outputPoint.x = ptsBuffer[0];
        outputPoint.y = ptsBuffer[1];
    }

    /**
     * 点坐标
     */
    public MPPointD getPixelForValues(float x, float y) {

        ptsBuffer[0] = x;
        ptsBuffer[1] = y;

        pointValuesToPixel(ptsBuffer);

        // The result is copied into a new MPPointD, so later reuse of ptsBuffer does not change
        // it.
        return MPPointD.getInstance(ptsBuffer[0], ptsBuffer[1]);
    }

    /**
     * 获取完整的ValueToPixelMatrix
     */
    public Matrix getValueToPixelMatrix() {
        // Builds value, then touch, then offset by post-concatenation, so one mapPoints call
        // equals the three separate mappings.
        mCombinedMatrix.set(mMatrixValueToPx);
        mCombinedMatrix.postConcat(mViewPortHandler.mMatrixTouch);
        mCombinedMatrix.postConcat(mMatrixOffset);
        return mCombinedMatrix;
    }
}
