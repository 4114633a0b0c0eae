package com.torbedor.idsmart.core;

import android.graphics.Point;

import java.util.LinkedList;

class AverageBounds {

    private Corner mTopLeftCorner;
    private Corner mTopRightCorner;
    private Corner mBottomRightCorner;
    private Corner mBottomLeftCorner;
    private Point[] mBounds;

    public AverageBounds() {
        mTopLeftCorner = new Corner();
        mTopRightCorner = new Corner();
        mBottomRightCorner = new Corner();
        mBottomLeftCorner = new Corner();

        // Corners are empty here, so these are the live average points of each corner
        mBounds = new Point[] { mTopLeftCorner.getValue(),
                                mTopRightCorner.getValue(),
                                mBottomRightCorner.getValue(),
                                mBottomLeftCorner.getValue()
        };
    }

    /**
     * This method should be called to make sure that detected bounds are stable in provided treshhold.
     * It returns true if every corner has at least 3 stored values.
     * @return true if dettected bounds are stable in provided treshhold, otherwise false.
     */
    public boolean isStable() {
        return mTopLeftCorner.isStable() &&
                mTopRightCorner.isStable() &&
                mBottomRightCorner.isStable() &&
                mBottomLeftCorner.isStable();
    }

    /**
     * This method should be called to update bounding points from native code.
     * It reuses {@link AverageBounds.Corner#outOfTreshhold(Point)} and if point is out of treshhold for one corner
     * bounds in all corners are reseted.
     * @param newVal new bounding points from native code.
     */
    public void update(Point[] newVal) {
        boolean needsReset = mTopLeftCorner.outOfTreshhold(newVal[0]);
        needsReset = needsReset ? true : mTopRightCorner.outOfTreshhold(newVal[1]);
        needsReset = needsReset ? true : mBottomRightCorner.outOfTreshhold(newVal[2]);
        needsReset = needsReset ? true : mBottomLeftCorner.outOfTreshhold(newVal[3]);

        if (needsReset) {
            reset();
        }

        mTopLeftCorner.update(newVal[0]);
        mTopRightCorner.update(newVal[1]);
        mBottomRightCorner.update(newVal[2]);
        mBottomLeftCorner.update(newVal[3]);
    }

    private void reset() {
        mTopLeftCorner.reset();
        mTopRightCorner.reset();
        mBottomRightCorner.reset();
        mBottomLeftCorner.reset();
    }

    public Point[] getPoints() {

        Point[] result = new Point[mBounds.length];
        for (int index = 0; index < mBounds.length; index++) {
            result[index] = new Point(mBounds[index]);
        }

        return result;
    }

    private static class Corner {

        private static final int TRESHOLD = 30;
        private static final int SIZE = 3;
        private LinkedList<Point> mList;
        private Point mAvarage;

        public Corner() {
            mList = new LinkedList<>();
            mAvarage = new Point(0, 0);
        }

        public void update(Point newVal) {
            if (mList.size() == SIZE) {
                mList.remove();
            }

            mList.add(newVal);

            float tmpX = 0;
            float tmpY = 0;

            for (Point p : mList) {
                tmpX += p.x;
                tmpY += p.y;
            }

            int X = Math.round(tmpX / mList.size());
            int Y = Math.round(tmpY / mList.size());

            mAvarage.set(X, Y);
        }

        public void reset() {
            mList.clear();
        }

        public Point getValue() {
            return mList.size() != 0 ? mList.get(mList.size() - 1) : mAvarage;
        }

        /**
         * <p>This method detects if provided {@link Point} is out of provided treshhold configured for this class in {@link AverageBounds.Corner#TRESHOLD}.
         * <p>Treshhold is set as 30 pixels right now, parameter can be used to tune motion sensetivity.
         * @param newVal new value of the {@link Point}
         * @return true if provided {@link Point} is out of provided treshhold, otherwise false.
         */
        public boolean outOfTreshhold(Point newVal) {
            boolean result = false;
            if (mList.size() != 0) {
                int deltaX = Math.abs(mAvarage.x - newVal.x);
                int deltaY = Math.abs(mAvarage.y - newVal.y);

                if (deltaX > TRESHOLD || deltaY > TRESHOLD) {
                    result = true;
                }
            }
            return result;
        }

        /**
         * This method should be used to detect is corner is stable in provided treshhold.
         * Stable measured as at least 3 stored points for corner.
         * @return If corresponding Corner is stable in provided treshhold.
         */
        public boolean isStable() {
            return mList.size() >= SIZE;
        }

    }
}
