/*
 * Numeric navigator that stores resolution and divisor as doubles. The int getters refuse values
 * above Integer.MAX_VALUE and otherwise truncate, while the double getters return the stored value
 * unchanged.
 */
package com.melvevel.esp.search.view;

/**
 * Implementation of {@link INumericNavigator INumericNavigator}. 
 * <p>
 */

class NumericNavigator extends Navigator implements INumericNavigator {
    
    /**
     * Resolution, intervals and divisor stay 0 until their setters are called.
     */
    private double resolution;
    private int intervals;
    private double divisor;
    
    private String algorithm;
    
    NumericNavigator() {}
    
    NumericNavigator(String name, String deep) {
        super(name, deep);
    }

    public String getAlgorithm() { return algorithm; }
    /**
     * A value such as 2.5 is cast to 2, and 3e9 throws ArithmeticException rather than being
     * narrowed by the cast.
     */
    public int getResolution() { 
        if(resolution > Integer.MAX_VALUE) { 
            throw new ArithmeticException("Resolution larger than Integer.MAX_VALUE. Use getResolutionDouble() instead");
        } 
        return (int) resolution; 
    }
    
    public double getResolutionDouble() { return resolution; }
    public int getIntervals() { return intervals; }
    /**
     * Same bound check and truncation as getResolution, applied to the divisor.
     */
    public int getDivisor() { 
        if(divisor > Integer.MAX_VALUE) { 
            throw new ArithmeticException("Divisor larger than Integer.MAX_VALUE. Use getDivisorDouble() instead"); 
        }
        return (int) divisor; 
    }
    
    public double getDivisorDouble() { return divisor; }

    
    // *  modificator methods

    void setResolution(double resolution) { this.resolution = resolution; }
    void setIntervals(int intervals) { this.intervals = intervals; }
    public void setDivisor(double divisor) { this.divisor = divisor; }
    void setAlgorithm(String algorithm) { this.algorithm = algorithm; }
}
