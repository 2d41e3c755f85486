// Stand-in for the app's backend: catalogue, orders, payments (never taken), balances, vouchers, raffle, referrals and rewards.
package ph.com.talribex.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ph.com.talribex.backendstub.BackendStub.Req;
import ph.com.talribex.backendstub.State.Order;
import ph.com.talribex.backendstub.State.Payment;
import ph.com.talribex.backendstub.State.User;
import ph.com.talribex.backendstub.State.Voucher;

import static ph.com.talribex.backendstub.State.err;
import static ph.com.talribex.backendstub.State.m;
import static ph.com.talribex.backendstub.State.now;
import static ph.com.talribex.backendstub.State.str;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(BackendStub b) {
        b.route("POST", "/api/v3/catalog/get_offers", r -> offers(b.state(), r));
        b.route("POST", "/api/v3/ossgomo/validate_offer_purchasable", r -> {
            State s = b.state();
            JsonObject wanted = r.obj("purchasing_offers");
            String owner = r.str("target_id") == null ? "" : r.str("target_id");
            User u = s.userByTarget(owner);
            for (Map.Entry<String, JsonElement> e : wanted == null ? Set.<Map.Entry<String, JsonElement>>of() : wanted.entrySet()) {
                int why = s.purchasable(e.getKey(), e.getValue().getAsInt(), u != null ? u.id : owner);
                if (why != 0) {
                    return m("code", 0, "is_valid", false, "invalid_type", why, "invalid_entity",
                            m("purchase_limit", why == 4 ? s.purchaseLimit(e.getKey()) : null, "type", "offer", "id", e.getKey()));
                }
            }
            return m("code", 0, "is_valid", true);
        });

        // ------------------------------------------------------------ orders
        b.route("POST", "/api/v3/orderoe/create_order", r -> {
            State s = b.state();
            User u = s.me(r);
            Order o = s.newOrder(u.accountId != null ? u.accountId : u.id, r.num("target_type", 2), u, r.arr("entity_ids"), new LinkedHashMap<>());
            o.chargedTo = r.str("charged_to") == null ? "external" : r.str("charged_to");
            o.deliveryUser = r.obj("delivery_user_info");
            o.deliveryAddress = r.obj("delivery_address_info");
            boolean dac = true, hasUnli = false;
            for (Object[] l : o.lines) {
                JsonObject offer = s.offer((String) l[0]);
                dac &= s.inCategory(offer, "DAC");
                hasUnli |= s.unli(offer);
                int why = s.purchasable((String) l[0], (Integer) l[1], u.id);
                if (why != 0) throw err(400, "ORDEROE", why == 4 ? 3 : 2, "invalid_type", why);
            }
            if (hasUnli && s.orders.values().stream().anyMatch(x -> u.id.equals(x.userId) && x.state == 100
                    && x.lines.stream().anyMatch(l -> s.unli(s.offer((String) l[0]))))) throw err(400, "ORDEROE", 71);
            Payment p = null;
            if (dac) {
                // MoCreds transfer: DAC offers are paid with non-expiring data.
                if (s.moCreds(u) + 1e-9 < o.total) throw err(400, "CHARGING", 9);
                s.spendMoCreds(u, o.total);
                o.chargedTo = "dac";
            } else if (o.chargedTo.equals("external")) {
                p = s.newPayment(o, r.num("payment_method", 2));
            } else {
                if (u.wallet + 1e-9 < o.total) throw err(400, "CHARGING", 9);
                u.wallet -= o.total;
            }
            s.orders.put(o.id, o);
            if (p == null) s.fulfil(o);
            return m("code", 0, "order_id", o.id, "order", s.orderJson(o), "payment_id", p == null ? null : p.id);
        });
        b.route("POST", "/api/v3/orderoe/get_order_entities", r -> {
            State s = b.state();
            User u = s.me(r);
            JsonArray ids = r.arr("order_ids");
            Set<String> wanted = new HashSet<>();
            ids.forEach(e -> wanted.add(e.getAsString()));
            Map<String, Object> out = new LinkedHashMap<>();
            for (Order o : s.orders.values()) {
                if (u.id.equals(o.userId) && (wanted.isEmpty() || wanted.contains(o.id))) out.put(o.id, s.orderJson(o));
            }
            return m("code", 0, "orders", out);
        });
        b.route("POST", "/api/v3/orderoe/deactivate_order", r -> {
            State s = b.state();
            User u = s.me(r);
            Order o = s.orders.get(r.need("order_id"));
            if (o == null || !u.id.equals(o.userId)) throw err(400, "ORDEROE", 4);
            if (o.state != 100) throw err(400, "ORDEROE", 5);
            o.state = 500;
            u.buckets.values().removeIf(x -> o.id.equals(x.order_id));
            return m("code", 0);
        });

        // ------------------------------------------------------------ payments: answered unpaid/refused unless a test marked them paid
        b.route("POST", "/api/v3/ossgomo/payment/initial", r -> {
            State s = b.state();
            Map<String, Integer> details = new LinkedHashMap<>();
            JsonObject od = r.obj("order_details");
            if (od != null) od.entrySet().forEach(e -> details.put(e.getKey(), e.getValue().getAsInt()));
            String target = r.need("target_id");
            User u = r.num("target_type", 101) == 101 ? null : s.userByTarget(target);
            for (Map.Entry<String, Integer> e : details.entrySet()) {
                if (s.purchasable(e.getKey(), e.getValue(), u != null ? u.id : target) != 0) throw err(400, "ORDEROE", 3);
            }
            Order o = s.newOrder(target, r.num("target_type", 101), u, null, details);
            o.chargedTo = "external";
            o.referralCode = r.str("referral_code");
            o.deliveryAddress = r.obj("delivery_address_info");
            o.deliveryUser = r.obj("delivery_user_info");
            o.deliveryFee = deliveryFee(s, o);
            o.paymentMethod = r.num("payment_method", 1);
            s.orders.put(o.id, o);
            Payment p = s.newPayment(o, o.paymentMethod);
            return m("payment_id", p.id, "friendly_order_id", o.friendlyId, "order_creation_time", o.created / 1000);
        });
        b.route("POST", "/api/v3/payment/fetch_payment_session_data", r -> {
            State s = b.state();
            Payment p = payment(s, r);
            // type 0 (or none) asks for the payment methods, 1 and 2 for the result; a decided payment is state 6.
            Map<String, Object> session = m("paymentId", p.id, "merchantAccount", "StandIn");
            // An e-wallet payment is made on its checkout page; a card payment in the drop-in, with the methods.
            if (p.method == 1) session.put("checkoutUrl", "http://" + r.header("Host") + "/__pay/checkout?payment_id=" + p.id);
            else session.put("paymentMethods", List.of(
                    m("name", "Credit or debit card", "type", "scheme", "brands", List.of("visa", "mc"),
                            "details", List.of(m("key", "encryptedCardNumber", "type", "cardToken"))),
                    m("name", "GCash", "type", "gcash")));
            if (p.status.equals("PENDING")) {
                return m("data", m("async_transaction_state", r.num("type", 0) == 0 ? 1 : 2, "transaction_status", 0, "session_data", session));
            }
            session.put("accounts", List.of(m("status", (p.method == 1 ? "GCASH_" : "ADYEN_") + p.status,
                    "statusRemarks", p.status.equals("AUTHORISED") ? null : "The stand-in takes no payments")));
            return m("data", m("async_transaction_state", 6, "transaction_status", p.status.equals("AUTHORISED") ? 1 : 2, "session_data", session));
        });
        b.route("POST", "/api/v3/payment/submit_payment_method", r -> {
            Payment p = submit(payment(b.state(), r));
            String msg = p.status.equals("AUTHORISED") ? "Authorised" : "Refused";
            return m("result", m("message", msg, "data", m("message", msg, "payment_id", p.id)));
        });
        b.route("POST", "/api/v3/payment/submit_payment_details", r -> {
            Payment p = submit(payment(b.state(), r));
            boolean paid = p.status.equals("AUTHORISED");
            return m("status", 6, "data", m("message", paid ? "Authorised" : "Refused", "paymentId", p.id, "resultCode", paid ? "Authorised" : "Refused",
                    "pspReference", "psp_" + p.id, "refusalReason", paid ? null : "The stand-in takes no payments"));
        });

        // ------------------------------------------------------------ balances
        b.route("POST", "/api/v3/charging/get_balances", r -> {
            User u = b.state().me(r);
            Map<String, Object> buckets = new LinkedHashMap<>();
            u.buckets.forEach((id, bk) -> {
                bk.is_active = State.active(bk);
                if (bk.is_active || !r.bool("ignore_inactive")) buckets.put(id, bk);
            });
            return m("wallets", m("primary", m("amount", String.format("%.2f", u.wallet))), "buckets", buckets,
                    "reserved_amounts", m("buckets", Map.of()));
        });

        // ------------------------------------------------------------ vouchers
        b.route("POST", "/api/v3/vouchers/get_user_voucher_codes", r -> {
            State s = b.state();
            User u = s.me(r);
            List<Object> out = new ArrayList<>();
            for (Voucher v : s.vouchers.values()) {
                if (!u.owns(v.ownerId)) continue;
                JsonObject set = s.voucherSets.getAsJsonObject(v.setId);
                boolean usable = v.used == null && v.end > now();
                out.add(m("voucher_code", v.code, "voucher_name", m("en", str(set, "name")), "voucher_description", m("en", str(set, "description")),
                        "voucher_type", str(set, "type"), "voucher_set_id", v.setId, "usability_start_time", v.start / 1000,
                        "usability_end_time", v.end / 1000, "assignment_timestamp", v.assigned / 1000,
                        "usage_timestamp", v.used == null ? null : v.used / 1000, "usable", usable,
                        "unusable_reason", usable ? null : v.used != null ? 1 : 2));
            }
            return m("voucher_codes", out);
        });
        b.route("POST", "/api/v4/reward/redeem_voucher_reward", r -> {
            State s = b.state();
            User u = s.me(r);
            Voucher v = s.vouchers.get(r.need("voucher_code"));
            if (v == null || !u.owns(v.ownerId) || !v.setId.equals(r.str("voucher_set_id"))) throw err(400, "VOUCHER", 1);
            if (v.used != null) throw err(400, "VOUCHER", 2);
            if (v.end < now()) throw err(400, "VOUCHER", 3);
            v.used = now();
            JsonObject set = s.voucherSets.getAsJsonObject(v.setId);
            if (set.has("reward_gb")) s.addBucket(u, 1, 2, set.get("reward_gb").getAsDouble() * State.GB, null, str(set, "name"), null, null, v.orderId);
            return m("payouts", List.of(m("state", 1, "name", str(set, "name"))));
        });
        b.route("POST", "/api/v3/vouchers/reassign_voucher_code", r -> {
            State s = b.state();
            User u = s.me(r);
            Voucher v = s.vouchers.get(r.need("voucher_code"));
            if (v == null || v.used != null) throw err(400, "VOUCHER", 1);
            v.ownerId = u.id;
            return m("voucher_code", v.code, "voucher_set_id", v.setId);
        });

        // ------------------------------------------------------------ raffle, referrals, rewards
        b.route("POST", "/api/v3/ossgomo/get_raffle_tickets", r -> {
            State s = b.state();
            User u = s.me(r);
            String order = r.str("order_id");
            List<Object> out = new ArrayList<>();
            for (State.Ticket t : s.tickets) {
                if (u.owns(t.ownerId()) && (order == null || order.equals(t.orderId()))) out.add(m("assignment_timestamp", t.ts(), "order_id", t.orderId(), "ticket", t.ticket()));
            }
            return m("raffle_tickets", out);
        });
        b.route("POST", "/api/v3/referral/get_referral_code", r -> {
            User u = b.state().me(r);
            if (u.referralCode == null) u.referralCode = "GOMO" + State.hex(3).toUpperCase();
            return m("referral_code", u.referralCode);
        });
        b.route("POST", "/api/v3/referral/validate_referral", r -> {
            State s = b.state();
            String code = r.need("referral_code"), target = r.str("target_id");
            User ref = s.users.values().stream().filter(x -> code.equalsIgnoreCase(x.referralCode)).findFirst().orElse(null);
            if (ref == null) throw err(400, "REFERRAL", 1);
            // Code 5: the referred e-mail or number is the referrer's own.
            if (target != null && (ref.owns(target) || target.equalsIgnoreCase(ref.email))) throw err(400, "REFERRAL", 5);
            return m("code", 0, "valid_referral", true);
        });
        b.route("POST", "/api/v3/referral/get_referral_history", r -> m("referral_count", (long) b.state().me(r).referralCount));
        b.route("POST", "/api/v4/reward/payout/history/get", r -> {
            User u = b.state().me(r);
            int size = r.num("page_size", 20), from = r.str("page_state") == null ? 0 : Integer.parseInt(r.str("page_state"));
            return m("payouts", u.payouts.subList(Math.min(from, u.payouts.size()), Math.min(from + size, u.payouts.size())));
        });
        b.route("GET", "/api/v3/ossgomo/check_reward_eligible", r -> {
            State s = b.state();
            User u = s.me(r);
            return m("result", m("redeemed_offers", new ArrayList<>(u.redeemedRewards), "offers", rewards(s, u)));
        });
        b.route("POST", "/api/v3/ossgomo/redeem_reward", r -> {
            State s = b.state();
            User u = s.me(r);
            List<String> ids = new ArrayList<>();
            r.arr("offer_ids").forEach(e -> ids.add(e.getAsString()));
            if (ids.isEmpty() || !rewards(s, u).containsAll(ids)) throw err(400, "OSS_GOMO", 40);
            for (String id : ids) {
                Order o = s.newOrder(u.accountId, 2, u, null, new LinkedHashMap<>(Map.of(id, 1)));
                o.chargedTo = "reward";
                o.total = 0;
                s.orders.put(o.id, o);
                s.fulfil(o);
                u.redeemedRewards.add(id);
            }
            return m("code", 0, "server_time", now() / 1000);
        });
    }

    /** get_offers: the catalogue, or the asked ids with their child offers; whitelisted offers only for their cohort. */
    static Object offers(State s, Req r) {
        Set<String> ids = new HashSet<>();
        r.arr("ids").forEach(e -> ids.add(e.getAsString()));
        String target = r.str("target_id");
        User u = s.userByTarget(target);
        Map<String, Object> out = new LinkedHashMap<>();
        JsonObject all = s.catalog.getAsJsonObject("offer_by_id");
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            JsonObject offer = e.getValue().getAsJsonObject();
            JsonObject d = offer.getAsJsonObject("data");
            boolean asked = ids.isEmpty() || ids.contains(e.getKey()) || ids.contains(str(d, "external_id"));
            if (!asked) continue;
            JsonObject cohort = d.has("cohort_expression") ? d.getAsJsonObject("cohort_expression") : null;
            if (cohort != null && cohort.has("whitelist") && (u == null || !cohort.getAsJsonArray("whitelist").toString().contains("\"" + u.msisdn + "\""))) continue;
            out.put(e.getKey(), offer);
            for (String c : s.related(offer, "offer")) if (all.has(c)) out.put(c, all.get(c));
        }
        return m("offer_by_id", out, "product_by_id", s.catalog.get("product_by_id"), "category_by_id", s.catalog.get("category_by_id"));
    }

    static Payment payment(State s, Req r) {
        Payment p = s.payments.get(r.str("payment_session_id"));
        if (p == null) throw err(400, "PAYMENT", 1);
        return p;
    }

    /** Submitting card or wallet data never pays: a payment stays refused unless a test marked it paid. */
    static Payment submit(Payment p) {
        if (!p.status.equals("AUTHORISED")) p.status = "REFUSED";
        return p;
    }

    /** Shipping from the configuration: the method's price, or its override for the delivery area. */
    static double deliveryFee(State s, Order o) {
        JsonObject methods = s.config.getAsJsonObject("shipping_methods").getAsJsonObject("shipping_methods");
        String area = area(s, o.deliveryAddress == null ? null : str(o.deliveryAddress, "barangay_code"));
        if (area != null) area = area.toUpperCase(java.util.Locale.ROOT); // the override keys are upper case, as the app looks them up
        double fee = 0;
        for (Object[] l : o.lines) {
            String id = str(s.offer((String) l[0]).getAsJsonObject("data"), "shipping_method_metadata_id");
            if (id == null || !methods.has(id)) continue;
            JsonObject m = methods.getAsJsonObject(id);
            JsonObject over = m.getAsJsonObject("shipping_method_override_prices_by_area");
            fee = Math.max(fee, State.dbl(area != null && over != null && over.has(area) ? over.get(area).getAsString() : str(m, "shipping_method_price")));
        }
        return fee;
    }

    static String area(State s, String barangay) {
        for (JsonElement p : s.addressTree) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement bg : c.getAsJsonObject().getAsJsonArray("barangays")) {
                    if (str(bg.getAsJsonObject(), "code").equals(barangay)) return str(p.getAsJsonObject(), "area");
                }
            }
        }
        return null;
    }

    /** Reward (PrilaDex) offers a subscriber may still claim while priladex_config is on. */
    static List<String> rewards(State s, User u) {
        List<String> out = new ArrayList<>();
        JsonObject cfg = s.config.getAsJsonObject("priladex_config");
        if (u.subscriberId == null || cfg == null || !cfg.get("enabled").getAsBoolean()) return out;
        for (Map.Entry<String, JsonElement> e : s.catalog.getAsJsonObject("offer_by_id").entrySet()) {
            if (s.inCategory(e.getValue().getAsJsonObject(), "PrilaDex") && !u.redeemedRewards.contains(e.getKey())) out.add(e.getKey());
        }
        return out;
    }
}
