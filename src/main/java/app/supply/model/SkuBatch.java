package app.supply.model;

import java.io.Serializable;

/**
 * 供应商SKU 批次信息
 */
public class SkuBatch implements Serializable{
    /**
     * 批次号
     */
    public String number;

    /**
     * 数量
     */
    public double quantity;

    // 已到货数量
    public double arrivalQuantity;
}
