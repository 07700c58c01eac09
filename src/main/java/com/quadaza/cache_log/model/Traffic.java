/*
 * An amount in a DataUnit that converts to bytes, or to another unit by way of bytes, at 1024 per
 * step.
 */
package com.quadaza.cache_log.model;

public class Traffic {
    private DataUnit dataUnit;

    private double amount;

    public Traffic(DataUnit expectedDataUnit, double amount) {
        this.dataUnit = expectedDataUnit;
        this.amount = amount;
    }

    public DataUnit getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(DataUnit dataUnit) {
        this.dataUnit = dataUnit;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Multiplies in double, then the cast truncates toward zero: 1.5 KB gives 1536 and 0.3 KB
     * gives 307 (307.2 cut down). Amounts too large for a long clamp to Long.MAX_VALUE instead of
     * wrapping. A null dataUnit makes the switch throw NullPointerException.
     */
    public long toBytes() {
        long expectedSize = 0;
        switch (dataUnit) {
            case KB:
                expectedSize = (long) (amount * 1024);
                break;
            case MB:
                expectedSize = (long) (amount * 1024 * 1024);
                break;
            case GB:
                expectedSize = (long) (amount * 1024 * 1024 * 1024);
                break;
            default:
                expectedSize = (long) amount;
        }

        return expectedSize;
    }

    /**
     * The divisions run in double, so the answer keeps fractional units. Example: 1536 bytes
     * converted to KB gives 1.5.
     */
    public double convert(DataUnit expectedDataUnit) {
        // Works from toBytes, so its truncation carries over: 0.3 KB converted back to KB gives
        // 307 / 1024 = 0.2998046875, not 0.3.
        long totalBytes = toBytes();
        double expectedSize = 0;
        switch (expectedDataUnit) {
            case KB:
                expectedSize = totalBytes / 1024.0;
                break;
            case MB:
                expectedSize = totalBytes / (1024.0 * 1024);
                break;
            case GB:
                expectedSize = totalBytes / (1024.0 * 1024 * 1024);
                break;
            default:
                expectedSize = totalBytes;
        }
        return expectedSize;
    }

    @Override
    public String toString() {
        return "Traffic{" +
                "dataUnit=" + dataUnit +
                ", amount=" + amount +
                '}';
    }
}
