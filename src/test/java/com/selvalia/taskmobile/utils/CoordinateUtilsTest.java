/*
 * Checks CoordinateUtils: distances in metres between two coordinates, whether a point lies within
 * a radius, rounding metres to kilometres with one decimal, and six-decimal coordinate text.
 */
package com.selvalia.taskmobile.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CoordinateUtilsTest {

    // 天安门、上海人民广场
    private static final double BJ_LAT = 39.908722, BJ_LNG = 116.397499;
    private static final double SH_LAT = 31.230416, SH_LNG = 121.473701;

    @Test
    public void distanceInMetresAndKilometres() {
        // Identical points give a distance of zero.
        assertEquals(0, CoordinateUtils.getDistance(BJ_LAT, BJ_LNG, BJ_LAT, BJ_LNG), 1e-6);
        // 北京到上海直线约 1067 千米
        assertEquals(1067_000, CoordinateUtils.getDistance(BJ_LAT, BJ_LNG, SH_LAT, SH_LNG), 5_000);
        // 纬度差 0.01 度约 1112 米
        assertEquals(1112, CoordinateUtils.getDistance(39.90, 116.40, 39.91, 116.40), 2);
    }

    @Test
    public void rangeCheck() {
        // 0.01 degrees of latitude is about 1112 m, which is inside a 1200 m radius and outside
        // 1000 m.
        assertTrue(CoordinateUtils.isInRange(39.90, 116.40, 39.91, 116.40, 1200));
        assertFalse(CoordinateUtils.isInRange(39.90, 116.40, 39.91, 116.40, 1000));
        // A radius of 0 with identical points counts as in range, so a distance equal to the
        // radius is accepted.
        assertTrue(CoordinateUtils.isInRange(39.90, 116.40, 39.90, 116.40, 0));
        assertFalse(CoordinateUtils.isInRange(BJ_LAT, BJ_LNG, SH_LAT, SH_LNG, 500_000));
    }

    @Test
    public void conversions() {
        // 1250 m rounds up to 1.3 km, while 1249 m gives 1.2.
        assertEquals(1.3, CoordinateUtils.toKilometers(1250), 1e-9);
        assertEquals(1.2, CoordinateUtils.toKilometers(1249), 1e-9);
        // 39.9117449 rounds to six places, and 116.4 is padded with zeros.
        assertEquals("39.911745", CoordinateUtils.formatCoordinate(39.9117449));
        assertEquals("116.400000", CoordinateUtils.formatCoordinate(116.4));
    }
}
