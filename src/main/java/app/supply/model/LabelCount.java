/*
 * Pairs a text label with an integer count and holds data only.
 */
package app.supply.model;

/**
 *  各个状态的订单类型统计
 */
public class LabelCount {

    public String label;

    public int count;
}
