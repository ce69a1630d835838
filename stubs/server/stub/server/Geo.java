/*
 * Stand-in of the app's backend (and of the map vendor's web geocoding) for tests, written from the
 * app's callers. This file: GET /v3/geocode/geo and /v3/geocode/regeo over the Store's address list
 * (company addresses plus a few city centres). Replies carry status/info/infocode and no "success"
 * key, as the app's callers read them; any Host header is accepted.
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.Store.Place;
import stub.server.StubServer.Req;

final class Geo {

    private Geo() {
    }

    /** The reply for a geocoding path, or null when the path is not one of the two. */
    static Map<String, Object> handle(Store st, Req r) {
        boolean geo = r.path.equals("/v3/geocode/geo");
        boolean regeo = r.path.equals("/v3/geocode/regeo");
        if (!geo && !regeo) {
            return null;
        }
        if (!"GET".equals(r.method) && !"POST".equals(r.method)) {
            return error("INVALID_REQUEST", "20003");
        }
        String key = r.param("key");
        if (key == null || key.isBlank()) {
            return error("INVALID_USER_KEY", "10001");
        }
        return geo ? geocode(st, r) : regeocode(st, r);
    }

    private static Map<String, Object> geocode(Store st, Req r) {
        String address = trim(r.param("address"));
        if (address.isEmpty()) {
            return error("MISSING_REQUIRED_PARAMS", "20001");
        }
        String province = trim(r.param("province")), city = trim(r.param("city")), district = trim(r.param("district"));
        Place best = null;
        int bestScore = 0;
        for (Place p : st.places) {
            int score = 0;
            if (!p.detail.isEmpty() && address.contains(p.detail)) {
                score += 16;
            }
            if (address.contains(p.district) || district.equals(p.district)) {
                score += 4;
            }
            if (address.contains(p.city) || city.equals(p.city)) {
                score += 2;
            }
            if (address.contains(p.province) || province.equals(p.province)) {
                score += 1;
            }
            if ((score & 2) == 0 && score < 16) {
                continue; // at least the city, or the exact street address
            }
            boolean better = score > bestScore
                    || (score == bestScore && best != null && p.detail.isEmpty() && !best.detail.isEmpty() && score < 16);
            if (better) {
                best = p;
                bestScore = score;
            }
        }
        List<Object> geocodes = new ArrayList<>();
        if (best != null) {
            String level = bestScore >= 16 ? "门牌号" : (bestScore & 4) != 0 ? "区县" : "市";
            geocodes.add(Json.obj("formatted_address", bestScore >= 16 ? best.full()
                            : new Place(best.province, best.city, (bestScore & 4) != 0 ? best.district : "", "", 0, 0).full(),
                    "country", "中国", "province", best.province, "city", best.city, "district", best.district,
                    "location", lngLat(best.lng, best.lat), "level", level));
        }
        Map<String, Object> out = ok();
        out.put("count", String.valueOf(geocodes.size()));
        out.put("geocodes", geocodes);
        return out;
    }

    private static Map<String, Object> regeocode(Store st, Req r) {
        String location = trim(r.param("location"));
        String[] parts = location.split(",");
        double a, b;
        try {
            if (parts.length != 2) {
                throw new NumberFormatException();
            }
            a = Double.parseDouble(parts[0].trim());
            b = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return error("INVALID_PARAMS", "20000");
        }
        // "lng,lat" is the contract; some callers send "lat,lng", so both orders are tried.
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (double[] c : new double[][]{{a, b}, {b, a}}) {
            if (Math.abs(c[1]) > 90 || Math.abs(c[0]) > 180) {
                continue;
            }
            for (Place p : st.places) {
                double d = distanceKm(c[0], c[1], p.lng, p.lat);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = p;
                }
            }
        }
        if (best == null) {
            return error("INVALID_PARAMS", "20000");
        }
        Map<String, Object> out = ok();
        out.put("regeocode", Json.obj("formatted_address", bestDistance < 1.0 ? best.full()
                : new Place(best.province, best.city, best.district, "", 0, 0).full(),
                "addressComponent", Json.obj("country", "中国", "province", best.province, "city", best.city,
                        "district", best.district)));
        return out;
    }

    private static Map<String, Object> ok() {
        return Json.obj("status", "1", "info", "OK", "infocode", "10000");
    }

    private static Map<String, Object> error(String info, String code) {
        return Json.obj("status", "0", "info", info, "infocode", code);
    }

    private static String lngLat(double lng, double lat) {
        return String.format(Locale.ROOT, "%.6f,%.6f", lng, lat);
    }

    static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
