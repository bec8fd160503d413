// Stand-in for the app's HTTP backend: payment of orders through Alipay or WeChat Pay. The backend
// signs each order for the pay app; the billing side's confirmation (confirm) is what marks an order
// paid, and nothing here confirms by itself: an order stays unpaid until the billing side says so.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

class Pay {
    private final Backend backend;
    /** What a paid order does, by its kind (an advert goes live, coins reach a balance...). */
    final Map<String, Consumer<Map<String, Object>>> onPaid = new ConcurrentHashMap<>();

    Pay(Backend backend) {
        this.backend = backend;
        backend.route("alipay/index", false, call -> {
            Map<String, Object> order = unpaid(call);
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.get("order_code")
                    + "&total_amount=" + order.get("money") + "&sign=" + sign(order);
        });
        backend.route("WechatPay/index", false, call -> {
            Map<String, Object> order = unpaid(call);
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("appid", "YOUR_WECHAT_APP_ID");
            param.put("partnerid", "stand-in");
            param.put("prepayid", "wx" + order.get("order_code"));
            param.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            param.put("timestamp", Store.now());
            param.put("sign", sign(order));
            return param;
        });
    }

    /** A new unpaid order of the user; its code. */
    String newOrder(String userId, String kind, String money, String details, Object target) {
        Map<String, Object> order = new ConcurrentHashMap<>();
        order.put("order_code", "NO" + backend.newId() + System.currentTimeMillis());
        order.put("u_id", userId);
        order.put("kind", kind);
        order.put("money", money);
        order.put("pay_details", details);
        order.put("target", target);
        order.put("paid", false);
        backend.store.orders.add(order);
        return (String) order.get("order_code");
    }

    private Map<String, Object> unpaid(Backend.Call call) throws Backend.ApiError {
        String code = call.get("order_code");
        for (Map<String, Object> order : backend.store.orders) {
            if (order.get("order_code").equals(code) && order.get("u_id").equals(call.user.get("id"))) {
                if (Boolean.TRUE.equals(order.get("paid"))) {
                    throw new Backend.ApiError(400, "订单已支付");
                }
                return order;
            }
        }
        throw new Backend.ApiError(400, "订单不存在");
    }

    private static String sign(Map<String, Object> order) {
        return Integer.toHexString((order.get("order_code") + "|" + order.get("money")).hashCode());
    }

    /** The billing side confirms the order paid. */
    void confirm(String orderCode) {
        for (Map<String, Object> order : backend.store.orders) {
            if (order.get("order_code").equals(orderCode) && !Boolean.TRUE.equals(order.get("paid"))) {
                order.put("paid", true);
                order.put("pay_time", Store.now());
                Consumer<Map<String, Object>> effect = onPaid.get((String) order.get("kind"));
                if (effect != null) {
                    effect.accept(order);
                }
            }
        }
    }
}
