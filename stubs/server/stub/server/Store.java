/*
 * Stand-in of the app's backend (and of the map vendor's web geocoding) for tests, written from the
 * app's callers. This file: the in-memory state (users, sessions, SMS codes, companies, SKUs,
 * requirement orders, purchase orders, buyer shop orders, shipments with goods and batches,
 * interviews, stored files, the version record, the address list) and its seed.
 * All access goes through the Store's monitor: the routes and the public accessors are synchronized.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Store {

    /** Where the files the stand-in keeps are served (the app's own base URL). */
    public static final String BASE_URL = "https://api.example/";

    // Requirement order statuses (RequireFragment / StockFragment tabs).
    public static final int REQ_REJECTED = -1, REQ_UNCONFIRMED = 0, REQ_AGREED = 1, REQ_STOCKED = 2;
    // Shipment statuses (StockFragment / DeliverFragment tabs).
    public static final int SHIP_IN_DELIVERY = 10, SHIP_OUT_OF_STOCK = 11, SHIP_IN_SHIPMENT = 12, SHIP_ARRIVED = 13;
    // Purchase order statuses (OrderFragment tabs).
    public static final int PO_TO_BE_REQUIRED = 4, PO_COMPLETE = 12;
    // Interview statuses (0 = none yet, as listed in interviewStatus).
    public static final int IV_INTERVIEWING = 1, IV_EVALUATED = 2;

    public static final class Company {
        public long id;
        public String name;
        public int type; // 1 developer, 2 supplier, 3 dealer
        public Receiver address;
    }

    public static final class User {
        public long id;
        public String username, password, name, mobile;
        public long companyId;
        public List<String> roles = new ArrayList<>();
    }

    public static final class Receiver {
        public String name, province, city, region, detail;
        public double lng, lat;

        public String full() {
            return province + city + region + detail;
        }
    }

    public static final class Sku {
        public long id, supplierCompanyId, imageFileId;
        public String name, specification;
        public double stock;
    }

    public static final class ReqLine {
        public long id, skuId, poLineId;
        public double quantity, shipped;
    }

    public static final class Requirement {
        public long id, orderId, buyerCompanyId, supplierCompanyId, requestAt;
        public String orderName, rejectReason = "";
        public int status;
        public Receiver receiver;
        public List<ReqLine> lines = new ArrayList<>();
    }

    public static final class PoLine {
        public long id, skuId;
        public double quantity, shipped;
        public String specification;
        public boolean scheduleCompleted;
    }

    public static final class PurchaseOrder {
        public long id, buyerCompanyId, supplierCompanyId, createdAt, deliveryTime;
        public String orderName, projectName, projectFq, completedProportion;
        public int status;
        public Receiver receiver;
        public List<PoLine> lines = new ArrayList<>();
    }

    public static final class Interview {
        public long id, purchaseOrderId, createdAt;
        public String content = "", remark = "";
        public int status, star;
        public boolean solved;
    }

    public static final class ShopOrder {
        public long id, purchaseOrderId, buyerCompanyId, requirementId, createdAt;
        public List<String> files = new ArrayList<>();
        public String remark, contacterName, contacterPhone;
    }

    public static final class Batch {
        public String batchNo;
        public double quantity, arrivalQuantity;
    }

    public static final class ShipLine {
        public long id, skuId, sourceLineId; // sourceLineId: ReqLine (extFlag 0) or PoLine (extFlag 2) id
        public String name;
        public double maxQuantity;
        public List<Batch> batches = new ArrayList<>();

        public double sendQuantity() {
            double s = 0;
            for (Batch b : batches) {
                s += b.quantity;
            }
            return s;
        }
    }

    public static final class Shipment {
        public long skywayShipmentId, shipmentId, orderId, requirementId, buyerCompanyId, supplierCompanyId;
        public long requestAt, trackId, expArrivalAt, confirmAt, paybackAt;
        public int extFlag, status, remindCount;
        public String orderName, buyerCompanyName;
        public double[] outLoc, sentLoc, receiveLoc; // {lng, lat} or null
        public Receiver receiver;
        public List<ShipLine> lines = new ArrayList<>();
        public Map<Integer, List<Long>> files = new TreeMap<>();
    }

    public static final class StoredFile {
        public long id;
        public String name, mime;
        public byte[] bytes;
    }

    public static final class Version {
        public String appVersion, minVersion, message, md5, url;
    }

    /** An address of the geocoding list. */
    public static final class Place {
        public String province, city, district, detail;
        public double lng, lat;

        Place(String p, String c, String d, String detail, double lng, double lat) {
            this.province = p;
            this.city = c;
            this.district = d;
            this.detail = detail;
            this.lng = lng;
            this.lat = lat;
        }

        /** The address as the geocoder writes it (a municipality's name once). */
        public String full() {
            return province + (city.equals(province) ? "" : city) + district + detail;
        }
    }

    public final Map<Long, Company> companies = new LinkedHashMap<>();
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();       // token -> user id
    public final Map<String, String> smsCodes = new HashMap<>();     // mobile -> last code
    public final Map<Long, Sku> skus = new LinkedHashMap<>();
    public final Map<Long, Requirement> requirements = new LinkedHashMap<>();
    public final Map<Long, PurchaseOrder> purchaseOrders = new LinkedHashMap<>();
    public final Map<Long, Interview> interviews = new LinkedHashMap<>();
    public final Map<Long, ShopOrder> shopOrders = new LinkedHashMap<>();
    public final Map<Long, Shipment> shipments = new LinkedHashMap<>();
    public final Map<Long, StoredFile> files = new LinkedHashMap<>();
    public final Map<Integer, Version> versions = new HashMap<>();  // by type (1 = Android)
    public final List<Place> places = new ArrayList<>();
    private final Map<String, Long> sequences = new HashMap<>();

    Store() {
        seed();
    }

    synchronized long next(String kind, long first) {
        long v = sequences.getOrDefault(kind, first);
        sequences.put(kind, v + 1);
        return v;
    }

    // ---------------------------------------------------------------- public accessors for tests

    public synchronized String login(String username) {
        for (User u : users.values()) {
            if (u.username.equals(username)) {
                return newSession(u);
            }
        }
        throw new IllegalArgumentException("no user " + username);
    }

    /** Drops every session, so the next call with an old token or cookie gets the login-expired reply. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized Integer requirementStatus(long requirementId) {
        Requirement r = requirements.get(requirementId);
        return r == null ? null : r.status;
    }

    public synchronized Integer shipmentStatus(long skywayShipmentId) {
        Shipment s = shipments.get(skywayShipmentId);
        return s == null ? null : s.status;
    }

    /** interviewStatus as the purchase order list shows it: 0 none, 1 interviewing, 2 evaluated. */
    public synchronized int interviewStatus(long purchaseOrderId) {
        Interview i = interviewOf(purchaseOrderId);
        return i == null ? 0 : i.status;
    }

    public synchronized List<Long> requirementIds(int status) {
        List<Long> ids = new ArrayList<>();
        requirements.values().stream().filter(r -> r.status == status).forEach(r -> ids.add(r.id));
        return ids;
    }

    public synchronized List<Long> shipmentIds(int status) {
        List<Long> ids = new ArrayList<>();
        shipments.values().stream().filter(s -> s.status == status).forEach(s -> ids.add(s.skywayShipmentId));
        return ids;
    }

    public synchronized List<Long> purchaseOrderIds(int status) {
        List<Long> ids = new ArrayList<>();
        purchaseOrders.values().stream().filter(p -> p.status == status).forEach(p -> ids.add(p.id));
        return ids;
    }

    /** Bytes of a file the stand-in stores, by the URL it handed out; null if unknown. */
    public synchronized byte[] fileBytes(String url) {
        StoredFile f = fileByUrl(url);
        return f == null ? null : f.bytes.clone();
    }

    public synchronized List<String> shipmentFileUrls(long skywayShipmentId, int fileType) {
        List<String> out = new ArrayList<>();
        Shipment s = shipments.get(skywayShipmentId);
        if (s != null) {
            for (long id : s.files.getOrDefault(fileType, List.of())) {
                out.add(fileUrl(id));
            }
        }
        return out;
    }

    /** Replaces the Android version record (appVersion above the app's own makes it offer an upgrade). */
    public synchronized void setLatestVersion(String appVersion, String minVersion, String message) {
        Version v = versions.get(1);
        v.appVersion = appVersion;
        v.minVersion = minVersion;
        v.message = message;
    }

    // ---------------------------------------------------------------- lookups used by the routes

    User userByToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    Company company(long id) {
        return companies.get(id);
    }

    String companyName(long id) {
        Company c = companies.get(id);
        return c == null ? "" : c.name;
    }

    Interview interviewOf(long purchaseOrderId) {
        for (Interview i : interviews.values()) {
            if (i.purchaseOrderId == purchaseOrderId) {
                return i;
            }
        }
        return null;
    }

    StoredFile putFile(String name, String mime, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = next("file", 1);
        f.name = name == null || name.isEmpty() ? "file-" + f.id : name;
        f.mime = mime == null || mime.isEmpty() ? "application/octet-stream" : mime;
        f.bytes = bytes;
        files.put(f.id, f);
        return f;
    }

    static String fileUrl(long fileId) {
        return BASE_URL + "files/" + fileId;
    }

    StoredFile fileByUrl(String url) {
        if (url == null) {
            return null;
        }
        int i = url.lastIndexOf("/files/");
        if (i < 0) {
            return null;
        }
        try {
            return files.get(Long.parseLong(url.substring(i + 7)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String skuImageUrl(long skuId) {
        Sku s = skus.get(skuId);
        return s == null || s.imageFileId == 0 ? "" : fileUrl(s.imageFileId);
    }

    String skuName(long skuId) {
        Sku s = skus.get(skuId);
        return s == null ? "" : s.name;
    }

    // ---------------------------------------------------------------- seed

    private static final long DAY = 24L * 3600 * 1000;

    private void seed() {
        long now = System.currentTimeMillis();

        Receiver bj = receiver("陈工", "北京市", "北京市", "朝阳区", "望京东路8号春和园项目部", 116.4810, 39.9960);
        Receiver sh = receiver("刘工", "上海市", "上海市", "浦东新区", "张江路88号滨江府项目部", 121.5900, 31.2050);
        Receiver sz = receiver("周工", "广东省", "深圳市", "南山区", "科技园南路16号海湾城项目部", 113.9510, 22.5400);
        Receiver hz = receiver("仓库管理员", "浙江省", "杭州市", "余杭区", "文一西路998号建材仓库", 120.0200, 30.2900);
        Receiver su = receiver("仓库管理员", "江苏省", "苏州市", "吴中区", "星湖街328号经销部仓库", 120.7200, 31.3200);

        company(1, "华晟置业有限公司", 1, bj);
        company(2, "鼎材建材供应有限公司", 2, hz);
        company(3, "恒通建材经销部", 3, su);
        company(4, "远景地产开发有限公司", 1, sz);

        user(1, StubServer.DEVELOPER_USER, StubServer.DEVELOPER_PASSWORD, "张开发", "13800000001", 1, "DEVELOPER");
        user(2, StubServer.SUPPLIER_USER, StubServer.SUPPLIER_PASSWORD, "李供应", "13800000002", 2, "SUPPLIER");
        user(3, StubServer.DEALER_USER, StubServer.DEALER_PASSWORD, "王经销", "13800000003", 3, "DEALER");

        sku(101, 2, "P.O 42.5 普通硅酸盐水泥", "50kg/袋", 800, 0xB0B0B0);
        sku(102, 2, "HRB400 螺纹钢 Φ16", "9m/根", 500, 0x8A6E5A);
        sku(103, 2, "C30 商品混凝土", "m³", 300, 0x9E9E9E);
        sku(104, 2, "加气混凝土砌块", "600×240×200mm", 1000, 0xE0E0D0);
        sku(105, 2, "PVC-U 排水管 DN110", "4m/根", 400, 0xF0F0F0);
        sku(106, 2, "SBS 改性沥青防水卷材 3mm", "10㎡/卷", 250, 0x303030);
        sku(107, 3, "800×800 抛釉地砖", "1.92㎡/箱", 600, 0xD8C8A8);
        sku(108, 3, "纸面石膏板 9.5mm", "1200×2400mm", 700, 0xF8F8F0);
        sequences.put("sku", 109L);

        PurchaseOrder p201 = po(201, "春和园一期主体材料采购合同", "华晟·春和园", "CHY-01", 1, 2, PO_TO_BE_REQUIRED, bj, now - 40 * DAY, "35%",
                line(2011, 101, 200, true), line(2012, 102, 120, false));
        PurchaseOrder p202 = po(202, "滨江府地下室防水采购合同", "华晟·滨江府", "BJF-02", 1, 2, PO_TO_BE_REQUIRED, sh, now - 30 * DAY, "50%",
                line(2021, 106, 80, true), line(2022, 105, 60, false));
        PurchaseOrder p203 = po(203, "春和园二期砌体采购合同", "华晟·春和园", "CHY-02", 1, 2, PO_COMPLETE, bj, now - 90 * DAY, "100%",
                line(2031, 104, 300, true));
        PurchaseOrder p204 = po(204, "海湾城装饰材料采购合同", "远景·海湾城", "HWC-01", 4, 3, PO_TO_BE_REQUIRED, sz, now - 20 * DAY, "10%",
                line(2041, 107, 300, false), line(2042, 108, 200, false));
        PurchaseOrder p205 = po(205, "海湾城主体结构采购合同", "远景·海湾城", "HWC-02", 4, 2, PO_TO_BE_REQUIRED, sz, now - 25 * DAY, "20%",
                line(2051, 101, 150, false), line(2052, 103, 100, false));
        po(206, "滨江府精装材料采购合同", "华晟·滨江府", "BJF-03", 1, 3, PO_COMPLETE, sh, now - 120 * DAY, "100%",
                line(2061, 108, 120, true));
        sequences.put("po", 207L);
        sequences.put("poLine", 3000L);

        requirement(301, p201, REQ_UNCONFIRMED, now - 2 * DAY, new long[][]{{3011, 2011, 50}, {3012, 2012, 30}});
        requirement(302, p205, REQ_UNCONFIRMED, now - 1 * DAY, new long[][]{{3021, 2052, 40}});
        Requirement r303 = requirement(303, p201, REQ_AGREED, now - 6 * DAY, new long[][]{{3031, 2011, 60}});
        Requirement r304 = requirement(304, p202, REQ_AGREED, now - 8 * DAY, new long[][]{{3041, 2021, 20}, {3042, 2022, 10}});
        Requirement r305 = requirement(305, p205, REQ_REJECTED, now - 9 * DAY, new long[][]{{3051, 2051, 20}});
        r305.rejectReason = "库存不足，请调整到货时间";
        requirement(306, p204, REQ_UNCONFIRMED, now - 3 * DAY, new long[][]{{3061, 2041, 100}});
        Requirement r307 = requirement(307, p204, REQ_AGREED, now - 7 * DAY, new long[][]{{3071, 2042, 50}});
        sequences.put("req", 308L);
        sequences.put("reqLine", 4000L);

        Shipment s501 = shipment(501, 0, r303.orderId, r303.id, r303.orderName, 1, 2, SHIP_IN_DELIVERY, now - 2 * DAY, bj);
        shipLine(s501, 5011, r303.lines.get(0), 60, new Object[]{"B1", 20.0});

        Shipment s502 = shipment(502, 2, p202.id, 0, p202.orderName, 1, 2, SHIP_OUT_OF_STOCK, now - 4 * DAY, sh);
        shipLine(s502, 5021, p202.lines.get(0), 80, new Object[]{"B1", 10.0});
        s502.outLoc = new double[]{hz.lng, hz.lat};
        photos(s502, 10, 11, 12);

        Shipment s503 = shipment(503, 0, r304.orderId, r304.id, r304.orderName, 1, 2, SHIP_IN_SHIPMENT, now - 5 * DAY, sh);
        shipLine(s503, 5031, r304.lines.get(0), 20, new Object[]{"B1", 5.0});
        shipLine(s503, 5032, r304.lines.get(1), 10, new Object[]{"B1", 6.0, "B2", 4.0});
        s503.outLoc = new double[]{hz.lng, hz.lat};
        s503.sentLoc = new double[]{120.3000, 30.6000};
        s503.shipmentId = 800001;
        s503.trackId = 1001;
        s503.expArrivalAt = now + 2 * DAY;
        photos(s503, 10, 11, 12);

        Shipment s504 = shipment(504, 2, p203.id, 0, p203.orderName, 1, 2, SHIP_ARRIVED, now - 20 * DAY, bj);
        shipLine(s504, 5041, p203.lines.get(0), 300, new Object[]{"B1", 150.0, "B2", 150.0});
        for (Batch b : s504.lines.get(0).batches) {
            b.arrivalQuantity = b.quantity;
        }
        s504.outLoc = new double[]{hz.lng, hz.lat};
        s504.sentLoc = new double[]{hz.lng, hz.lat};
        s504.receiveLoc = new double[]{bj.lng, bj.lat};
        s504.shipmentId = 800002;
        s504.trackId = 1002;
        s504.expArrivalAt = now - 17 * DAY;
        s504.confirmAt = now - 17 * DAY;
        photos(s504, 10, 11, 12, 13, 14);

        Shipment s505 = shipment(505, 0, r307.orderId, r307.id, r307.orderName, 4, 3, SHIP_OUT_OF_STOCK, now - 3 * DAY, sz);
        shipLine(s505, 5051, r307.lines.get(0), 50, new Object[]{"D1", 20.0});
        s505.outLoc = new double[]{su.lng, su.lat};
        photos(s505, 10);
        sequences.put("ship", 506L);
        sequences.put("shipLine", 6000L);
        sequences.put("shipmentNo", 800003L);
        sequences.put("track", 1003L);

        Interview i601 = interview(601, p202.id, IV_INTERVIEWING, now - 10 * DAY, "供应商已按期备货，卷材分两批生产。");
        Interview i602 = interview(602, p203.id, IV_EVALUATED, now - 60 * DAY, "砌块已全部供货完毕。");
        i602.star = 4;
        i602.solved = true;
        i602.remark = "整体满意，希望到货时间更准确。";
        sequences.put("interview", 603L);

        ShopOrder so = new ShopOrder();
        so.id = 701;
        so.purchaseOrderId = p201.id;
        so.buyerCompanyId = p201.buyerCompanyId;
        so.requirementId = 301;
        so.createdAt = now - 2 * DAY;
        so.files.add(fileUrl(putFile("requisition-701.png", "image/png", png(0x4A90D9)).id));
        so.remark = "请于本周五前送达，卸货需自带叉车。";
        so.contacterName = "赵工";
        so.contacterPhone = "13900000001";
        shopOrders.put(so.id, so);
        sequences.put("shop", 702L);

        byte[] apk = "stand-in installation package".getBytes(StandardCharsets.UTF_8);
        StoredFile apkFile = putFile("logistics-1.0.2.apk", "application/vnd.android.package-archive", apk);
        Version v = new Version();
        v.appVersion = "1.0.2";
        v.minVersion = "1.0.0";
        v.message = "1. 修复已知问题\n2. 优化发货流程";
        v.md5 = md5(apk);
        v.url = fileUrl(apkFile.id);
        versions.put(1, v);

        for (Receiver r : List.of(bj, sh, sz, hz, su)) {
            places.add(new Place(r.province, r.city, r.region, r.detail, r.lng, r.lat));
        }
        places.add(new Place("北京市", "北京市", "东城区", "", 116.4074, 39.9042));
        places.add(new Place("上海市", "上海市", "黄浦区", "", 121.4737, 31.2304));
        places.add(new Place("广东省", "广州市", "越秀区", "", 113.2644, 23.1291));
        places.add(new Place("广东省", "深圳市", "福田区", "", 114.0579, 22.5431));
        places.add(new Place("浙江省", "杭州市", "上城区", "", 120.1551, 30.2741));
        places.add(new Place("浙江省", "杭州市", "临平区", "临平大道200号", 120.3000, 30.6000));
        places.add(new Place("江苏省", "苏州市", "姑苏区", "", 120.5853, 31.2989));
    }

    private static Receiver receiver(String name, String p, String c, String r, String d, double lng, double lat) {
        Receiver x = new Receiver();
        x.name = name;
        x.province = p;
        x.city = c;
        x.region = r;
        x.detail = d;
        x.lng = lng;
        x.lat = lat;
        return x;
    }

    private void company(long id, String name, int type, Receiver address) {
        Company c = new Company();
        c.id = id;
        c.name = name;
        c.type = type;
        c.address = address;
        companies.put(id, c);
    }

    private void user(long id, String username, String password, String name, String mobile, long companyId, String role) {
        User u = new User();
        u.id = id;
        u.username = username;
        u.password = password;
        u.name = name;
        u.mobile = mobile;
        u.companyId = companyId;
        u.roles.add(role);
        users.put(id, u);
    }

    private void sku(long id, long supplier, String name, String spec, double stock, int rgb) {
        Sku s = new Sku();
        s.id = id;
        s.supplierCompanyId = supplier;
        s.name = name;
        s.specification = spec;
        s.stock = stock;
        s.imageFileId = putFile("sku-" + id + ".png", "image/png", png(rgb)).id;
        skus.put(id, s);
    }

    private static PoLine line(long id, long skuId, double quantity, boolean scheduled) {
        PoLine l = new PoLine();
        l.id = id;
        l.skuId = skuId;
        l.quantity = quantity;
        l.scheduleCompleted = scheduled;
        return l;
    }

    private PurchaseOrder po(long id, String name, String project, String fq, long buyer, long supplier, int status,
                             Receiver receiver, long createdAt, String proportion, PoLine... lines) {
        PurchaseOrder p = new PurchaseOrder();
        p.id = id;
        p.orderName = name;
        p.projectName = project;
        p.projectFq = fq;
        p.buyerCompanyId = buyer;
        p.supplierCompanyId = supplier;
        p.status = status;
        p.receiver = receiver;
        p.createdAt = createdAt;
        p.deliveryTime = createdAt + 60 * DAY;
        p.completedProportion = proportion;
        for (PoLine l : lines) {
            Sku s = skus.get(l.skuId);
            l.specification = s == null ? "" : s.specification;
            p.lines.add(l);
        }
        purchaseOrders.put(id, p);
        return p;
    }

    /** A requirement drawn on a purchase order; each row is {line id, purchase line id, quantity}. */
    Requirement requirement(long id, PurchaseOrder p, int status, long requestAt, long[][] rows) {
        Requirement r = new Requirement();
        r.id = id;
        r.orderId = p.id;
        r.orderName = p.orderName;
        r.buyerCompanyId = p.buyerCompanyId;
        r.supplierCompanyId = p.supplierCompanyId;
        r.status = status;
        r.requestAt = requestAt;
        r.receiver = p.receiver;
        for (long[] row : rows) {
            ReqLine l = new ReqLine();
            l.id = row[0];
            l.poLineId = row[1];
            l.quantity = row[2];
            for (PoLine pl : p.lines) {
                if (pl.id == l.poLineId) {
                    l.skuId = pl.skuId;
                }
            }
            r.lines.add(l);
        }
        requirements.put(id, r);
        return r;
    }

    private Shipment shipment(long id, int extFlag, long orderId, long requirementId, String orderName, long buyer, long supplier,
                              int status, long requestAt, Receiver receiver) {
        Shipment s = new Shipment();
        s.skywayShipmentId = id;
        s.extFlag = extFlag;
        s.orderId = orderId;
        s.requirementId = requirementId;
        s.orderName = orderName;
        s.buyerCompanyId = buyer;
        s.buyerCompanyName = companyName(buyer);
        s.supplierCompanyId = supplier;
        s.status = status;
        s.requestAt = requestAt;
        s.receiver = receiver;
        shipments.put(id, s);
        return s;
    }

    /** A seeded shipment line; source is a ReqLine or a PoLine, whose shipped amount grows with it. */
    private void shipLine(Shipment s, long id, Object source, double max, Object[] batches) {
        ShipLine l = new ShipLine();
        l.id = id;
        l.maxQuantity = max;
        for (int i = 0; i < batches.length; i += 2) {
            Batch b = new Batch();
            b.batchNo = (String) batches[i];
            b.quantity = (Double) batches[i + 1];
            l.batches.add(b);
        }
        double sent = l.sendQuantity();
        if (source instanceof ReqLine) {
            ReqLine rl = (ReqLine) source;
            l.sourceLineId = rl.id;
            l.skuId = rl.skuId;
            rl.shipped += sent;
            PoLine pl = poLine(rl.poLineId);
            if (pl != null) {
                pl.shipped += sent;
            }
        } else {
            PoLine pl = (PoLine) source;
            l.sourceLineId = pl.id;
            l.skuId = pl.skuId;
            pl.shipped += sent;
        }
        l.name = skuName(l.skuId);
        s.lines.add(l);
    }

    private void photos(Shipment s, int... types) {
        int[] colors = {0x6D8B74, 0xC9A66B, 0x7B8FA1, 0xA7727D, 0x5F7161};
        for (int t : types) {
            StoredFile f = putFile("shipment-" + s.skywayShipmentId + "-" + t + ".png", "image/png", png(colors[t - 10]));
            s.files.computeIfAbsent(t, k -> new ArrayList<>()).add(f.id);
        }
    }

    private Interview interview(long id, long poId, int status, long createdAt, String content) {
        Interview i = new Interview();
        i.id = id;
        i.purchaseOrderId = poId;
        i.status = status;
        i.createdAt = createdAt;
        i.content = content;
        interviews.put(id, i);
        return i;
    }

    PoLine poLine(long id) {
        for (PurchaseOrder p : purchaseOrders.values()) {
            for (PoLine l : p.lines) {
                if (l.id == id) {
                    return l;
                }
            }
        }
        return null;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A 48×48 PNG of one colour, so seeded pictures decode as real images. */
    static byte[] png(int rgb) {
        int w = 48, h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
