package app.callback;

import android.content.Context;

import app.map.NoOpListener;
import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;
import common.util.AppUtils;

/**
 * There are two paths to queryRoute. If response.d() is true, the track request uses this
 * response's tid directly. Otherwise a request for shipmentCode runs first, and its tid feeds the
 * same track request.
 */
public class ShipmentCallback extends NoOpListener {
    public final ToBeDeliveredDetailActivity activity;
    public final e.a.a.c.a shipmentService;
    public final String shipmentCode;

    public ShipmentCallback(ToBeDeliveredDetailActivity activity, e.a.a.c.a shipmentService, String shipmentCode) {
        this.activity = activity;
        this.shipmentService = shipmentService;
        this.shipmentCode = shipmentCode;
    }

    @Override
    public void c(e.a.a.c.n.b.h_2 response) {
        if (response.c()) {
            if (response.d()) {
                // show route
                long tid = response.d;
                String TAG = ToBeDeliveredDetailActivity.TAG;
                // 148778L is passed in every request of this class. Keep all three uses equal when
                // changing it.
                shipmentService.a(new e.a.a.c.n.b.c_2(148778L, tid), new NoOpListener() {
                    @Override
                    public void b(e.a.a.c.n.b.d_2 trackResponse) {
                        if (trackResponse.c()) {
                            long trid = trackResponse.d;
                            ToBeDeliveredDetailActivity.queryRoute(ShipmentCallback.this.activity, trid);
                        } else {
                            // A failed step ends the chain with a toast of that step's b_3 text,
                            // and nothing is retried.
                            AppUtils.showToast(ShipmentCallback.this.activity, trackResponse.b_3);
                        }
                    }
                });
            } else {
                e.a.a.c.a shipmentService = this.shipmentService;
                // The request is built from shipmentCode and the same 148778L as the track
                // requests.
                e.a.a.c.n.b.a params = new e.a.a.c.n.b.a(this.shipmentCode, 148778L);
                NoOpListener listener = new NoOpListener() {
                    @Override
                    public void a(e.a.a.c.n.b.b terminalResponse) {
                        if (terminalResponse.c()) {
                            long tid = terminalResponse.d;
                            String TAG = ToBeDeliveredDetailActivity.TAG;
                            ShipmentCallback.this.shipmentService.a(new e.a.a.c.n.b.c_2(148778L, tid), new NoOpListener() {
                                @Override
                                public void b(e.a.a.c.n.b.d_2 trackResponse) {
                                    if (trackResponse.c()) {
                                        long trid = trackResponse.d;
                                        ToBeDeliveredDetailActivity.queryRoute(ShipmentCallback.this.activity, trid);
                                    } else {
                                        AppUtils.showToast(ShipmentCallback.this.activity, trackResponse.b_3);
                                    }
                                }
                            });
                        } else {
                            AppUtils.showToast(ShipmentCallback.this.activity, terminalResponse.b_3);
                        }
                    }
                };
                // This request is dispatched by hand. client.a() runs first, then the task is
                // queued on the executor with the context taken from client.b.
                e.a.a.c.d_2 client = shipmentService.a;
                client.a();
                e.a.a.c.e_2 executor = e.a.a.c.e_2.c_2.a;
                Context context = client.b.get();
                executor.a.execute(new e.a.a.c.f_2(executor, listener, context, params, 0));
            }
        } else {
            // A failed first response ends the flow here with its b_3 text.
            AppUtils.showToast(this.activity, response.b_3);
        }
    }
}
