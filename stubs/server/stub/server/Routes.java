/*
 * Stand-in of the app's backend (and of the map vendor's web geocoding) for tests, written from the
 * app's callers. This file: the 28 own-backend routes (4 of the auth interface, 24 of the order
 * interface). Each does its work on the Store; a failure throws StubServer.Fail, which the server
 * answers with the error envelope. Callers hold the Store's monitor.
 *
 * Visibility: a user sees an order when its company is the buyer or the seller of it; seller actions
 * (confirm, refuse, out-storehouse, deliver, remind) need the seller's company, buyer actions
 * (require goods, interviews) the buyer's. Unknown or foreign ids answer 404 "订单不存在".
 */
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stub.server.Store.Batch;
import stub.server.Store.Company;
import stub.server.Store.Interview;
import stub.server.Store.PoLine;
import stub.server.Store.PurchaseOrder;
import stub.server.Store.Receiver;
import stub.server.Store.ReqLine;
import stub.server.Store.Requirement;
import stub.server.Store.Shipment;
import stub.server.Store.ShipLine;
import stub.server.Store.ShopOrder;
import stub.server.Store.Sku;
import stub.server.Store.StoredFile;
import stub.server.Store.User;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Part;
import stub.server.StubServer.Req;

final class Routes {

    private static final String REQ_DETAIL = "api/vanke/requirement-order/detail/";
    private static final Map<String, String> METHODS = new LinkedHashMap<>();
    private static final Random RANDOM = new Random();

    static {
        String[] table = {
                "POST api/login", "POST api/logout", "GET api/skyway/getSkywayAppLatestVersion",
                "POST api/skyway/setMobileAndPassword/sendSms",
                "GET api/keyword/suggestion", "GET api/sku/suggestion", "GET " + REQ_DETAIL + "{id}",
                "GET api/requirement-order/paging", "GET api/vanke/shipment-order/detail",
                "GET api/vanke/skyway/purchaseOrderInfo", "GET api/shipment-order/paging",
                "GET api/purchaseOrder/paging", "GET api/skyway-shop-order/buyer/paging",
                "GET api/skyway-shop-order/buyer/detail", "POST api/skyway-shop-order/buyer/create",
                "PUT api/purchaseOrder/interview/update", "POST api/purchaseOrder/interview/create",
                "GET api/purchaseOrder/detail", "POST api/purchaseOrder/interview",
                "POST api/shop-order/seller/confirm", "POST api/shop-order/seller/refuse",
                "POST api/shipment/confirm", "POST api/skyway/outStorehouse/complete",
                "POST api/vanke/shipment-order/complete", "POST api/skyway/outStorehouse",
                "POST api/vanke/supplier/apply/payback", "POST api/skywayShiment/upload",
                "POST api/purchaseOrder/uploadFile"};
        for (String row : table) {
            int sp = row.indexOf(' ');
            METHODS.put(row.substring(sp + 1), row.substring(0, sp));
        }
    }

    private final Store st;
    private final Req r;

    Routes(Store st, Req r) {
        this.st = st;
        this.r = r;
    }

    /** The HTTP method a path is served with, or null for an unknown path (exact match). */
    static String methodOf(String path) {
        if (path.startsWith(REQ_DETAIL) && path.length() > REQ_DETAIL.length() && path.indexOf('/', REQ_DETAIL.length()) < 0) {
            return "GET";
        }
        return METHODS.get(path);
    }

    static boolean isPublic(String path) {
        return path.equals("api/login") || path.equals("api/logout")
                || path.equals("api/skyway/getSkywayAppLatestVersion")
                || path.equals("api/skyway/setMobileAndPassword/sendSms");
    }

    Object handle(String path, User u) {
        if (path.startsWith(REQ_DETAIL)) {
            return requirementDetail(u, path.substring(REQ_DETAIL.length()));
        }
        switch (path) {
            case "api/login": return login();
            case "api/logout": return logout();
            case "api/skyway/getSkywayAppLatestVersion": return version();
            case "api/skyway/setMobileAndPassword/sendSms": return sendSms();
            case "api/keyword/suggestion": return keywordSuggestion(u);
            case "api/sku/suggestion": return skuSuggestion(u);
            case "api/requirement-order/paging": return requirementPaging(u);
            case "api/vanke/shipment-order/detail": return shipmentDetail(u);
            case "api/vanke/skyway/purchaseOrderInfo": return purchaseOrderInfo(u);
            case "api/shipment-order/paging": return shipmentPaging(u);
            case "api/purchaseOrder/paging": return purchaseOrderPaging(u);
            case "api/skyway-shop-order/buyer/paging": return shopOrderPaging(u);
            case "api/skyway-shop-order/buyer/detail": return shopOrderDetail(u);
            case "api/skyway-shop-order/buyer/create": return shopOrderCreate(u);
            case "api/purchaseOrder/interview/update": return interviewUpdate(u);
            case "api/purchaseOrder/interview/create": return interviewCreate(u);
            case "api/purchaseOrder/detail": return purchaseOrderDetail(u);
            case "api/purchaseOrder/interview": return interviewRead(u);
            case "api/shop-order/seller/confirm": return confirm(u);
            case "api/shop-order/seller/refuse": return refuse(u);
            case "api/shipment/confirm": return arrive(u);
            case "api/skyway/outStorehouse/complete": return outStorehouseComplete(u);
            case "api/vanke/shipment-order/complete": return deliver(u);
            case "api/skyway/outStorehouse": return createShipment(u);
            case "api/vanke/supplier/apply/payback": return remindPayback(u);
            case "api/skywayShiment/upload": return shipmentUpload(u);
            case "api/purchaseOrder/uploadFile": return purchaseOrderUpload();
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ================================================================ auth

    private Object login() {
        String username = text("username");
        String password = r.param("password");
        if (username.isEmpty() || password == null || password.isEmpty()) {
            throw new Fail(400, "请输入用户名和密码");
        }
        User found = null;
        for (User u : st.users.values()) {
            if (u.username.equals(username) || u.mobile.equals(username)) {
                found = u;
            }
        }
        if (found == null || !found.password.equals(password)) {
            throw new Fail(400, "用户名或密码错误");
        }
        String token = st.newSession(found);
        r.addHeader("Set-Cookie", StubServer.SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
        Company c = st.company(found.companyId);
        Map<String, Object> user = Json.obj("id", found.id, "name", found.name, "companyName", c.name,
                "companyType", c.type, "roles", new ArrayList<>(found.roles), "mobile", found.mobile);
        return Json.obj("token", token, "vankeLoginUser", user);
    }

    private Object logout() {
        String token = StubServer.token(r);
        if (token != null) {
            st.sessions.remove(token);
        }
        r.addHeader("Set-Cookie", StubServer.SESSION_COOKIE + "=; Path=/; Max-Age=0; HttpOnly");
        return null;
    }

    private Object version() {
        int type = reqInt("type");
        Store.Version v = st.versions.get(type);
        if (v == null) {
            throw new Fail(404, "暂无该平台的版本信息");
        }
        return Json.obj("appVersion", v.appVersion, "minVersion", v.minVersion, "message", v.message,
                "md5", v.md5, "url", v.url, "type", type);
    }

    private Object sendSms() {
        String mobile = text("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        boolean known = st.users.values().stream().anyMatch(u -> u.mobile.equals(mobile));
        if (!known) {
            throw new Fail(400, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st.smsCodes.put(mobile, code);
        System.err.println("stub.server: SMS code for " + mobile + " is " + code);
        return null;
    }

    // ================================================================ lists

    private Object keywordSuggestion(User u) {
        String kw = text("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (PurchaseOrder p : sorted(st.purchaseOrders.values(), x -> x.id)) {
            if (p.supplierCompanyId != u.companyId || p.status == Store.PO_COMPLETE) {
                continue;
            }
            if (matches(kw, String.valueOf(p.id), p.orderName, p.projectName, st.companyName(p.buyerCompanyId))) {
                out.add(Json.obj("id", p.id, "name", st.companyName(p.buyerCompanyId), "orderName", p.orderName));
            }
        }
        return out;
    }

    private Object skuSuggestion(User u) {
        String kw = text("keyword");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Sku s : st.skus.values()) {
            if (s.supplierCompanyId == u.companyId && matches(kw, s.name, s.specification, String.valueOf(s.id))) {
                all.add(Json.obj("id", s.id, "name", s.name, "image", Store.fileUrl(s.imageFileId),
                        "stockQuantity", s.stock, "specification", s.specification));
            }
        }
        return page(all);
    }

    private Object requirementPaging(User u) {
        Integer status = optInt("status");
        String kw = text("queryKeyWord");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Requirement q : sorted(st.requirements.values(), x -> x.id)) {
            if (!party(u, q.buyerCompanyId, q.supplierCompanyId) || (status != null && q.status != status)) {
                continue;
            }
            if (matches(kw, String.valueOf(q.id), String.valueOf(q.orderId), q.orderName,
                    st.companyName(q.buyerCompanyId), st.companyName(q.supplierCompanyId))) {
                all.add(Json.obj("orderId", q.orderId, "orderName", q.orderName, "requirementId", q.id,
                        "skywayShipmentId", 0, "shipmentId", 0, "buyerCompanyId", q.buyerCompanyId,
                        "buyerCompanyName", st.companyName(q.buyerCompanyId),
                        "supplierName", st.companyName(q.supplierCompanyId), "requestAt", q.requestAt, "status", q.status));
            }
        }
        return page(all);
    }

    private Object shipmentPaging(User u) {
        Integer status = optInt("status");
        String kw = text("queryKeyWord");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Shipment s : sorted(st.shipments.values(), x -> x.skywayShipmentId)) {
            if (!party(u, s.buyerCompanyId, s.supplierCompanyId) || (status != null && s.status != status)) {
                continue;
            }
            if (matches(kw, String.valueOf(s.skywayShipmentId), s.shipmentId == 0 ? "" : String.valueOf(s.shipmentId),
                    String.valueOf(s.requirementId), String.valueOf(s.orderId), s.orderName, s.buyerCompanyName,
                    st.companyName(s.supplierCompanyId))) {
                all.add(Json.obj("orderId", s.orderId, "orderName", s.orderName, "requirementId", s.requirementId,
                        "skywayShipmentId", s.skywayShipmentId, "shipmentId", s.shipmentId,
                        "buyerCompanyId", s.buyerCompanyId, "buyerCompanyName", s.buyerCompanyName,
                        "supplierName", st.companyName(s.supplierCompanyId), "requestAt", s.requestAt, "status", s.status));
            }
        }
        return page(all);
    }

    private Object purchaseOrderPaging(User u) {
        Integer status = optInt("status");
        String project = text("projectName");
        List<Map<String, Object>> all = new ArrayList<>();
        for (PurchaseOrder p : sorted(st.purchaseOrders.values(), x -> x.id)) {
            if (!party(u, p.buyerCompanyId, p.supplierCompanyId) || (status != null && p.status != status)) {
                continue;
            }
            if (matches(project, p.projectName, p.projectFq, p.orderName)) {
                Interview iv = st.interviewOf(p.id);
                all.add(Json.obj("id", p.id, "orderName", p.orderName, "projectName", p.projectName,
                        "buyerCompanyId", p.buyerCompanyId, "buyerCompanyName", st.companyName(p.buyerCompanyId),
                        "supplierName", st.companyName(p.supplierCompanyId), "interviewStatus", iv == null ? 0 : iv.status,
                        "status", p.status, "createdAt", p.createdAt));
            }
        }
        return Json.obj("data", page(all), "total", all.size(), "pageNo", pageNo(), "pageSize", pageSize());
    }

    private Object shopOrderPaging(User u) {
        String project = text("projectName");
        List<Map<String, Object>> all = new ArrayList<>();
        for (ShopOrder so : sorted(st.shopOrders.values(), x -> x.id)) {
            PurchaseOrder p = st.purchaseOrders.get(so.purchaseOrderId);
            if (so.buyerCompanyId != u.companyId || p == null) {
                continue;
            }
            if (matches(project, p.projectName, p.projectFq, p.orderName)) {
                all.add(Json.obj("id", so.id, "purchaseOrderId", p.id, "purchaseOrderName", p.orderName,
                        "projectName", p.projectName, "projectFq", p.projectFq,
                        "supplierCompanyName", st.companyName(p.supplierCompanyId), "createdAt", so.createdAt));
            }
        }
        return Json.obj("data", page(all), "total", all.size(), "pageNo", pageNo(), "pageSize", pageSize());
    }

    // ================================================================ details

    private Object requirementDetail(User u, String idText) {
        long id;
        try {
            id = Long.parseLong(idText);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 requirementId 格式错误");
        }
        Requirement q = requirement(u, id);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (ReqLine l : q.lines) {
            lines.add(Json.obj("id", l.id, "skuId", l.skuId, "itemName", st.skuName(l.skuId),
                    "skuImage", st.skuImageUrl(l.skuId), "quantity", l.quantity, "shippedQuantity", l.shipped,
                    "extra", Json.obj("canShipQuantity", Math.max(0, l.quantity - l.shipped))));
        }
        return Json.obj("skywayRequmentDto", Json.obj("orderId", q.orderId, "orderName", q.orderName,
                        "requirementId", q.id, "buyerCompanyId", q.buyerCompanyId,
                        "buyerCompanyName", st.companyName(q.buyerCompanyId), "supplierName", st.companyName(q.supplierCompanyId),
                        "requestAt", q.requestAt, "rejectReason", q.rejectReason == null ? "" : q.rejectReason, "status", q.status),
                "receiverInfo", receiverInfo(q.receiver), "skuRequisitions", lines);
    }

    private Object shipmentDetail(User u) {
        Shipment s;
        long sky = optLong("skywayShipmentId", 0);
        if (sky != 0) {
            s = shipment(u, sky);
        } else {
            s = byShipmentNo(u, reqLong("shipmentId"));
        }
        Map<String, Object> dto = Json.obj("orderId", s.orderId, "orderName", s.orderName, "requirementId", s.requirementId,
                "skywayShipmentId", s.skywayShipmentId, "shipmentId", s.shipmentId, "buyerCompanyId", s.buyerCompanyId,
                "buyerCompanyName", s.buyerCompanyName, "supplierName", st.companyName(s.supplierCompanyId),
                "requestAt", s.requestAt, "status", s.status, "extFlag", s.extFlag);
        putLoc(dto, "outLocation", s.outLoc);
        putLoc(dto, "sentLocation", s.sentLoc);
        putLoc(dto, "receiveLocation", s.receiveLoc);
        dto.put("expArrivalAt", s.expArrivalAt);
        dto.put("confirmAt", s.confirmAt);
        dto.put("trackId", s.trackId);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (ShipLine l : s.lines) {
            List<Map<String, Object>> batches = new ArrayList<>();
            for (Batch b : l.batches) {
                batches.add(Json.obj("batchNo", b.batchNo, "quantity", b.quantity, "arrivalQuantity", b.arrivalQuantity));
            }
            lines.add(Json.obj("id", l.id, "skuId", l.skuId, "itemName", l.name, "skuImage", st.skuImageUrl(l.skuId),
                    "maxQuantity", l.maxQuantity, "sellerSendQuantity", l.sendQuantity(), "batchInfos", batches));
        }
        Map<String, Object> fileMap = new LinkedHashMap<>();
        for (int type = 10; type <= 14; type++) {
            List<Map<String, Object>> urls = new ArrayList<>();
            for (long fid : s.files.getOrDefault(type, List.of())) {
                urls.add(Json.obj("url", Store.fileUrl(fid)));
            }
            fileMap.put(String.valueOf(type), urls);
        }
        return Json.obj("skywayShipmentDto", dto, "receiverInfo", receiverInfo(s.receiver),
                "skuShipments", lines, "fileUrlListMap", fileMap);
    }

    private Object purchaseOrderInfo(User u) {
        PurchaseOrder p = purchaseOrder(u, reqLong("purchaseOrderId"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (PoLine l : p.lines) {
            Sku sku = st.skus.get(l.skuId);
            items.add(Json.obj("purchaseSkuOrder", Json.obj("id", l.id, "orderId", p.id, "skuId", l.skuId,
                            "itemName", st.skuName(l.skuId), "itemImage", st.skuImageUrl(l.skuId), "quantity", l.quantity,
                            "buyerCompanyId", p.buyerCompanyId, "buyerCompanyName", st.companyName(p.buyerCompanyId),
                            "shopName", st.companyName(p.supplierCompanyId)),
                    "maxQuantity", Math.max(0, l.quantity - l.shipped),
                    "sku", Json.obj("id", l.skuId, "stockQuantity", sku == null ? 0.0 : sku.stock)));
        }
        Receiver rc = p.receiver;
        return Json.obj("orderName", p.orderName, "receiverInfo", receiverInfo(rc), "skuOrders", items,
                "tradeInfo", Json.obj("receiveUserName", rc.name, "province", rc.province, "city", rc.city,
                        "region", rc.region, "detail", rc.detail));
    }

    private Object purchaseOrderDetail(User u) {
        PurchaseOrder p = purchaseOrder(u, reqLong("purchaseOrderId"));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (PoLine l : p.lines) {
            lines.add(Json.obj("id", l.id, "skuId", l.skuId, "itemName", st.skuName(l.skuId), "itemImage", st.skuImageUrl(l.skuId),
                    "quantity", l.quantity, "shippedQuantity", l.shipped, "skuSpecification", l.specification,
                    "scheduleCompletedStatus", l.scheduleCompleted));
        }
        return Json.obj("skywayPurchaseOrderDto", Json.obj("id", p.id, "orderName", p.orderName, "projectName", p.projectName,
                        "buyerCompanyId", p.buyerCompanyId, "buyerCompanyName", st.companyName(p.buyerCompanyId),
                        "supplierName", st.companyName(p.supplierCompanyId), "createdAt", p.createdAt, "status", p.status,
                        "deliveryTime", p.deliveryTime),
                "receiverInfo", receiverInfo(p.receiver), "purchaseSkuOrderList", lines);
    }

    private Object interviewRead(User u) {
        PurchaseOrder p = purchaseOrder(u, reqLong("purchaseOrderId"));
        Map<String, Object> out = Json.obj("skywayProjectDto", Json.obj("id", p.id, "projectName", p.projectName,
                "deliveryTime", p.deliveryTime, "orderName", p.orderName, "supplierName", st.companyName(p.supplierCompanyId),
                "completedProportion", p.completedProportion));
        Interview iv = st.interviewOf(p.id);
        if (iv != null) {
            out.put("skywayInterviewDto", Json.obj("id", iv.id, "purchaseOrderId", p.id, "interviewContent", iv.content,
                    "status", iv.status, "evaluateStarRating", iv.star, "solveResult", iv.solved,
                    "remarkContent", iv.remark, "createdAt", iv.createdAt));
        }
        return out;
    }

    private Object shopOrderDetail(User u) {
        ShopOrder so = st.shopOrders.get(reqLong("skywayRequisitionOrderExtraId"));
        PurchaseOrder p = so == null ? null : st.purchaseOrders.get(so.purchaseOrderId);
        if (p == null || !party(u, so.buyerCompanyId, p.supplierCompanyId)) {
            throw new Fail(404, "要货单不存在");
        }
        return Json.obj("id", so.id, "purchaseOrderId", p.id, "requisitionFile", new ArrayList<>(so.files),
                "remark", so.remark, "contacterName", so.contacterName, "contacterPhone", so.contacterPhone,
                "createdAt", so.createdAt, "requirementId", so.requirementId);
    }

    // ================================================================ buyer actions

    private Object shopOrderCreate(User u) {
        Map<String, Object> body = r.jsonObject();
        PurchaseOrder p = purchaseOrder(u, jLong(body, "purchaseOrderId"));
        buyerOnly(u, p.buyerCompanyId);
        if (p.status != Store.PO_TO_BE_REQUIRED) {
            throw new Fail(400, "该订单当前状态不能要货");
        }
        Object files = body.get("requisitionFile");
        if (!(files instanceof List) || ((List<?>) files).isEmpty()) {
            throw new Fail(400, "请上传要货单附件");
        }
        List<String> urls = new ArrayList<>();
        for (Object f : (List<?>) files) {
            if (!(f instanceof String) || st.fileByUrl((String) f) == null) {
                throw new Fail(400, "附件不存在: " + f);
            }
            urls.add((String) f);
        }
        List<long[]> rows = new ArrayList<>();
        for (PoLine l : p.lines) {
            double left = l.quantity - l.shipped;
            if (left > 0) {
                rows.add(new long[]{st.next("reqLine", 4000), l.id, (long) Math.ceil(left)});
            }
        }
        if (rows.isEmpty()) {
            throw new Fail(400, "该订单已无可要货数量");
        }
        long now = System.currentTimeMillis();
        Requirement q = st.requirement(st.next("req", 308), p, Store.REQ_UNCONFIRMED, now, rows.toArray(new long[0][]));
        ShopOrder so = new ShopOrder();
        so.id = st.next("shop", 702);
        so.purchaseOrderId = p.id;
        so.buyerCompanyId = p.buyerCompanyId;
        so.requirementId = q.id;
        so.createdAt = now;
        so.files.addAll(urls);
        so.remark = jStr(body, "remark");
        so.contacterName = jStr(body, "contacterName");
        so.contacterPhone = jStr(body, "contacterPhone");
        st.shopOrders.put(so.id, so);
        return String.valueOf(so.id);
    }

    private Object interviewCreate(User u) {
        Map<String, Object> body = r.jsonObject();
        PurchaseOrder p = purchaseOrder(u, jLong(body, "purchaseOrderId"));
        buyerOnly(u, p.buyerCompanyId);
        String content = jStr(body, "interviewContent").trim();
        if (content.isEmpty()) {
            throw new Fail(400, "请填写访谈内容");
        }
        if (st.interviewOf(p.id) != null) {
            throw new Fail(400, "该订单已有访谈记录");
        }
        Interview iv = new Interview();
        iv.id = st.next("interview", 603);
        iv.purchaseOrderId = p.id;
        iv.content = content;
        iv.status = Store.IV_INTERVIEWING;
        iv.createdAt = System.currentTimeMillis();
        st.interviews.put(iv.id, iv);
        return String.valueOf(iv.id);
    }

    private Object interviewUpdate(User u) {
        Map<String, Object> body = r.jsonObject();
        Interview iv = st.interviews.get(jLong(body, "id"));
        PurchaseOrder p = iv == null ? null : st.purchaseOrders.get(iv.purchaseOrderId);
        if (p == null || !party(u, p.buyerCompanyId, p.supplierCompanyId)) {
            throw new Fail(404, "访谈记录不存在");
        }
        buyerOnly(u, p.buyerCompanyId);
        if (iv.status != Store.IV_INTERVIEWING) {
            throw new Fail(400, "访谈已评价，不能修改");
        }
        long status = jLong(body, "status");
        if (status == Store.IV_INTERVIEWING) {
            String content = jStr(body, "interviewContent").trim();
            if (content.isEmpty()) {
                throw new Fail(400, "请填写访谈内容");
            }
            iv.content = content;
        } else if (status == Store.IV_EVALUATED) {
            long star = jLong(body, "evaluateStarRating");
            if (star < 1 || star > 5) {
                throw new Fail(400, "请选择1到5星的评价");
            }
            Object solved = body.get("solveResult");
            if (!(solved instanceof Boolean) && !"true".equals(solved) && !"false".equals(solved)) {
                throw new Fail(400, "请选择问题是否已解决");
            }
            iv.star = (int) star;
            iv.solved = Boolean.TRUE.equals(solved) || "true".equals(solved);
            iv.remark = jStr(body, "remarkContent");
            iv.status = Store.IV_EVALUATED;
        } else {
            throw new Fail(400, "访谈状态不正确");
        }
        return null;
    }

    // ================================================================ seller actions on requirements

    private Object confirm(User u) {
        Requirement q = requirement(u, reqLong("shopId"));
        sellerOnly(u, q.supplierCompanyId);
        if (q.status != Store.REQ_UNCONFIRMED) {
            throw new Fail(400, "需求单不是待确认状态，不能确认");
        }
        q.status = Store.REQ_AGREED;
        return null;
    }

    private Object refuse(User u) {
        Requirement q = requirement(u, reqLong("shopId"));
        sellerOnly(u, q.supplierCompanyId);
        String reason = text("rejectReason");
        if (reason.isEmpty()) {
            throw new Fail(400, "请填写拒绝原因");
        }
        if (q.status != Store.REQ_UNCONFIRMED) {
            throw new Fail(400, "需求单不是待确认状态，不能拒绝");
        }
        q.status = Store.REQ_REJECTED;
        q.rejectReason = reason;
        return null;
    }

    // ================================================================ shipments

    /** One line of a new outbound batch, checked before anything changes. */
    private static final class Pending {
        long skuId, sourceLineId;
        String name;
        double max;
        ReqLine reqLine;
        PoLine poLine;
        List<Batch> batches = new ArrayList<>();
    }

    private Object createShipment(User u) {
        Map<String, Object> body = r.jsonObject();
        Company seller = st.company(u.companyId);
        if (seller == null || seller.type == 1) {
            throw new Fail(403, "只有供应商可以出库");
        }
        int extFlag = (int) jLong(body, "extFlag");
        Object list = body.get("skuQuantityList");
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) {
            throw new Fail(400, "请选择出库商品");
        }
        Requirement q = null;
        PurchaseOrder p = null;
        Company buyer;
        if (extFlag == 0) {
            q = requirement(u, jLong(body, "requirementId"));
            sellerOnly(u, q.supplierCompanyId);
            if (q.status != Store.REQ_AGREED) {
                throw new Fail(400, "需求单不是待备货状态，不能出库");
            }
            buyer = st.company(q.buyerCompanyId);
        } else if (extFlag == 2) {
            p = purchaseOrder(u, jLong(body, "orderId"));
            sellerOnly(u, p.supplierCompanyId);
            if (p.status == Store.PO_COMPLETE) {
                throw new Fail(400, "合同已完成，不能出库");
            }
            buyer = st.company(p.buyerCompanyId);
        } else if (extFlag == 1) {
            long bid = body.get("buyerCompanyId") == null ? 0 : jLong(body, "buyerCompanyId");
            String bname = body.get("buyerCompanyName") == null ? "" : jStr(body, "buyerCompanyName");
            buyer = null;
            for (Company c : st.companies.values()) {
                if (c.type == 1 && ((bid != 0 && c.id == bid) || (bid == 0 && c.name.equals(bname)))) {
                    buyer = c;
                }
            }
            if (buyer == null) {
                throw new Fail(400, "买方公司不存在");
            }
        } else {
            throw new Fail(400, "extFlag 不正确");
        }

        Map<Long, Double> perSku = new HashMap<>();
        Map<Object, Double> perLine = new HashMap<>();
        List<Pending> pending = new ArrayList<>();
        for (Object o : (List<?>) list) {
            if (!(o instanceof Map)) {
                throw new Fail(400, "skuQuantityList 格式错误");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) o;
            Pending pl = new Pending();
            if (extFlag == 0) {
                long lid = jLong(item, "skuRequisitionId");
                for (ReqLine l : q.lines) {
                    if (l.id == lid) {
                        pl.reqLine = l;
                    }
                }
                if (pl.reqLine == null) {
                    throw new Fail(400, "需求单中没有该商品: " + lid);
                }
                pl.skuId = pl.reqLine.skuId;
                pl.sourceLineId = lid;
                pl.max = pl.reqLine.quantity;
                check(perLine, pl.reqLine, pl.reqLine.quantity - pl.reqLine.shipped, item, pl);
            } else if (extFlag == 2) {
                long lid = jLong(item, "purchaseSkuOrderId");
                for (PoLine l : p.lines) {
                    if (l.id == lid) {
                        pl.poLine = l;
                    }
                }
                if (pl.poLine == null) {
                    throw new Fail(400, "合同中没有该商品: " + lid);
                }
                pl.skuId = pl.poLine.skuId;
                pl.sourceLineId = lid;
                pl.max = pl.poLine.quantity;
                check(perLine, pl.poLine, pl.poLine.quantity - pl.poLine.shipped, item, pl);
            } else {
                pl.skuId = jLong(item, "skuId");
                Sku sku = st.skus.get(pl.skuId);
                if (sku == null || sku.supplierCompanyId != u.companyId) {
                    throw new Fail(400, "商品不存在: " + pl.skuId);
                }
                check(perLine, sku, Double.MAX_VALUE, item, pl);
                pl.max = sum(pl.batches);
            }
            Sku sku = st.skus.get(pl.skuId);
            pl.name = sku == null ? jStr(item, "skuName") : sku.name;
            double total = perSku.merge(pl.skuId, sum(pl.batches), Double::sum);
            if (sku != null && total > sku.stock + 1e-9) {
                throw new Fail(400, "「" + pl.name + "」库存不足，当前库存 " + fmt(sku.stock));
            }
            pending.add(pl);
        }

        Shipment s;
        long existing = body.get("skywayShipmentId") == null ? 0 : jLong(body, "skywayShipmentId");
        if (existing != 0) {
            s = shipment(u, existing);
            sellerOnly(u, s.supplierCompanyId);
            if (s.status != Store.SHIP_IN_DELIVERY || s.extFlag != extFlag || s.buyerCompanyId != buyer.id) {
                throw new Fail(400, "该出库单不能追加商品");
            }
        } else {
            s = new Shipment();
            s.skywayShipmentId = st.next("ship", 506);
            s.extFlag = extFlag;
            s.status = Store.SHIP_IN_DELIVERY;
            s.requestAt = System.currentTimeMillis();
            s.supplierCompanyId = u.companyId;
            s.buyerCompanyId = buyer.id;
            s.buyerCompanyName = buyer.name;
            if (q != null) {
                s.orderId = q.orderId;
                s.requirementId = q.id;
                s.orderName = q.orderName;
                s.receiver = q.receiver;
            } else if (p != null) {
                s.orderId = p.id;
                s.orderName = p.orderName;
                s.receiver = p.receiver;
            } else {
                s.orderName = buyer.name + " 无合同发货";
                s.receiver = buyer.address;
            }
            st.shipments.put(s.skywayShipmentId, s);
        }
        for (Pending pl : pending) {
            ShipLine l = new ShipLine();
            l.id = st.next("shipLine", 6000);
            l.skuId = pl.skuId;
            l.sourceLineId = pl.sourceLineId;
            l.name = pl.name;
            l.maxQuantity = pl.max;
            l.batches = pl.batches;
            s.lines.add(l);
            double sent = sum(pl.batches);
            if (pl.reqLine != null) {
                pl.reqLine.shipped += sent;
                PoLine under = st.poLine(pl.reqLine.poLineId);
                if (under != null) {
                    under.shipped += sent;
                }
            }
            if (pl.poLine != null) {
                pl.poLine.shipped += sent;
            }
            Sku sku = st.skus.get(pl.skuId);
            if (sku != null) {
                sku.stock -= sent;
            }
        }
        if (q != null && q.lines.stream().allMatch(l -> l.quantity - l.shipped <= 1e-9)) {
            q.status = Store.REQ_STOCKED;
        }
        return String.valueOf(s.skywayShipmentId);
    }

    /** Reads an item's batches into pl and checks the running total for its source against cap. */
    private void check(Map<Object, Double> perLine, Object source, double cap, Map<String, Object> item, Pending pl) {
        Object arr = item.get("batchInfos");
        if (!(arr instanceof List) || ((List<?>) arr).isEmpty()) {
            throw new Fail(400, "请填写出库批次");
        }
        int n = 1;
        for (Object o : (List<?>) arr) {
            if (!(o instanceof Map)) {
                throw new Fail(400, "batchInfos 格式错误");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            Batch b = new Batch();
            b.batchNo = m.get("batchNo") == null ? "" : jStr(m, "batchNo").trim();
            if (b.batchNo.isEmpty()) {
                b.batchNo = "B" + n;
            }
            b.quantity = jDouble(m, "quantity");
            if (!(b.quantity > 0)) {
                throw new Fail(400, "批次数量必须大于0");
            }
            pl.batches.add(b);
            n++;
        }
        double total = perLine.merge(source, sum(pl.batches), Double::sum);
        if (total > cap + 1e-9) {
            throw new Fail(400, "出库数量超过可发货数量 " + fmt(cap));
        }
    }

    private Object shipmentUpload(User u) {
        Shipment s = shipment(u, reqLong("skywayShipmentId"));
        int type = reqInt("fileType");
        if (type < 10 || type > 14) {
            throw new Fail(400, "文件类型不正确");
        }
        if (type <= 12) {
            sellerOnly(u, s.supplierCompanyId);
            if (s.status != Store.SHIP_IN_DELIVERY) {
                throw new Fail(400, "出库单当前状态不能上传出库照片");
            }
        } else if (s.status != Store.SHIP_IN_SHIPMENT) {
            throw new Fail(400, "运单当前状态不能上传签收照片");
        }
        StoredFile f = storeUpload();
        s.files.computeIfAbsent(type, k -> new ArrayList<>()).add(f.id);
        return Store.fileUrl(f.id);
    }

    private Object purchaseOrderUpload() {
        return Store.fileUrl(storeUpload().id);
    }

    private StoredFile storeUpload() {
        Part part = r.filePart("file");
        if (part == null || part.data.length == 0) {
            throw new Fail(400, "请选择要上传的文件");
        }
        return st.putFile(part.filename, part.contentType, part.data);
    }

    private Object outStorehouseComplete(User u) {
        Shipment s = shipment(u, reqLong("skywayShipmentId"));
        sellerOnly(u, s.supplierCompanyId);
        double[] loc = loc();
        if (s.status != Store.SHIP_IN_DELIVERY) {
            throw new Fail(400, "出库单不是出库中状态，不能完成出库");
        }
        if (s.files.getOrDefault(10, List.of()).isEmpty()) {
            throw new Fail(400, "请先上传出库单照片");
        }
        s.outLoc = loc;
        s.status = Store.SHIP_OUT_OF_STOCK;
        return null;
    }

    private Object deliver(User u) {
        Shipment s = shipment(u, reqLong("skywayShipmentId"));
        sellerOnly(u, s.supplierCompanyId);
        double[] loc = loc();
        long trackId = reqLong("trackId");
        if (s.status != Store.SHIP_OUT_OF_STOCK) {
            throw new Fail(400, "运单不是待发货状态，不能发货");
        }
        s.sentLoc = loc;
        s.trackId = trackId;
        s.shipmentId = st.next("shipmentNo", 800003);
        s.expArrivalAt = System.currentTimeMillis() + 3L * 24 * 3600 * 1000;
        s.status = Store.SHIP_IN_SHIPMENT;
        return null;
    }

    private Object arrive(User u) {
        Shipment s = shipment(u, reqLong("skywayShipmentId"));
        double[] loc = loc();
        if (s.status != Store.SHIP_IN_SHIPMENT) {
            throw new Fail(400, "运单不是运输中状态，不能确认到货");
        }
        if (s.files.getOrDefault(13, List.of()).isEmpty()) {
            throw new Fail(400, "请先上传签收单照片");
        }
        String raw = r.param("sendToQuantityList");
        Object parsed;
        try {
            parsed = raw == null ? null : Json.parse(raw);
        } catch (IllegalArgumentException e) {
            parsed = null;
        }
        if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) {
            throw new Fail(400, "请填写到货数量");
        }
        Map<Batch, Double> arrivals = new LinkedHashMap<>();
        for (Object o : (List<?>) parsed) {
            if (!(o instanceof Map)) {
                throw new Fail(400, "sendToQuantityList 格式错误");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) o;
            long lid = jLong(item, "skuShipmentId");
            ShipLine line = s.lines.stream().filter(l -> l.id == lid).findFirst()
                    .orElseThrow(() -> new Fail(400, "运单中没有该商品: " + lid));
            Object batches = item.get("batchInfos");
            if (!(batches instanceof List)) {
                throw new Fail(400, "batchInfos 格式错误");
            }
            for (Object bo : (List<?>) batches) {
                @SuppressWarnings("unchecked")
                Map<String, Object> bm = bo instanceof Map ? (Map<String, Object>) bo : Map.of();
                String no = jStr(bm, "batchNo");
                Batch b = line.batches.stream().filter(x -> x.batchNo.equals(no)).findFirst()
                        .orElseThrow(() -> new Fail(400, "批次不存在: " + no));
                double q = jDouble(bm, "quantity");
                if (q < 0 || q > b.quantity + 1e-9) {
                    throw new Fail(400, "批次 " + no + " 到货数量应在 0 到 " + fmt(b.quantity) + " 之间");
                }
                arrivals.put(b, q);
            }
        }
        arrivals.forEach((b, q) -> b.arrivalQuantity = q);
        s.receiveLoc = loc;
        s.confirmAt = System.currentTimeMillis();
        s.status = Store.SHIP_ARRIVED;
        return null;
    }

    private Object remindPayback(User u) {
        long id = reqLong("shipmentId");
        Shipment s = null;
        for (Shipment x : st.shipments.values()) {
            if (x.shipmentId == id && party(u, x.buyerCompanyId, x.supplierCompanyId)) {
                s = x;
            }
        }
        if (s == null) {
            s = shipment(u, id);
        }
        sellerOnly(u, s.supplierCompanyId);
        if (s.status != Store.SHIP_ARRIVED) {
            throw new Fail(400, "运单未到货，不能提醒签收");
        }
        s.paybackAt = System.currentTimeMillis();
        s.remindCount++;
        return null;
    }

    // ================================================================ lookups and scope

    private static boolean party(User u, long buyer, long seller) {
        return u.companyId == buyer || u.companyId == seller;
    }

    private static void sellerOnly(User u, long seller) {
        if (u.companyId != seller) {
            throw new Fail(403, "无权操作该订单");
        }
    }

    private static void buyerOnly(User u, long buyer) {
        if (u.companyId != buyer) {
            throw new Fail(403, "无权操作该订单");
        }
    }

    private Requirement requirement(User u, long id) {
        Requirement q = st.requirements.get(id);
        if (q == null || !party(u, q.buyerCompanyId, q.supplierCompanyId)) {
            throw new Fail(404, "订单不存在");
        }
        return q;
    }

    private PurchaseOrder purchaseOrder(User u, long id) {
        PurchaseOrder p = st.purchaseOrders.get(id);
        if (p == null || !party(u, p.buyerCompanyId, p.supplierCompanyId)) {
            throw new Fail(404, "订单不存在");
        }
        return p;
    }

    private Shipment shipment(User u, long skywayShipmentId) {
        Shipment s = st.shipments.get(skywayShipmentId);
        if (s == null || !party(u, s.buyerCompanyId, s.supplierCompanyId)) {
            throw new Fail(404, "订单不存在");
        }
        return s;
    }

    private Shipment byShipmentNo(User u, long shipmentId) {
        for (Shipment s : st.shipments.values()) {
            if (shipmentId != 0 && s.shipmentId == shipmentId && party(u, s.buyerCompanyId, s.supplierCompanyId)) {
                return s;
            }
        }
        throw new Fail(404, "订单不存在");
    }

    // ================================================================ shapes and parameters

    private static Map<String, Object> receiverInfo(Receiver rc) {
        if (rc == null) {
            return Json.obj("receiveUserName", "", "province", "", "city", "", "region", "", "detail", "");
        }
        return Json.obj("receiveUserName", rc.name, "province", rc.province, "city", rc.city, "region", rc.region,
                "detail", rc.detail, "location", Json.obj("lng", rc.lng, "lat", rc.lat));
    }

    private static void putLoc(Map<String, Object> m, String key, double[] loc) {
        if (loc != null) {
            m.put(key, Json.obj("lng", loc[0], "lat", loc[1]));
        }
    }

    /** lng/lat of an action; 0,0 means unknown (stored as none); a latitude sent as lng is swapped back. */
    private double[] loc() {
        double lng = reqDouble("lng"), lat = reqDouble("lat");
        if (!Double.isFinite(lng) || !Double.isFinite(lat)) {
            throw new Fail(400, "坐标无效");
        }
        if (lng == 0 && lat == 0) {
            return null;
        }
        if (Math.abs(lng) <= 90 && Math.abs(lat) > 90) {
            double t = lng;
            lng = lat;
            lat = t;
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Fail(400, "坐标无效");
        }
        return new double[]{lng, lat};
    }

    private static boolean matches(String kw, String... fields) {
        if (kw == null || kw.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (f != null && f.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> sorted(java.util.Collection<T> all, java.util.function.ToLongFunction<T> id) {
        List<T> l = new ArrayList<>(all);
        l.sort(Comparator.comparingLong(id).reversed());
        return l;
    }

    private int pageNo() {
        Integer n = optInt("pageNo");
        return n == null || n < 1 ? 1 : n;
    }

    private int pageSize() {
        Integer n = optInt("pageSize");
        return n == null || n < 1 ? 10 : Math.min(n, 100);
    }

    private <T> List<T> page(List<T> all) {
        int from = (pageNo() - 1) * pageSize();
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize())));
    }

    private static double sum(List<Batch> batches) {
        double s = 0;
        for (Batch b : batches) {
            s += b.quantity;
        }
        return s;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private String text(String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    private String required(String name) {
        String v = text(name);
        if (v.isEmpty()) {
            throw new Fail(400, "缺少参数 " + name);
        }
        return v;
    }

    private long reqLong(String name) {
        try {
            return Long.parseLong(required(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 " + name + " 格式错误");
        }
    }

    private long optLong(String name, long def) {
        return text(name).isEmpty() ? def : reqLong(name);
    }

    private int reqInt(String name) {
        long v = reqLong(name);
        if (v != (int) v) {
            throw new Fail(400, "参数 " + name + " 格式错误");
        }
        return (int) v;
    }

    private Integer optInt(String name) {
        return text(name).isEmpty() ? null : reqInt(name);
    }

    private double reqDouble(String name) {
        try {
            return Double.parseDouble(required(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 " + name + " 格式错误");
        }
    }

    private static long jLong(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d)) {
                return ((Number) v).longValue();
            }
        } else if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException ignored) {
                // reported below
            }
        }
        throw new Fail(400, v == null ? "缺少参数 " + key : "参数 " + key + " 格式错误");
    }

    private static double jDouble(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException ignored) {
                // reported below
            }
        }
        throw new Fail(400, v == null ? "缺少参数 " + key : "参数 " + key + " 格式错误");
    }

    private static String jStr(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }
}
