/*
 * Mutable serializable SKU line that OrderDetail.parse fills differently per source array, so
 * which quantity fields hold data depends on that array. OrderDetail.parse never sets checked.
 */
package app.supply.model;

import java.io.Serializable;
import java.util.List;

/**
 * 要货单SKU信息
 */
public class SkuItem implements Serializable{
    public long id;

    public long skuId;

    public String name;

    public String mainImage;

    // 需求数量
    public double requireQuantity;

    // 数量
    public double quantity;

    // 已发货数量
    public double deliveryQuantity;

    // 当前SKU项是否选中
    public boolean checked;

    // 当前SKU最大可发货数量
    public double maxDeliverableQuantity;

    // SKU规格
    public String specification;

    // 生产排期是否完成
    public boolean isProductionScheduleCompleted;

    // 当前批次列表
    public List<SkuBatch> batches;
}
