/*
 * Holds the readings of one crude ticket as plain values: start and end meter, gauge top, gauge
 * bottom and bottoms height in inches, top, bottom and observed temperatures, observed gravity,
 * gross barrels, bsnw, a GaugeType and a Tank. Every field has a plain getter and setter. Nothing
 * is checked or computed, so the values relate to each other only as callers set them.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.math.BigDecimal;

import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.GaugeType;

public class CrudeTicket {

    /**
     * Primitive readings such as this one default to 0, so a reading that was never set cannot be
     * told apart from a real zero.
     */
    private double bsnw;
    /**
     * The meter readings are BigDecimal, so their decimal digits stay exact, and they stay null
     * until set. Nothing here derives a value from them, such as end minus start.
     */
    private BigDecimal startMeter;
    private BigDecimal endMeter;
    /**
     * The temperatures are ints, so only whole numbers can be stored; a fractional reading must be
     * rounded or cut by the caller.
     */
    private int temperatureObserved;
    private double observedGravity;
    private double grossBarrels;
    private double bottomsHeightInch;
    private double gaugeTopInch;
    private double gaugeBottomInch;
    private GaugeType gaugeType;
    private int temperatureTop;
    private int temperatureBottom;
    /**
     * Has no access modifier, so classes in this package can read or replace it directly without
     * getTank or setTank.
     */
    Tank tank;

    public double getGaugeTopInch() {
        return gaugeTopInch;
    }

    public void setGaugeTopInch(double gaugeTopInch) {
        this.gaugeTopInch = gaugeTopInch;
    }

    public double getGaugeBottomInch() {
        return gaugeBottomInch;
    }

    public void setGaugeBottomInch(double gaugeBottomInch) {
        this.gaugeBottomInch = gaugeBottomInch;
    }

    public double getBottomsHeightInch() {
        return bottomsHeightInch;
    }

    public void setBottomsHeightInch(double bottomsHeightInch) {
        this.bottomsHeightInch = bottomsHeightInch;
    }

    public BigDecimal getStartMeter() {
        return startMeter;
    }

    public void setStartMeter(BigDecimal startMeter) {
        this.startMeter = startMeter;
    }

    public BigDecimal getEndMeter() {
        return endMeter;
    }

    public void setEndMeter(BigDecimal endMeter) {
        this.endMeter = endMeter;
    }

    public int getTemperatureTop() {
        return temperatureTop;
    }

    public void setTemperatureTop(int temperatureTop) {
        this.temperatureTop = temperatureTop;
    }

    public int getTemperatureBottom() {
        return temperatureBottom;
    }

    public void setTemperatureBottom(int temperatureBottom) {
        this.temperatureBottom = temperatureBottom;
    }

    public int getTemperatureObserved() {
        return temperatureObserved;
    }

    public void setTemperatureObserved(int temperatureObserved) {
        this.temperatureObserved = temperatureObserved;
    }

    public double getObservedGravity() {
        return observedGravity;
    }

    public void setObservedGravity(double observedGravity) {
        this.observedGravity = observedGravity;
    }

    public double getGrossBarrels() {
        return grossBarrels;
    }

    public void setGrossBarrels(double grossBarrels) {
        this.grossBarrels = grossBarrels;
    }

    public GaugeType getGaugeType() {
        return gaugeType;
    }

    public void setGaugeType(GaugeType gaugeType) {
        this.gaugeType = gaugeType;
    }

    public double getBsnw() {
        return bsnw;
    }

    public void setBsnw(double bsnw) {
        this.bsnw = bsnw;
    }

    public Tank getTank() {
        return tank;
    }

    public void setTank(Tank tank) {
        this.tank = tank;
    }
}
