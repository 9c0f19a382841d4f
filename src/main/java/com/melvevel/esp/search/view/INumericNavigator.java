package com.melvevel.esp.search.view;

/**
 * Defines the static properties of an <b>INumericNavigator</b> class. Extends {@link INavigator INavigator}. 
 * <p>
 */
public interface INumericNavigator extends INavigator {
    /**
     * Returns the name of the algorithm.
     *
     * The possible values are: <b>eqdepth</b> (equal depth),
     * <b>eqwidth</b> (equal width) and <b>rangeset</b>.
     *
     * @return one of the above value options.
     */
    String getAlgorithm();

    /**
     * Returns the resolution of intervals as an integer value.<p>
     * 
     * Only present if {@link #getAlgorithm getAlgorithm} is 'eqwidth'.
     * Throws an {@link java.lang.ArithmeticException ArithmeticException} if the 
     * value is larger than <code>Integer.MAX_VALUE</code>.
     * 
     * @return the value for the attribute 'sortResolution' as int
     */
    int getResolution();

    /**
     * Returns the resolution of intervals as a double value.<p>
     * 
     * Only present if {@link #getAlgorithm getAlgorithm} is 'eqwidth'.
     * 
     * @return the value for the attribute 'sortResolution' as double
     */
    double getResolutionDouble();

    /**
     * Returns the number of buckets (intervals).<p>
     * 
     * Only present if the {@link #getAlgorithm getAlgorithm} is 'eqwidth' or 'eqdepth'.
     *
     * @return the number of buckets (intervals) as int
     */
    int getIntervals();

    /**
     * Returns the divisor of all interval borders as an integer value.<p>
     * 
     * Only present if the {@link #getAlgorithm getAlgorithm} is 'eqwidth'.
     * Throws an {@link java.lang.ArithmeticException ArithmeticException} if the 
     * value is larger than <code>Integer.MAX_VALUE</code>.
     * 
     * @return the divisor.
     */
    int getDivisor();

    /**
     * Returns the divisor of all interval borders as a double value.<p>
     * 
     * Only present if the {@link #getAlgorithm getAlgorithm} is 'eqwidth'.
     * 
     * @return the divisor.
     */
    double getDivisorDouble();
}
